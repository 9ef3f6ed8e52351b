// Stand-in for MagicShow's PathConfig (zerochl/MagicShow, not published on Maven): the folder where
// the camera and the editor put the pictures they hand back.
package com.zero.magicshow.common.config;

public class PathConfig {
    private static String tempCache;

    public static void setTempCache(String path) {
        tempCache = path;
    }

    public static String getTempCache() {
        return tempCache;
    }
}
