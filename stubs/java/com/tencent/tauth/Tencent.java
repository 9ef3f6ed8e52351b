// Stand-in for the QQ open SDK's entry class (com.tencent.tauth, vendor jar, not served).
// Sign-in is plain: there is no QQ client here, so login() only records the listener and never
// succeeds by itself. A result reaches the listener only through onActivityResultData, with an
// Intent whose extra KEY_RESPONSE holds the JSON answer ({"ret":0,"openid":..,"access_token":..,
// "expires_in":..}); RESULT_CANCELED reports onCancel. A successful answer becomes the session.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {

    private static final String TAG = "Tencent";

    /** Request code a login result comes back with. */
    public static final int REQUEST_LOGIN = 11101;
    /** Intent extra holding the JSON answer of a login. */
    public static final String KEY_RESPONSE = "key_response";

    private static boolean sPermissionGranted;
    private static final Map<String, Tencent> sInstances = new HashMap<>();
    private static Tencent sLoggingIn;

    private final String mAppId;
    private IUiListener mPendingListener;
    private String mOpenId;
    private String mAccessToken;
    private long mExpiresAt;

    private Tencent(String appId) {
        mAppId = appId;
    }

    /** Records whether the user agreed to the SDK's privacy terms (with the device model). */
    public static void setIsPermissionGranted(boolean granted, String model) {
        sPermissionGranted = granted;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        if (!sPermissionGranted) {
            Log.w(TAG, "createInstance before setIsPermissionGranted(true)");
            return null;
        }
        Tencent tencent = sInstances.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId);
            sInstances.put(appId, tencent);
        }
        return tencent;
    }

    public boolean isSessionValid() {
        return mOpenId != null && mAccessToken != null && System.currentTimeMillis() < mExpiresAt;
    }

    /** Starts a login; the answer comes later through onActivityResultData. Returns 0 when started. */
    public int login(Activity activity, String scope, IUiListener listener) {
        Log.i(TAG, "login appId=" + mAppId + " scope=" + scope + ": waiting for a result");
        mPendingListener = listener;
        sLoggingIn = this;
        return 0;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    /** Seconds the session still lasts. */
    public long getExpiresIn() {
        return Math.max(0, (mExpiresAt - System.currentTimeMillis()) / 1000);
    }

    public void logout(Context context) {
        mOpenId = null;
        mAccessToken = null;
        mExpiresAt = 0;
    }

    /**
     * Hands a login result to the listener of the pending login (or to {@code listener} when given).
     * Returns true when the result was a login result.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        Tencent tencent = sLoggingIn;
        IUiListener target = listener != null ? listener
                : (tencent != null ? tencent.mPendingListener : null);
        sLoggingIn = null;
        if (tencent != null) {
            tencent.mPendingListener = null;
        }
        if (target == null) {
            return true;
        }
        String response = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        if (resultCode == Activity.RESULT_CANCELED || response == null) {
            target.onCancel();
            return true;
        }
        try {
            JSONObject json = new JSONObject(response);
            int ret = json.optInt("ret", -1);
            if (ret == 0 && tencent != null) {
                tencent.mOpenId = json.getString("openid");
                tencent.mAccessToken = json.getString("access_token");
                tencent.mExpiresAt = System.currentTimeMillis()
                        + json.optLong("expires_in", 0) * 1000;
            }
            target.onComplete(json);
        } catch (JSONException e) {
            target.onError(new UiError(-4, "bad response", e.getMessage()));
        }
        return true;
    }
}
