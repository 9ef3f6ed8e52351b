// Stand-in for Pangle's TTRewardVideoAd (delivered only in tests): showing it grants the reward
// and closes at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    /** Key of the reward amount in onRewardArrived's extra bundle. */
    public static final String REWARD_EXTRA_KEY_REWARD_AMOUNT = "reward_extra_key_reward_amount";

    private final int rewardAmount;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (listener != null) {
            listener.onAdShow();
            Bundle extra = new Bundle();
            extra.putInt(REWARD_EXTRA_KEY_REWARD_AMOUNT, rewardAmount);
            listener.onRewardArrived(true, 0, extra);
            listener.onAdClose();
        }
    }
}
