// Stand-in for XXPermissions' interceptor (com.github.getActivity:XXPermissions, JitPack only):
// a hook around each request. Every method has a default body that lets the request go on unchanged.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {

    /**
     * Runs before the system is asked. Call {@code proceed} to ask, or {@code cancel} to stop
     * (the request then ends as refused).
     */
    default void launchPermissionRequest(Activity activity, List<String> permissions,
                                         Runnable proceed, Runnable cancel) {
        proceed.run();
    }

    /** Runs after the request, before the callback hears the answer. */
    default void finishPermissionRequest(Activity activity, List<String> permissions,
                                         List<String> denied, boolean never) {
    }
}
