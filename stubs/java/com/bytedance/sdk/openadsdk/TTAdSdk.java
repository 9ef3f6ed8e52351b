// Stand-in for Pangle / CSJ (com.pangle.cn:ads-sdk-pro, vendor repository only). An ad SDK, kept
// plain: it loads no ad and reports the failure (no fill). Only a test's own call to
// setFillForTest(true, ...) makes it deliver plain ads. Only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;
    private static boolean fillForTest = false;
    private static int rewardAmountForTest = 0;
    private static boolean renderFailForTest = false;

    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /** Keeps the configuration; a missing app id fails the start. */
    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        if (adConfig.getAppId() == null || adConfig.getAppId().isEmpty()) {
            config = null;
            callback.fail(4000, "app id is empty");
            return;
        }
        config = adConfig;
        callback.success();
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config != null) {
            config = adConfig;
        }
    }

    public static TTAdConfig getAdConfig() {
        return config;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /**
     * For tests only: true makes every load deliver a plain ad instead of failing; a delivered
     * reward ad grants rewardAmount. Splash ads render again.
     */
    public static void setFillForTest(boolean fill, int rewardAmount) {
        fillForTest = fill;
        rewardAmountForTest = rewardAmount;
        renderFailForTest = false;
    }

    /** For tests only, after setFillForTest: true makes a delivered splash ad fail to render. */
    public static void setRenderFailForTest(boolean fail) {
        renderFailForTest = fail;
    }

    static boolean isRenderFailForTest() {
        return renderFailForTest;
    }

    static boolean isFillForTest() {
        return fillForTest;
    }

    static int getRewardAmountForTest() {
        return rewardAmountForTest;
    }
}
