/*
 * Uploads stored location fixes to the server as one JSON string and prunes local rows after a
 * successful reply. getAllLocations asks the repository for rows, and the repository hands them
 * back to setLocations. That method serialises them with Gson and sends them through addLocation
 * with the user id and daily transaction id. On a network failure it starts the save-location
 * path: saveLocationToTable tags the rows from getLocData with the transaction id and inserts them
 * through insertLocation1. Later, SaveLoc sends the rows from getLocData2 and removes them on
 * success. The user id comes from a private preferences file.
 */
package com.elnemex.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.elnemex.database.location.LocationRepository;
import com.elnemex.database.location.MyLocation;
import com.elnemex.database.location.MyLocation1;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.utils.App;
import com.elnemex.utils.MyRetrofit;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationHelper implements LocationRepository.SetLocations {
    private Context mContext;
    private String userId, dailyTranId;
    private long lastOutPunchTimeStamp;
    LocationRepository locationRepository;

    /**
     * userId falls back to an empty string when no user is stored, and the repository is the one
     * returned by getInstance.
     */
    public LocationHelper(Context mContext, String dailyTranId) {
        this.mContext = mContext;
        userId = mContext.getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).getString("user_id", "");
        this.dailyTranId = dailyTranId;
        locationRepository = LocationRepository.getInstance(mContext);
    }

    /**
     * Works like the two-argument constructor but also keeps lastOutPunchTimeStamp; the
     * getInstance result replaces the repository built on the line before.
     */
    public LocationHelper(Context mContext, String dailyTranId, long lastOutPunchTimeStamp) {
        this.mContext = mContext;
        userId = mContext.getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).getString("user_id", "");
        locationRepository = new LocationRepository(mContext);
        locationRepository = LocationRepository.getInstance(mContext);
        this.dailyTranId = dailyTranId;
        this.lastOutPunchTimeStamp = lastOutPunchTimeStamp;
    }

    /**
     * Leaves userId and dailyTranId null. UpdateBackgroundLocation builds objects this way only
     * for saveLocationToTable and SaveLoc, and SaveLoc reads userId itself and sends "0" when the
     * transaction id is missing.
     */
    public LocationHelper(Context context) {
        this.mContext = context;
        locationRepository = new LocationRepository(mContext);
    }

    /**
     * The repository reports the rows back by calling setLocations on this object.
     */
    public void getAllLocations() {
        locationRepository.getLocations(this);
    }

    @Override
    public void setLocations(List<MyLocation> listLocations) {
        JsonArray allLocations = new Gson().toJsonTree(listLocations, new TypeToken<List<MyLocation>>() {
        }.getType()).getAsJsonArray();
        String s = allLocations.toString();
        Log.d("AllLocations*-*-*--*", s);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("strAllLocations", s);
            map.put("dailyTranId", dailyTranId);
            Call<BaseRetroResponse> call = MyRetrofit.getRetrofitAPI().addLocation(map);
            call.enqueue(new Callback<BaseRetroResponse>() {
                @Override
                public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                    try {
                        // A body must be present and the code must be exactly 200; any other reply
                        // leaves every row in place for a later upload.
                        if (response.body() != null && response.code() == 200) {
                            if (response.body().getStatus()) {
                                // The task below keeps the last uploaded row, with its distance
                                // set to 0, so the next upload measures distance from that point.
                                // Only the rows before it are removed, so fixes stored while this
                                // upload was in flight stay for the next one.
                                // Keep only the last uploaded location, with its distance reset
                                Runnable task = () -> {
                                    MyLocation lastMyLocation = listLocations.isEmpty() ? null : listLocations.get(listLocations.size() - 1);
                                    if (lastMyLocation != null) {
                                        lastMyLocation.setDistance(0f);
                                        locationRepository.removeBefore(lastMyLocation.getId());
                                        locationRepository.updateLocation(lastMyLocation);
                                    }
                                };
                                // The database work runs on the app executor rather than on the
                                // thread that delivers the Retrofit callback.
                                App.getExecutorService().execute(task);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
                    Log.i("TAG", "onFailure: " + t);
                    // On failure the rows are copied with this transaction id for a later SaveLoc,
                    // the location rows are cleared, and the id is written to preferences.
                    UpdateBackgroundLocation.updateSaveLoc(mContext,dailyTranId);
                    locationRepository.removeALl();

                    SharedPreferences.Editor editor = mContext.getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).edit();
                    editor.putString("dailyTranId", dailyTranId);
                    // commit writes synchronously, so the id is stored before the callback
                    // returns.
                    editor.commit();

                    Log.i("AG", "onFailure: "+dailyTranId);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Runs on an AsyncTask background thread. Each row from getLocData gets the given transaction
     * id and is inserted one at a time through insertLocation1; an empty list does nothing.
     */
    void saveLocationToTable(String dailyTranId){
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                List<MyLocation1> getData = locationRepository.getLocData();
                if (getData.size()>0){
                    for (int i=0; i<getData.size(); i++){
                        getData.get(i).setDailyTranId(dailyTranId);
                        locationRepository.insertLocation1(Collections.singletonList(getData.get(i)));
                    }

                }
                return null;
            }
        }.execute();
    }


    void SaveLoc(){

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Rows come from getLocData2, and when there are none no request is made.
                List<MyLocation1> myLocationSaveList = locationRepository.getLocData2();
                if (myLocationSaveList.size() > 0) {

                    JsonArray allLocations = new Gson().toJsonTree(myLocationSaveList, new TypeToken<List<MyLocation1>>() {
                    }.getType()).getAsJsonArray();
                    String s = allLocations.toString();
                    Log.d("AllLocations", s);

                    SharedPreferences preferences = mContext.getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
                    // userId is read again here because the single-argument constructor leaves it
                    // unset.
                    userId = preferences.getString("user_id", "");
                    try {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("userId", userId);
                        map.put("strAllLocations", s);
                        // A null or empty transaction id is sent as "0", so the field is always
                        // present in the request.
                        if (dailyTranId != null && !dailyTranId.equals("")) {
                            map.put("dailyTranId", dailyTranId);
                        } else
                            map.put("dailyTranId", "0");
                        // The request is queued from the background thread, and its reply arrives
                        // after doInBackground has already returned.
                        Call<BaseRetroResponse> call = MyRetrofit.getRetrofitAPI().addLocation(map);
                        call.enqueue(new Callback<BaseRetroResponse>() {
                            @Override
                            public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                                try {
                                    if (response.body() != null && response.code() == 200) {
                                        if (response.body().getStatus()) {
                                           // Only a true status clears the saved rows; any other
                                           // reply keeps them for the next SaveLoc call.
                                           locationRepository.removeSaveLoc();


                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
                            }
                        });
                    } catch (Exception e) {
                        Log.i("TAG", "doInBackground: " + e.getMessage());
                    }

                }
                return null;
            }
        }.execute();


    }


}
