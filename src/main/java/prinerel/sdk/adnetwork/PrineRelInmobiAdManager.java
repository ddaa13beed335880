/*
 * Owns one InMobi interstitial and its listener, and forwards InMobi events to a
 * PrineRelFullScreenInterface. The listener is created once and reused by every interstitial built
 * here until destroy. Every event first checks that an interface is set, so setFullScreenInterface
 * must run before loading for results to be seen. Destroy clears all three fields, and any event
 * that arrives afterwards is ignored.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;

import android.app.Activity;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

public class PrineRelInmobiAdManager {

    private InMobiInterstitial.InterstitialAdListener2 mInmobiAdListener;
    private PrineRelFullScreenInterface mFullScreenInterface;
    private InMobiInterstitial mInterstitialAd;

    public void setFullScreenInterface(PrineRelFullScreenInterface fullScreenInterface) {
        mFullScreenInterface = fullScreenInterface;
    }

    /**
     * The listener is created lazily and reused by every interstitial built here, until destroy
     * clears it.
     */
    public InMobiInterstitial.InterstitialAdListener2 getAdListener() {

        if (mInmobiAdListener != null)
            return mInmobiAdListener;

        mInmobiAdListener = new InMobiInterstitial.InterstitialAdListener2() {
            @Override
            public void onAdLoadSucceeded(InMobiInterstitial ad) {
                // A load that succeeds but is not ready counts as a failure. Only a ready ad is
                // stored in the interface's mAd.
                if (mFullScreenInterface == null) return;
                if (ad.isReady()) {
                    mFullScreenInterface.mAd = ad;
                    mFullScreenInterface.onAmrReady();
                } else {
                    mFullScreenInterface.onAmrFail();
                }
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus requestStatus) {
                if (mFullScreenInterface == null) return;
                PrineRelLog.log("INMOBI fail reason : " + requestStatus.getMessage());
                mFullScreenInterface.onAmrFail();
            }

            @Override
            public void onAdReceived(InMobiInterstitial ad) {

            }

            @Override
            public void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards) {
                if (mFullScreenInterface == null) return;
                // Completing the reward action is reported as the ad being completed.
                mFullScreenInterface.onAmrComplete();
            }

            @Override
            public void onAdDisplayFailed(InMobiInterstitial ad) {
                // A display failure is reported through the same fail call as a failed load.
                if (mFullScreenInterface == null) return;
                mFullScreenInterface.onAmrFail();
            }

            @Override
            public void onAdWillDisplay(InMobiInterstitial ad) {

            }

            @Override
            public void onAdDisplayed(InMobiInterstitial ad) {

            }

            @Override
            public void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params) {
                if (mFullScreenInterface == null) return;
                // Any ad interaction is reported as a click.
                mFullScreenInterface.onAmrClick();
            }

            @Override
            public void onAdDismissed(InMobiInterstitial ad) {
                if (mFullScreenInterface == null) return;
                mFullScreenInterface.onAmrDismiss();
            }

            @Override
            public void onUserLeftApplication(InMobiInterstitial ad) {

            }
        };

        return mInmobiAdListener;
    }

    public InMobiInterstitial getInterstitialAd(Activity activity, long spaceId) {
        // Each call builds a new interstitial and replaces the stored one. All of them share the
        // one listener, so their events reach the same interface.
        mInterstitialAd = new InMobiInterstitial(activity, spaceId, getAdListener());
        return mInterstitialAd;
    }

    public void destroy() {
        // The ad may still hold the listener: a late InMobi event finds no interface and is dropped.
        mFullScreenInterface = null;
        mInmobiAdListener = null;
        mInterstitialAd = null;
    }

}
