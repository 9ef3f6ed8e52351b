// Stand-in for XXPermissions' result callback (com.github.getActivity:XXPermissions, JitPack only).
// One abstract method, so Kotlin lambdas `{ permissions, all -> }` convert to it.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * Some or all of the asked permissions were granted.
     *
     * @param permissions the granted ones
     * @param all         true when every asked permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Some of the asked permissions were refused.
     *
     * @param permissions the refused ones
     * @param never       true when the system will not ask again for at least one of them
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
