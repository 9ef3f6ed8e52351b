package com.norbelia.camera.common;

import androidx.multidex.MultiDexApplication;

import com.norbelia.total.Anguo;

public class MyApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, before any activity or service is created.
        Anguo.Companion.init(this,false);
    }
}
