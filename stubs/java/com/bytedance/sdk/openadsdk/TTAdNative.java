// Stand-in for Pangle's TTAdNative: every load reports "no fill" on the main thread, unless a
// test called TTAdSdk.setFillForTest(true, ...) (and setRenderFailForTest(true): the splash ad fails to render).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    public static final int NO_FILL = 20001;
    private static final String NO_FILL_MSG = "no ad fill";
    public static final int RENDER_FAIL = 20002;

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    private boolean canFill(AdSlot slot) {
        return TTAdSdk.isFillForTest() && TTAdSdk.isInitSuccess()
                && slot.getCodeId() != null && !slot.getCodeId().isEmpty();
    }

    /**
     * The timeout is ignored in this stub, which posts its result at once. Pangle's SDK instead
     * fails the load when no ad arrives within that many milliseconds.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        main.post(() -> {
            if (canFill(slot)) {
                CSJSplashAd ad = new CSJSplashAd(context);
                listener.onSplashLoadSuccess(ad);
                if (TTAdSdk.isRenderFailForTest()) {
                    listener.onSplashRenderFail(ad, new CSJAdError(RENDER_FAIL, "render fail"));
                } else {
                    listener.onSplashRenderSuccess(ad);
                }
            } else {
                listener.onSplashLoadFail(new CSJAdError(NO_FILL, NO_FILL_MSG));
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        main.post(() -> {
            if (canFill(slot)) {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(TTAdSdk.getRewardAmountForTest()));
            } else {
                listener.onError(NO_FILL, NO_FILL_MSG);
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        main.post(() -> {
            if (canFill(slot)) {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            } else {
                listener.onError(NO_FILL, NO_FILL_MSG);
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        main.post(() -> {
            if (canFill(slot)) {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
            } else {
                listener.onError(NO_FILL, NO_FILL_MSG);
            }
        });
    }
}
