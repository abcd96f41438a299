package com.crm.posapplication.utilities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.crm.posapplication.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit that ApiInterface is created from. The server's address is the base_url
 * string resource. Callbacks run on the main thread, as the screens' callbacks expect.
 */
public class ApiClient {

    public static Retrofit getClient(Context context) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
