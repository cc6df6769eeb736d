/*
 * Builds and caches one Retrofit instance for the API, rebuilding it when the pickapp.base_url
 * system property changes between calls.
 */
package com.velleren.pickapp;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The web API's client. Its address is the setting "pickapp.base_url", this machine's stub
 * server by default.
 */
public class Config {

    /**
     * Static and shared by every caller; replaced, not updated, when the address changes.
     */
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        String baseUrl = System.getProperty("pickapp.base_url", "http://localhost:8765/");
        // The address must end in "/", or the Retrofit builder throws when it is set.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Callbacks of enqueued calls are posted to this main-thread Handler, so they run on
            // the UI thread and may touch views.
            Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(handler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
