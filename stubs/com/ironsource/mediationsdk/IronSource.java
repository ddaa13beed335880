// Stand-in for the ironSource SDK: the ad service cannot be reached here.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * One process-wide IronSource: it holds one listener of each kind, fills rewarded video and the
 * offerwall by itself after init, and keeps offerwall credits until they are requested.
 */
public class IronSource {
    private static final String TAG = "IronSource";
    /** Credits one offerwall show earns. */
    private static final int CREDITS_PER_OFFERWALL_SHOW = 10;

    private static boolean initialized;
    private static String appKey;

    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static OfferwallListener offerwallListener;

    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;
    private static boolean offerwallAvailable;

    private static int earnedCredits;
    private static int totalCredits;

    /**
     * Init logs and then fills rewarded video and the offerwall for any non-empty key, with no
     * contact to the ironSource servers.
     */
    public static void init(Activity activity, String key) {
        Log.i(TAG, "init " + key);
        initialized = true;
        appKey = key;
        fillRewardedVideo();
        fillOfferwall();
    }

    /**
     * These setters and the lifecycle calls below only log, whereas the ironSource SDK applies
     * them.
     */
    public static void setUserId(String userId) {
        Log.i(TAG, "setUserId " + userId);
    }

    public static void setAge(int age) {
        Log.i(TAG, "setAge " + age);
    }

    public static void setGender(String gender) {
        Log.i(TAG, "setGender " + gender);
    }

    public static void setConsent(boolean consent) {
        Log.i(TAG, "setConsent " + consent);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity);
    }

    // Interstitial

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void removeInterstitialListener() {
        interstitialListener = null;
    }

    public static void loadInterstitial() {
        post(new Runnable() {
            @Override
            public void run() {
                if (hasFill()) {
                    interstitialReady = true;
                    if (interstitialListener != null) interstitialListener.onInterstitialAdReady();
                } else {
                    interstitialReady = false;
                    if (interstitialListener != null) interstitialListener.onInterstitialAdLoadFailed(noFill());
                }
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * Capping here depends only on whether the name is empty, whereas ironSource checks the
     * placement's capping and pacing settings.
     */
    public static boolean isInterstitialPlacementCapped(String placementName) {
        return isEmpty(placementName);
    }

    /**
     * No ad is shown: a loaded interstitial just reports opened, show succeeded and closed in one
     * main-looper pass.
     */
    public static void showInterstitial(String placementName) {
        final boolean ready = interstitialReady;
        interstitialReady = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener == null) return;
                if (ready) {
                    interstitialListener.onInterstitialAdOpened();
                    interstitialListener.onInterstitialAdShowSucceeded();
                    interstitialListener.onInterstitialAdClosed();
                } else {
                    interstitialListener.onInterstitialAdShowFailed(new IronSourceError("No interstitial is loaded"));
                }
            }
        });
    }

    // Rewarded video

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void removeRewardedVideoListener() {
        rewardedVideoListener = null;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        return isEmpty(placementName);
    }

    /**
     * Likewise no video plays; the whole callback sequence, reward included, arrives at once.
     */
    public static void showRewardedVideo(String placementName) {
        final boolean available = rewardedVideoAvailable;
        rewardedVideoAvailable = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (rewardedVideoListener == null) return;
                if (!available) {
                    rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError("No rewarded video is available"));
                    return;
                }
                rewardedVideoListener.onRewardedVideoAdOpened();
                rewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
                rewardedVideoListener.onRewardedVideoAdStarted();
                rewardedVideoListener.onRewardedVideoAdEnded();
                rewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
                rewardedVideoListener.onRewardedVideoAdClosed();
            }
        });
        if (available) {
            // The next video is prepared by the SDK itself once this one is over.
            fillRewardedVideo();
        }
    }

    // Offerwall

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void removeOfferwallListener() {
        offerwallListener = null;
    }

    public static boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    /**
     * Each show opens and closes at once and earns a fixed CREDITS_PER_OFFERWALL_SHOW, with no
     * offer completed by the user.
     */
    public static void showOfferwall(String placementName) {
        final boolean available = offerwallAvailable;
        offerwallAvailable = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (!available) {
                    if (offerwallListener != null) offerwallListener.onOfferwallShowFailed(new IronSourceError("The offerwall is not available"));
                    return;
                }
                earnedCredits += CREDITS_PER_OFFERWALL_SHOW;
                if (offerwallListener != null) {
                    offerwallListener.onOfferwallOpened();
                    offerwallListener.onOfferwallClosed();
                }
            }
        });
        if (available) {
            fillOfferwall();
        }
    }

    public static void getOfferwallCredits() {
        post(new Runnable() {
            @Override
            public void run() {
                if (offerwallListener == null) return;
                if (!initialized) {
                    offerwallListener.onGetOfferwallCreditsFailed(new IronSourceError("IronSource is not initialized"));
                    return;
                }
                // Nothing earned since the last payout: nothing is paid.
                if (earnedCredits <= 0) return;
                int credits = earnedCredits;
                // Credits stay owed until the listener acknowledges them by returning true.
                if (offerwallListener.onOfferwallAdCredited(credits, totalCredits + credits, false)) {
                    totalCredits += credits;
                    earnedCredits = 0;
                }
            }
        });
    }

    private static void fillRewardedVideo() {
        post(new Runnable() {
            @Override
            public void run() {
                rewardedVideoAvailable = hasFill();
                if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAvailabilityChanged(rewardedVideoAvailable);
            }
        });
    }

    private static void fillOfferwall() {
        post(new Runnable() {
            @Override
            public void run() {
                offerwallAvailable = hasFill();
                if (offerwallListener != null) offerwallListener.onOfferwallAvailable(offerwallAvailable);
            }
        });
    }

    /** Ads fill once IronSource was initialized with a non-empty app key. */
    private static boolean hasFill() {
        return initialized && !isEmpty(appKey);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private static IronSourceError noFill() {
        return new IronSourceError("No fill");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
