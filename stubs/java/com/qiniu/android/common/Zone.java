// Stand-in for com.qiniu:qiniu-android-sdk (com.qiniu.android.common.Zone): the served 7.5.2 lacks
// Configuration.Builder methods the app calls, so the upload classes are stand-ins. A zone says where
// uploads go.
package com.qiniu.android.common;

public abstract class Zone {

    /**
     * The URL a form upload is posted to, or null when none is known.
     */
    public abstract String upUrl(boolean useHttps);
}
