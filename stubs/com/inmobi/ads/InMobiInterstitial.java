// Stand-in for the InMobi SDK: the ad service cannot be reached here.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class InMobiInterstitial {

    public interface InterstitialAdListener2 {

        void onAdLoadSucceeded(InMobiInterstitial ad);

        void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus requestStatus);

        void onAdReceived(InMobiInterstitial ad);

        void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);

        void onAdDisplayFailed(InMobiInterstitial ad);

        void onAdWillDisplay(InMobiInterstitial ad);

        void onAdDisplayed(InMobiInterstitial ad);

        void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);

        void onAdDismissed(InMobiInterstitial ad);

        void onUserLeftApplication(InMobiInterstitial ad);
    }

    private final long mPlacementId;
    private final InterstitialAdListener2 mListener;
    private boolean mReady;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdListener2 listener) {
        mPlacementId = placementId;
        mListener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mPlacementId != 0) {
                    mReady = true;
                    mListener.onAdLoadSucceeded(InMobiInterstitial.this);
                } else {
                    mListener.onAdLoadFailed(InMobiInterstitial.this, new InMobiAdRequestStatus("No fill"));
                }
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * Shows a ready ad: will display, displayed, the reward, then dismissed. Without a ready ad
     * the display fails.
     */
    public void show() {
        final boolean ready = mReady;
        mReady = false;
        // Nothing is drawn in this stub and dismissal follows at once, whereas InMobi opens a
        // full-screen ad and reports dismissal when the user closes it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    mListener.onAdDisplayFailed(InMobiInterstitial.this);
                    return;
                }
                mListener.onAdWillDisplay(InMobiInterstitial.this);
                mListener.onAdDisplayed(InMobiInterstitial.this);
                // Every ready show reports a reward with an empty map here, where InMobi reports
                // one only for rewarded placements.
                mListener.onAdRewardActionCompleted(InMobiInterstitial.this, new HashMap<Object, Object>());
                mListener.onAdDismissed(InMobiInterstitial.this);
            }
        });
    }
}
