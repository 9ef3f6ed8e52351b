/*
 * Injects dependencies into a WXEntryActivity the first time a context becomes available to this
 * activity. The constructor registers a context-available listener that calls inject. inject
 * reaches the generated component through this activity cast to GeneratedComponentManagerHolder,
 * casts that component to WXEntryActivity_GeneratedInjector, and passes this activity to it.
 */
package com.norbelia.camera.wxapi;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.norbelia.total.activity.login.BaseWXLoginEntryActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WXEntryActivity extends BaseWXLoginEntryActivity {

    private boolean injected = false;

    Hilt_WXEntryActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag is set before injecting, so any later call does nothing.
        if (!injected) {
            injected = true;
            ((WXEntryActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectWXEntryActivity(UnsafeCasts.<WXEntryActivity>unsafeCast(this));
        }
    }

}
