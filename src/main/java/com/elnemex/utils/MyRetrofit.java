package com.elnemex.utils;

import android.os.Handler;
import android.os.Looper;

import com.elnemex.ClassGlobal;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client on ClassGlobal.Base_Url with the Gson converter. It is built again whenever
 * Base_Url has changed since the last build. Callbacks run on the main thread, as Retrofit does
 * on a device (Retrofit tells a device by its Dalvik VM name, which other Android hosts lack).
 */
public class MyRetrofit {

    private static Retrofit retrofit;
    private static String builtForUrl;

    public static RetrofitAPI getRetrofitAPI() {
        if (retrofit == null || !ClassGlobal.Base_Url.equals(builtForUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ClassGlobal.Base_Url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            builtForUrl = ClassGlobal.Base_Url;
        }
        return retrofit.create(RetrofitAPI.class);
    }
}
