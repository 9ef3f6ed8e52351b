// Stand-in for com.qiniu:qiniu-android-sdk (com.qiniu.android.common.FixedZone). Instead of Qiniu's
// cloud, uploads go to the upload endpoint of the app's own server: <base url>/api/v1/qiniu/upload,
// the base URL being ServerUrlConfig.ANGUO_BASE_URL (which a system property can point elsewhere).
package com.qiniu.android.common;

import java.lang.reflect.Method;

public final class FixedZone extends Zone {

    private static final String UPLOAD_PATH = "/api/v1/qiniu/upload";

    /** The one region the app uses. */
    public static final Zone zone0 = new FixedZone();

    private FixedZone() {
    }

    @Override
    public String upUrl(boolean useHttps) {
        String base = baseUrl();
        if (base == null) {
            return null;
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        if (!useHttps && base.startsWith("https://")) {
            base = "http://" + base.substring("https://".length());
        }
        return base + UPLOAD_PATH;
    }

    /**
     * ServerUrlConfig is app code, which the stand-ins are compiled without, so it is looked up by
     * name. It is read on every upload, as ServerUrlConfig is set up on first use.
     */
    private static String baseUrl() {
        try {
            Class<?> config = Class.forName("com.norbelia.total.net.retrofit.constant.ServerUrlConfig");
            Object instance = config.getField("INSTANCE").get(null);
            Method getter = config.getMethod("getANGUO_BASE_URL");
            return (String) getter.invoke(instance);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
