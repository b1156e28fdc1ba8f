/*
 * Uploads stored GPS status rows to the server and deletes the uploaded ones after a successful
 * reply. updateGpsStatus fills the static context, user id and repository, then creates an
 * instance whose getAllGpsInfo asks the repository for rows. The repository hands them to
 * setGpsInfo, which sends them as one JSON string through addGpsInfo.
 */
package com.elnemex.location;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.elnemex.database.gps.GpsInfo;
import com.elnemex.database.gps.GpsRepository;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.utils.MyRetrofit;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateGPSStatus implements GpsRepository.SetGpsInfo {
    /**
     * These fields are static, so each updateGpsStatus call overwrites them; getAllGpsInfo needs
     * gpsRepository to be set by updateGpsStatus first.
     */
    private static Context mContext;
    private static String userId;
    private static GpsRepository gpsRepository;

    public static void updateGpsStatus(Context context) {
        mContext = context;
        userId = mContext.getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).getString("user_id", "");
        gpsRepository = new GpsRepository(mContext);
        UpdateGPSStatus locationHelper = new UpdateGPSStatus();
        locationHelper.getAllGpsInfo();
    }

    public UpdateGPSStatus() {
    }

    public void getAllGpsInfo() {
        gpsRepository.getGpsInfo(this);
    }

    @Override
    public void setGpsInfo(List<GpsInfo> listGpsInfo) {
        JsonArray allLocations = new Gson().toJsonTree(listGpsInfo, new TypeToken<List<GpsInfo>>() {
        }.getType()).getAsJsonArray();
        String s = allLocations.toString();
        Log.d("AllLocations", s);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("strAllGpsInfo", s);
            Call<BaseRetroResponse> call = MyRetrofit.getRetrofitAPI().addGpsInfo(map);
            call.enqueue(new Callback<BaseRetroResponse>() {
                @Override
                public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                    try {
                        if (response.body() != null && response.code() == 200) {
                            // The empty check stops get(size − 1) from throwing when there was
                            // nothing to send.
                            if (response.body().getStatus() && !listGpsInfo.isEmpty()) {
                                // Only the rows sent are removed; rows stored meanwhile stay.
                                gpsRepository.removeUpTo(listGpsInfo.get(listGpsInfo.size() - 1).getId());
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

        }
    }
}
