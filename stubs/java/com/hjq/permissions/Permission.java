// Stand-in for XXPermissions' permission names (com.github.getActivity:XXPermissions, JitPack only):
// the String constants the app names.
package com.hjq.permissions;

public final class Permission {

    private Permission() {
    }

    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    public static final String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
}
