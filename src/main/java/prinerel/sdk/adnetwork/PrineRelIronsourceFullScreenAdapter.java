/*
 * Bridges the static IronSource mediation APIs for interstitial, rewarded video and offerwall to
 * the shared full-screen callbacks. IronSource keeps one global listener per format, so each load
 * first removes the current listener and installs a new one bound to this adapter. Loads check
 * readiness and placement capping against the zone's AdSpaceId. A rewarded load made before the
 * IRONSOURCE init adapter reports isInitCompleted defers its answer until the SDK's next
 * availability callback. The destroy methods do nothing.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class PrineRelIronsourceFullScreenAdapter extends PrineRelFullScreenInterface {

    /**
     * True only while a rewarded load is waiting for the first availability callback after being
     * made before init completed; it is cleared on that callback so later availability changes do
     * not signal again.
     */
    private boolean waitingResponseFromNetwork;

    public PrineRelIronsourceFullScreenAdapter(PrineRelBannerResponseItem zone) {
        super(zone);
        isSingleton = true;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {
        // Removing first leaves only this adapter's listener receiving global interstitial events.
        IronSource.removeInterstitialListener();
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // The ready event alone is not enough: the ad must also report ready and its
                // placement must not be capped. A capped placement therefore reports fail even
                // though an ad loaded.
                if (IronSource.isInterstitialReady()
                        && !IronSource.isInterstitialPlacementCapped(mBannerResponseItem.AdSpaceId)) onAmrReady();
                else onAmrFail();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                PrineRelLog.log("IronSource onInterstitialAdLoadFailed : " + ironSourceError.getErrorMessage());
                onAmrFail();
            }

            @Override
            public void onInterstitialAdOpened() {
            }

            // Closing is reported as a dismiss; open and show-success events are ignored.
            @Override
            public void onInterstitialAdClosed() {
                onAmrDismiss();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                // Show failures go through the same onAmrFail as load failures, so callers cannot
                // tell the two apart.
                PrineRelLog.log("IronSource onInterstitialAdShowFailed : " + ironSourceError.getErrorMessage());
                onAmrFail();
            }

            @Override
            public void onInterstitialAdClicked() {
                onAmrClick();
            }
        });

        IronSource.loadInterstitial();
    }

    @Override
    protected void showInterstitial() {
        // Readiness is rechecked at show time; unlike showVideo, capping is not rechecked here.
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial(mBannerResponseItem.AdSpaceId);
        } else {
            onAmrFail();
        }
    }

    @Override
    protected void destroyInterstitial() {
    }

    @Override
    protected void loadVideo() {
        IronSource.removeRewardedVideoListener();
        // Replaces the global rewarded listener in the same way as the interstitial load.
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {

            @Override
            public void onRewardedVideoAdStarted() {
            }

            @Override
            public void onRewardedVideoAdEnded() {
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                // The reward is reported as completion; start and end events are ignored.
                onAmrComplete();
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                onAmrFail();
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                onAmrDismiss();
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {

                // The SDK may call this many times, and only the first call during a pending load
                // is acted on. It rereads the SDK state rather than trusting the available
                // argument. Example: a load made before init sets the flag, and a later call with
                // true then yields onAmrReady if the placement is not capped.
                if (waitingResponseFromNetwork) {
                    waitingResponseFromNetwork = false;
                    if (IronSource.isRewardedVideoAvailable() && !IronSource.isRewardedVideoPlacementCapped(mBannerResponseItem.AdSpaceId)) {
                        onAmrReady();
                    } else {
                        onAmrFail();
                    }
                }

            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                onAmrClick();
            }
        });

        // If an uncapped ad is already available, the load answers ready at once. Otherwise it
        // fails at once when IronSource init has completed, or waits for the availability callback
        // when it has not.
        if (IronSource.isRewardedVideoAvailable() && !IronSource.isRewardedVideoPlacementCapped(mBannerResponseItem.AdSpaceId)) {
            onAmrReady();
        } else {
            // The init adapter is found by the name IRONSOURCE; its isInitCompleted is set on a
            // fixed 3-second timer after IronSource.init.
            if (PrineRelAdNetworkManager.getInstance().getInitAdapter("IRONSOURCE").isInitCompleted) {
                onAmrFail();
            } else {
                waitingResponseFromNetwork = true;
            }
        }
    }

    @Override
    protected void showVideo() {
        // Availability and capping are checked again, because either may have changed since load.
        if (IronSource.isRewardedVideoAvailable() && !IronSource.isRewardedVideoPlacementCapped(mBannerResponseItem.AdSpaceId)) {
            IronSource.showRewardedVideo(mBannerResponseItem.AdSpaceId);
        } else {
            onAmrFail();
        }
    }

    @Override
    protected void destroyVideo() {
    }

    @Override
    protected void loadOfferwall() {
        // This installs the same global offerwall listener that the init adapter's
        // spendVirtualCurrency also replaces. A spend call made after this load takes over the
        // fail and dismiss forwarding.
        IronSource.removeOfferwallListener();
        IronSource.setOfferwallListener(new OfferwallListener() {
            @Override
            public void onOfferwallAvailable(boolean available) {

            }

            @Override
            public void onOfferwallOpened() {

            }

            @Override
            public void onOfferwallShowFailed(IronSourceError ironSourceError) {
                onAmrFail();
            }

            @Override
            public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
                // Returning false leaves credits to the listener installed by
                // spendVirtualCurrency.
                return false;
            }

            @Override
            public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onOfferwallClosed() {
                onAmrDismiss();
            }
        });
        // Offerwall readiness is decided at once from current availability, with no waiting path.
        if (IronSource.isOfferwallAvailable()) {
            onAmrReady();
        } else {
            onAmrFail();
        }
    }

    @Override
    protected void showOfferwall() {
        // No availability check is made here; show failures arrive through onOfferwallShowFailed.
        IronSource.showOfferwall(mBannerResponseItem.AdSpaceId);
    }

}
