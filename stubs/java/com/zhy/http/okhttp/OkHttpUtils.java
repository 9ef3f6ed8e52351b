// Stand-in for com.zhy:okhttputils (OkHttpUtils), which no served repository has. Only the call the
// app makes: initClient keeps the OkHttpClient the app built, as the shared client of the one instance.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static volatile OkHttpUtils mInstance;

    private final OkHttpClient mOkHttpClient;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient != null ? okHttpClient : new OkHttpClient();
    }

    /**
     * Makes the one instance around the given client; a later call replaces it.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            mInstance = new OkHttpUtils(okHttpClient);
        }
        return mInstance;
    }
}
