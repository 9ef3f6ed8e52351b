/*
 * Application class with a Hilt-generated base over MultiDexApplication, initializing AnGuo once
 * base setup finishes.
 */
package com.norbelia.camera.common;

import androidx.multidex.MultiDexApplication;

import com.norbelia.total.AnGuo;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp(MultiDexApplication.class)
public class MyApplication extends Hilt_MyApplication {

    @Override
    public void onCreate() {
        // Runs first so Hilt injection completes before AnGuo starts.
        super.onCreate();
        AnGuo.INSTANCE.init(this, false);
    }
}
