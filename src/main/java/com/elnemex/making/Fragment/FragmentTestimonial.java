/*
 * Shows a server-supplied list of testimonials, where each row is either an image that opens full
 * screen when tapped or a video thumbnail with a play button. onCreateView inflates the layout and
 * calls init, which wires the header button to the home screen's drawer and, only when a
 * connection is detected, calls getTestimonialList. That request runs asynchronously behind a
 * progress dialog that the user cannot cancel. On a true status it builds
 * RecycleTestimonialAdapter over the returned list. The adapter binds each row into a ViewHolder
 * and uses extractYoutubeId both for video thumbnails and for launching playback.
 */
package com.elnemex.making.Fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.making.Activity.ActHome;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.Testimonial;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.FragmentFullScreenImageview;
import com.elnemex.utils.MyRetrofit;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTestimonial extends Fragment {
    View rootView;
    ImageView ivFragmentHeader;
    TextView tvHeaderText;
    /**
     * Created in onCreateView before init runs, because init reads it to decide whether to fetch.
     */
    ClassConnectionDetector cd;
    RecyclerView recyclerView;
    RecycleTestimonialAdapter recycleTestimonialAdapter;
    /**
     * Set from the last successful response; the adapter is given the same reference rather than a
     * copy.
     */
    ArrayList<Testimonial> testimonialArrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_farmer_testimonial, container, false);
        // Must come before init(), which calls cd.isConnectingToInternet() and would otherwise hit
        // an unset field.
        cd = new ClassConnectionDetector(getActivity());
        init();
        return rootView;
    }

    private void init() {
        ivFragmentHeader = rootView.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootView.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Testimonial");
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ActHome.drawer is a static field shared with that activity, and each tap flips
                // the left drawer between open and closed.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });
        recyclerView=rootView.findViewById(R.id.recyclerView);
        // Without a connection nothing is requested and no message is shown, so the list stays
        // without an adapter.
        if (cd.isConnectingToInternet()) {
            getTestimonialList();
        }
    }

    public String extractYoutubeId(String url) throws MalformedURLException {
        String query = new URL(url).getQuery();
        String[] param = query.split("&");
        String id = null;
        for (String row : param) {
            String[] param1 = row.split("=");
            // When the query holds several "v" keys the last one wins, and a pair with no '='
            // makes param1[1] throw ArrayIndexOutOfBoundsException.
            if (param1[0].equals("v")) {
                id = param1[1];
            }
        }
        return id;
    }


    private void getTestimonialList() {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading Testimonial Details..!");
        dialog.setCancelable(false);
        // The dialog cannot be cancelled, so it stays until a callback or the catch below
        // dismisses it.
        dialog.show();

        try {
            Call<BaseRetroResponse<ArrayList<Testimonial>>> call = MyRetrofit.getRetrofitAPI().getFarmerTestimonial();
            call.enqueue(new Callback<BaseRetroResponse<ArrayList<Testimonial>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Testimonial>>> call, Response<BaseRetroResponse<ArrayList<Testimonial>>> response) {
                    // The dialog is dismissed before anything else so that it closes on every
                    // path, including when the fragment has been detached.
                    dialog.dismiss();
                    // A detached fragment has no activity, so no layout manager, adapter or toast
                    // can be created and the response is dropped.
                    if (getActivity() == null)
                        return;
                    try {
                        // Only a present body with a true status fills the list, and a null result
                        // then shows zero rows because getItemCount guards against it.
                        if (response.body() != null && response.body().getStatus()) {
                            testimonialArrayList = response.body().getResult();
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            recyclerView.setLayoutManager(layoutManager);
                            recycleTestimonialAdapter = new RecycleTestimonialAdapter(testimonialArrayList);
                            recyclerView.setAdapter(recycleTestimonialAdapter);
                            recycleTestimonialAdapter.notifyDataSetChanged();
                        } else {
                            // A blank or null server message is replaced by a fixed text.
                            String mess = (response.body().getMessage() == null || response.body().getMessage().isEmpty()) ?
                                    "Something Went Wrong..!" : response.body().getMessage();
                            Toast.makeText(getActivity(), mess, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response, including reading a missing
                        // body, ends here and shows the generic error string.
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Testimonial>>> call, Throwable t) {
                    // A network or conversion failure reaches this branch, and the toast is
                    // skipped when the fragment is no longer attached.
                    dialog.dismiss();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }  catch (Exception e) {
            // Covers exceptions thrown while building or enqueueing the call itself; the raw
            // exception text is shown instead of the generic message.
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds each testimonial into a row, choosing the image layout or the video layout from the
     * row's type.
     */
    public class RecycleTestimonialAdapter extends RecyclerView.Adapter<ViewHolder> {
        ArrayList<Testimonial> testimonialArrayList;

        RecycleTestimonialAdapter(ArrayList<Testimonial> testimonialArrayList) {
            this.testimonialArrayList = testimonialArrayList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_farmer_testimonial, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Text fields are set on every bind, while the media views below are touched only for
            // the "Image" and "Video" types. A row with any other type keeps whatever visibility
            // and images its recycled holder last had.
            final Testimonial testimonial = testimonialArrayList.get(position);
            holder.tvFarmerName.setText(testimonial.getFld_farmer_name());
            holder.tvFarmerAddress.setText(testimonial.getFld_farmer_address());
            holder.tvDescription.setText(testimonial.getFld_testimonial_desc());
            holder.tvDate.setText(testimonial.getFld_created_date());

            if (testimonial.getFld_type() != null && !testimonial.getFld_type().isEmpty()) {
                if (testimonial.getFld_type().equals("Image")){
                    holder.rlImageView.setVisibility(View.VISIBLE);
                    holder.llVideoView.setVisibility(View.GONE);
                    String picture = testimonial.getFld_testimonial_img();
                    if (picture != null && !picture.isEmpty()) {
                        // Relative file names are prefixed with the shared image base, so "a.jpg"
                        // becomes IMAGE_URL + "testimonial/a.jpg".
                        picture = ClassGlobal.IMAGE_URL + "testimonial/" + picture;
                        try {
                            holder.ivProfile.setVisibility(View.VISIBLE);
                            // Picasso loads the image asynchronously, and both callbacks hide the
                            // progress spinner so that it never stays visible after an outcome.
                            Picasso.get()
                                    .load(picture)
                                    .into(holder.ivProfile, new com.squareup.picasso.Callback() {
                                        @Override
                                        public void onSuccess() {
                                            holder.progressView.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            holder.progressView.setVisibility(View.GONE);
                                            // A failed load falls back to the no-profile drawable,
                                            // the same result as an empty file name or a thrown
                                            // exception.
                                            holder.ivProfile.setImageResource(R.drawable.ic_no_profile);
                                        }
                                    });
                        } catch (Exception e) {
                            holder.progressView.setVisibility(View.GONE);
                            holder.ivProfile.setImageResource(R.drawable.ic_no_profile);
                            e.printStackTrace();
                        }
                    } else {
                        holder.progressView.setVisibility(View.GONE);
                        holder.ivProfile.setImageResource(R.drawable.ic_no_profile);
                    }
                    // Captured for the click listener; when the name was null or empty, this is
                    // that raw value rather than a full URL.
                    final String finalImagePath = picture;
                    holder.ivProfile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("imagePath", finalImagePath);
                            FragmentFullScreenImageview someFragment = new FragmentFullScreenImageview();
                            someFragment.setArguments(bundle);
                            // The full-screen view is added on top of content_frame and put on the
                            // back stack, so pressing back returns to this list.
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.add(R.id.content_frame, someFragment);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    });
                }else if (testimonial.getFld_type().equals("Video")){
                    holder.rlImageView.setVisibility(View.GONE);
                    holder.llVideoView.setVisibility(View.VISIBLE);
                    String videoLink=testimonial.getFld_link_for_video();

                    try {
                        // An unparsable link throws here, which jumps to the catch that clears the
                        // thumbnail.
                        String videoId=extractYoutubeId(videoLink);
                        // A null id still builds a URL containing "null", and a link that cannot
                        // be parsed clears the thumbnail.
                        String thumnailPath="http://img.youtube.com/vi/"+videoId+"/0.jpg";
                        Picasso.get().load(thumnailPath).into(holder.ivThumbnail);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Cancelling any pending Picasso request stops an earlier row's thumbnail
                        // from landing later in this recycled view.
                        Picasso.get().cancelRequest(holder.ivThumbnail);
                        holder.ivThumbnail.setImageDrawable(null);
                    }

                    holder.ivPlayVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String link=testimonial.getFld_link_for_video();
                                // The id is parsed again at tap time from the testimonial captured
                                // for this row.
                                String videoId=extractYoutubeId(link);

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setType("text/plain");
                                // Targets the named package first; if no activity matches,
                                // startActivity throws ActivityNotFoundException and the code
                                // falls back below.
                                intent.setPackage("com.youtube.android");
                                intent.putExtra(Intent.EXTRA_TEXT, "https://youtu.be/" + videoId);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException ex) {
                                    // Opens the short link as a plain view intent. If this also
                                    // fails, or the id could not be parsed, the outer catch shows
                                    // a toast.
                                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/" + videoId));
                                    startActivity(intent);
                                }
                            }catch (Exception e){
                                Toast.makeText(getActivity(), " Unable To Open Link.....!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so a successful response with no result shows an
            // empty list.
            return testimonialArrayList != null ? testimonialArrayList.size() : 0;
        }
    }

    /**
     * Caches the row's views once per inflated row so that onBindViewHolder does not look them up
     * again.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFarmerName, tvFarmerAddress, tvDescription,tvDate;
        ProgressBar progressView;
        ImageView ivProfile,ivThumbnail,ivPlayVideo;
        LinearLayout llVideoView;
        RelativeLayout rlImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tvFarmerName = (TextView) itemView.findViewById(R.id.tvFarmerName);
            this.tvFarmerAddress = (TextView) itemView.findViewById(R.id.tvFarmerAddress);
            this.tvDescription = (TextView) itemView.findViewById(R.id.tvDescription);
            this.progressView=itemView.findViewById(R.id.progressView);
            this.ivProfile=itemView.findViewById(R.id.ivProfile);
            this.llVideoView=itemView.findViewById(R.id.llVideoView);
            this.rlImageView=itemView.findViewById(R.id.rlImageView);
            this.ivThumbnail=itemView.findViewById(R.id.ivThumbnail);
            this.ivPlayVideo=itemView.findViewById(R.id.ivPlayVideo);
            this.tvDate=itemView.findViewById(R.id.tvDate);
        }
    }


    @Override
    public void onResume() {
        // The shared ClassGlobal hooks run before the superclass call in onResume, and the pause
        // hook likewise runs before super.onPause.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
