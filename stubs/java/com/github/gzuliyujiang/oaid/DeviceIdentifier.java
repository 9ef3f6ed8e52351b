// Stand-in for Android_CN_OAID's DeviceIdentifier (com.github.gzu-liyujiang:Android_CN_OAID, JitPack
// only). register() reads the device's ids once; off a Chinese vendor ROM there is
// no OAID provider, so the only id at hand is the system's ANDROID_ID.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.provider.Settings;
import android.util.Log;

public final class DeviceIdentifier {

    private static String sAndroidId;

    private DeviceIdentifier() {
    }

    public static void register(Application application) {
        sAndroidId = Settings.Secure.getString(application.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.i("DeviceIdentifier", "registered, ANDROID_ID " + (sAndroidId == null ? "absent" : "read"));
    }
}
