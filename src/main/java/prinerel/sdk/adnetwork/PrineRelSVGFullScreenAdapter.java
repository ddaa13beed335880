/*
 * Adapts one SeventynineAdSDK instance to the full-screen ad contract and serves both interstitial
 * and offerwall slots. Each load method installs a new callback listener on the shared sdk object
 * and then requests a performance ad, so only the listener from the latest load receives events. A
 * successful load leads to onAmrReady. An error, an empty fill or a load failure leads to
 * onAmrFail, and finish, close and click lead to onAmrComplete, onAmrDismiss and onAmrClick. The
 * two slots differ only in the last string passed to loadPerformanceAd, and both show paths end in
 * the same showInterstitialAd call.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import seventynine.sdk.SeventynineAdSDK;

public class PrineRelSVGFullScreenAdapter extends PrineRelFullScreenInterface {

    /**
     * One SDK object per adapter, reused across every load and show, so each setCallbackListener
     * call replaces the listener set by the previous load.
     */
    final SeventynineAdSDK sdk;

    public PrineRelSVGFullScreenAdapter(PrineRelBannerResponseItem bannerResponseItem) {
        super(bannerResponseItem);
        sdk = new SeventynineAdSDK();
        isSingleton = true;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {
        // The listener is registered before loadPerformanceAd so the load's outcome callbacks
        // reach this adapter.
        sdk.setCallbackListener(new SeventynineAdSDK.SeventynineCallbackListener() {

            @Override
            public void onAdStarted() {

            }

            @Override
            public void onAdFinished() {
                onAmrComplete();
            }

            @Override
            public void onClose() {
                onAmrDismiss();
            }

            @Override
            public void onAdClick() {
                onAmrClick();
            }

            @Override
            public void onSkipEnable() {

            }

            @Override
            public void onErrorReceived() {
                onAmrFail();
            }

            @Override
            public void onNoAdToShow() {
                onAmrFail();
            }

            @Override
            public void onPerformanceAdLoad() {
                onAmrReady();
            }

            @Override
            public void onPerformanceAdLoadFail(int i, String s) {
                onAmrFail();

            }
        });
        // mActivity is a weak reference, so get() yields null once the activity has been
        // collected. Only the last string separates this load from the offerwall load, which
        // passes "ad_wall".
        sdk.loadPerformanceAd(mBannerResponseItem.AdSpaceId, mActivity.get(), "mid", "full_image");
    }

    @Override
    protected void showInterstitial() {
        sdk.showInterstitialAd();
    }

    @Override
    protected void loadOfferwall() {
        sdk.setCallbackListener(new SeventynineAdSDK.SeventynineCallbackListener() {

            @Override
            public void onAdStarted() {

            }

            @Override
            public void onAdFinished() {
                onAmrComplete();
            }

            @Override
            public void onClose() {
                onAmrDismiss();
            }

            @Override
            public void onAdClick() {
                onAmrClick();
            }

            @Override
            public void onSkipEnable() {

            }

            @Override
            public void onErrorReceived() {
                onAmrFail();
            }

            @Override
            public void onNoAdToShow() {
                onAmrFail();
            }

            @Override
            public void onPerformanceAdLoad() {
                onAmrReady();
            }

            @Override
            public void onPerformanceAdLoadFail(int i, String s) {
                onAmrFail();
            }
        });
        sdk.loadPerformanceAd(mBannerResponseItem.AdSpaceId, mActivity.get(), "mid", "ad_wall");
    }

    @Override
    protected void showOfferwall() {
        // The offerwall reuses the interstitial show call because its format was already fixed
        // when it was loaded.
        showInterstitial();
    }

}
