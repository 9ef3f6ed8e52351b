/*
 * Injects dependencies into a WXPayEntryActivity the first time a context becomes available to
 * this activity. The constructor registers a context-available listener that calls inject. inject
 * reaches the generated component through this activity cast to GeneratedComponentManagerHolder,
 * casts that component to WXPayEntryActivity_GeneratedInjector, and passes this activity to it.
 */
package com.norbelia.camera.wxapi;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.norbelia.total.activity.pay.BaseWXPayActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WXPayEntryActivity extends BaseWXPayActivity {

    private boolean injected = false;

    Hilt_WXPayEntryActivity() {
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
            ((WXPayEntryActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectWXPayEntryActivity(UnsafeCasts.<WXPayEntryActivity>unsafeCast(this));
        }
    }

}
