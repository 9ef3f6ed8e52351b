// Stand-in for Bytedance's RangersAppLog (com.bytedance.applog, vendor repository only): every event
// goes to the Android log under the tag "AppLog" instead of the analytics server.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public final class AppLog {

    private static final String TAG = "AppLog";

    private static InitConfig sConfig;

    private AppLog() {
    }

    /** Starts the log with its app id and channel (written in front of each event). */
    public static void init(Context context, InitConfig config) {
        sConfig = config;
        Log.i(TAG, "init aid=" + config.getAid() + " channel=" + config.getChannel());
    }

    public static void onEventV3(String event) {
        Log.i(TAG, prefix() + event);
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i(TAG, prefix() + event + " " + (params == null ? "{}" : params.toString()));
    }

    private static String prefix() {
        return sConfig == null ? "" : "[" + sConfig.getAid() + "/" + sConfig.getChannel() + "] ";
    }
}
