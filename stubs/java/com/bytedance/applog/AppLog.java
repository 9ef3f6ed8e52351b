// Stand-in for Bytedance's RangersAppLog (com.bytedance.applog, vendor repository only): every event
// goes to the Android log under the tag "AppLog" instead of the analytics server.
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

public final class AppLog {

    private static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void onEventV3(String event) {
        Log.i(TAG, event);
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i(TAG, event + " " + (params == null ? "{}" : params.toString()));
    }
}
