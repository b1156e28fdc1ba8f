/*
 * Shows the schemes a server returns for a chosen year, month and state. When the view is created,
 * inIt reads the user's assigned states from shared preferences as JSON and fills the state, month
 * and year pickers, then loads once if the device is online. The picker listeners only store the
 * choice in fields (strStateID, monthPosition, strSelectedYear). getSchemes reads those fields
 * only when the search icon is tapped or at startup, sends them through Retrofit, and on reply
 * rebuilds the list shown by SchemeAdapter. SchemeAdapter binds each remark and loads its image
 * with Picasso.
 */
package com.elnemex.making.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.ModelState;
import com.elnemex.model.Schemes;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.MyRetrofit;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentScheme extends Fragment {
    View rootView;
    RecyclerView recyclerView;
    SchemeAdapter schemeAdapter;
    Spinner spYear, spMonth, spStateList;
    ImageView imgSearch;
    ClassConnectionDetector cd;
    ArrayList<Schemes> schemeArrayList = new ArrayList<>();
    ArrayAdapter<String> yearsArrayAdapter, monthsArrayAdapter;
    ArrayList<String> yearsArraylist = new ArrayList<>();
    ArrayList<String> monthsArray = new ArrayList<>();
    /**
     * The chosen year text and the 0-based month index are shared between the picker listeners and
     * getSchemes, which reads them for each request.
     */
    String strSelectedYear;
    int monthPosition, defaultSelectedYearPos;
    TextView textStateName;
    private List<ModelState> stateList;
    ArrayList<String> stateArraylist = new ArrayList<>();
    ArrayAdapter<ModelState> statesArrayAdapter;
    /**
     * Sent as the state parameter. It is set from the single assigned state or from the state
     * spinner's current selection.
     */
    String strStateID=" ";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.xml_schemes, container, false);
        cd = new ClassConnectionDetector(getActivity());
        inIt();
        return rootView;
    }

    private void inIt() {

        recyclerView = rootView.findViewById(R.id.recyclerView);
        spYear = rootView.findViewById(R.id.spYear);
        spMonth = rootView.findViewById(R.id.spMonth);
        imgSearch = rootView.findViewById(R.id.imgSearch);

        textStateName = rootView.findViewById(R.id.textStateName);
        spStateList = rootView.findViewById(R.id.spStateList);
        SharedPreferences prefs = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
        // The assigned states are stored as a JSON array string under this key in the app's
        // private preferences.
        String myJson = prefs.getString("userAssignedState", null);
        Type listType = new TypeToken<List<ModelState>>() {}.getType();
        try {
            // The string is first parsed as a JSONArray and then re-serialized for Gson, so a
            // JSONException is logged here rather than thrown.
            JSONArray obj = new JSONArray(myJson);
            stateList = new Gson().fromJson(obj.toString(), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With exactly one assigned state the spinner is hidden, the state's name is shown as
        // plain text and its id is fixed. Otherwise the spinner lists every state, using
        // ModelState's toString as the label.
        if (stateList.size() == 1) {
            textStateName.setVisibility(View.VISIBLE);
            spStateList.setVisibility(View.GONE);
            textStateName.setText(stateList.get(0).getFld_name());
            strStateID =stateList.get(0).getFld_state_id();
        } else {
            textStateName.setVisibility(View.GONE);
            spStateList.setVisibility(View.VISIBLE);
            statesArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, stateList);
            statesArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spStateList.setAdapter(statesArrayAdapter);
        }
        spStateList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes stateList directly because the spinner's adapter was built
                // from that same list, in the same order.
                strStateID = stateList.get(i).getFld_state_id();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Both pickers must be filled and preselected before the startup load at the end of this
        // method, because it sends their current values.
        monthCalculations();
        yearCalculations();

        spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The picked year is kept in strSelectedYear for the next search.
                strSelectedYear = spYear.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is January, matching both the order of monthsArray and
                // Calendar.MONTH.
                monthPosition = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An offline tap does nothing and shows no message.
                if (cd.isConnectingToInternet())
                    getSchemes();
            }
        });

        // The startup load sends the current month and year chosen above, along with whatever
        // strStateID holds at this point.
        if (cd.isConnectingToInternet())
            getSchemes();
    }

    private void monthCalculations(){
        // These are the twelve Calendar.MONTH values, January through December.
        int[] ints = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

        monthPosition = Calendar.getInstance().get(Calendar.MONTH);
        for(int item : ints){

            // A new Calendar is taken for every month and its day is set to the first, so setting
            // a shorter month never rolls over into the next month.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, 1);
            // "MMMM" gives the full month name in the default locale, so index 2 formats as the
            // device-language name for March.
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM");
            c.set(Calendar.MONTH, item);
            String monthName = sdf.format(c.getTime());
            monthsArray.add(monthName);
        }

        monthsArrayAdapter =new ArrayAdapter<>(getActivity(),  R.layout.spinner_dropdown  ,monthsArray);
        monthsArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown );
        spMonth.setAdapter(monthsArrayAdapter);
        spMonth.setSelection(monthPosition);
    }

    private void yearCalculations(){

        Calendar c = Calendar.getInstance();
        int getYear = c.get(Calendar.YEAR);
        // If the current year is 2021, the list holds "2018" through "2021".
        for (int i = 2018; i <= getYear; i++) //array list from 2018 to further
        {
            yearsArraylist.add(Integer.toString(i));
        }
        // The loop ends at getYear, so the match is always the last entry. For 2021 that gives
        // position 3 of 4.
        for(int i=0;i<yearsArraylist.size();i++){
            if(yearsArraylist.get(i).equals(String.valueOf(getYear))){
                defaultSelectedYearPos = i;
            }
        }
        yearsArrayAdapter =new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown ,yearsArraylist);
        yearsArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown );
        spYear.setAdapter(yearsArrayAdapter);
        spYear.setSelection(defaultSelectedYearPos);
        // The selection is read directly so the field is valid before the year listener first
        // fires, which the startup load relies on.
        strSelectedYear = spYear.getSelectedItem().toString();
    }

    public void getSchemes() {
        // The dialog is not cancelable, so it blocks input until the response or failure callback
        // dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Wait while loading..!!");
        progressDialog.setCancelable(false);
        progressDialog.show();

        try{

            Map<String, String> params = new HashMap<>();
            params.put("year", strSelectedYear);
            // The month is sent 1-based. March is position 2, which is sent as "3".
            params.put("month", String.valueOf(monthPosition+1));//pass selected month value
            params.put("state",strStateID)  ;// state id

            // The call is enqueued asynchronously. Retrofit on Android delivers these callbacks on
            // the main thread, so views can be touched inside them.
            Call<BaseRetroResponse<ArrayList<Schemes>>> call = MyRetrofit.getRetrofitAPI().getSchemes(params);
            call.enqueue(new Callback<BaseRetroResponse<ArrayList<Schemes>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Schemes>>> call, Response<BaseRetroResponse<ArrayList<Schemes>>> response) {
                    // The dialog is dismissed before the activity check so it does not stay on
                    // screen when the fragment has been detached.
                    progressDialog.dismiss();
                    if (getActivity() == null)
                        return;
                    try{
                        // Clearing empties the list the current adapter still holds. In the empty
                        // branches below, notifyDataSetChanged then removes the old rows.
                        schemeArrayList.clear();
                        if (response.body() != null && response.body().getStatus()) { //if response not null
                            // This replaces the field with the server's list. A null result is
                            // replaced by an empty list, so the empty branch below handles it.
                            schemeArrayList = response.body().getResult() != null ? response.body().getResult() : new ArrayList<>();
                            if (schemeArrayList.size() > 0) {
                                // Each non-empty result gets a new adapter and layout manager
                                // bound to the freshly returned list.
                                schemeAdapter = new SchemeAdapter(schemeArrayList, getActivity());
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                                recyclerView.setLayoutManager(mLayoutManager);
                                recyclerView.setAdapter(schemeAdapter);
                                schemeAdapter.notifyDataSetChanged();
                            }else {
                                if (schemeAdapter != null)
                                    schemeAdapter.notifyDataSetChanged();
                                Toast.makeText(getActivity(),"No scheme found.!",Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            // This branch covers a missing body or a false status, and shows the
                            // same empty message as a successful reply with no items.
                            if (schemeAdapter != null)
                                schemeAdapter.notifyDataSetChanged();
                            Toast.makeText(getActivity(),"No scheme found.!",Toast.LENGTH_SHORT).show();
                        }

                    }catch (Exception e){
                        progressDialog.dismiss();
                        Toast.makeText(getActivity(),R.string.error_message,Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Schemes>>> call, Throwable t) {
                    progressDialog.dismiss();
                    // A failure after the fragment is detached is dropped silently once the dialog
                    // is gone.
                    if (getActivity() == null)
                        return;
                    Toast.makeText(getActivity(),R.string.error_message,Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(),R.string.error_message,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds each Schemes item to one row. It keeps the list reference it was given, not a copy.
     */
    public class SchemeAdapter extends RecyclerView.Adapter<SchemeAdapter.SchemeClass> {
        Context context;
        ArrayList<Schemes> schemeArrayList;

        public SchemeAdapter(ArrayList<Schemes> schemeArrayList, Context context) {
            this.schemeArrayList = schemeArrayList;
            this.context = context;
        }

        @Override
        public FragmentScheme.SchemeAdapter.SchemeClass onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_schemes, viewGroup, false);
            return new SchemeClass(itemView);
        }

        @Override
        public void onBindViewHolder(final SchemeClass holder, int position) {
            Schemes item = schemeArrayList.get(position);
            String imgName = item.getFld_image();
            holder.tvRemark.setText(item.getFld_remark());

            // A null image name is treated like an empty one and shows the placeholder.
            if(imgName != null && imgName.trim().length() > 0) {
                // The image address is ClassGlobal.IMAGE_URL followed by "scheme/" and the stored
                // file name.
                String img_url = ClassGlobal.IMAGE_URL + "scheme/" + imgName;

                try {
                    // Both views are made visible again because a recycled row may still carry the
                    // state from its previous binding.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.imgScheme.setVisibility(View.VISIBLE);

                    Picasso.get().load(img_url).into(holder.imgScheme, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            holder.progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            holder.progressBar.setVisibility(View.GONE);
                            // On a failed load the spinner is hidden and the noimage placeholder
                            // replaces the image.
                            holder.imgScheme.setImageResource(R.mipmap.noimage);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                // With no image name the placeholder is shown straight away, a recycled row's
                // pending load is cancelled and no request is made.
                Picasso.get().cancelRequest(holder.imgScheme);
                holder.imgScheme.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.imgScheme.setImageResource(R.mipmap.noimage);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows rather than failing.
            return (schemeArrayList != null ? schemeArrayList.size() : 0);
        }

        /**
         * Looks up the row's image, remark and progress views once, so binding only sets their
         * contents.
         */
        public class SchemeClass extends RecyclerView.ViewHolder {
            ImageView imgScheme;
            TextView tvRemark;
            ProgressBar progressBar;

            public SchemeClass(View itemView) {
                super(itemView);
                imgScheme = itemView.findViewById(R.id.imgSchemes);
                tvRemark = itemView.findViewById(R.id.tvRemark);
                progressBar = itemView.findViewById(R.id.progressView);
            }
        }
    }

    @Override
    public void onResume() {
        // ClassGlobal is given the activity on every resume, before the superclass handles the
        // event.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
