/*
 * Drives Revmob interstitials and rewarded videos, keyed only by the placement's AdSpaceId, with
 * nothing kept in mAd. Loading caches the ad and reports ready or fail. Showing calls Rm with the
 * adapter's activity and maps the show callbacks to the base hooks. The destroy methods are empty
 * because no ad object is held locally.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import rm.com.android.sdk.Rm;
import rm.com.android.sdk.RmListener;

public class PrineRelRevmobFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelRevmobFullScreenAdapter(PrineRelBannerResponseItem bannerResponseItem) {
        super(bannerResponseItem);
        // isSingleton is true here, unlike the Pubnative adapter, while
        // isSingletonForIntAndRewardedBoth stays false.
        isSingleton = true;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {
        RmListener.Cache listener = new RmListener.Cache() {
            @Override
            public void onRmAdReceived() {
                onAmrReady();
            }

            @Override
            public void onRmAdNotReceived(String s) {
                onAmrFail();
            }
        };
        Rm.cacheInterstitial(mBannerResponseItem.AdSpaceId, listener);
    }

    @Override
    protected void showInterstitial() {
        // A failure at show time goes to onAmrFail, the same hook a load failure uses.
        Rm.showInterstitial(mActivity.get(), mBannerResponseItem.AdSpaceId, new RmListener.Show() {
            @Override
            public void onRmAdDisplayed() {

            }

            @Override
            public void onRmAdFailed(String s) {
                onAmrFail();
            }

            @Override
            public void onRmAdDismissed() {
                onAmrDismiss();
            }

            @Override
            public void onRmAdClicked() {
                // A click is reported as click followed by dismiss, and onRmAdDismissed can also
                // report dismiss.
                onAmrClick();
                onAmrDismiss();
            }
        });
    }

    @Override
    protected void destroyInterstitial() {

    }

    @Override
    protected void loadVideo() {
        RmListener.Cache listener = new RmListener.Cache() {
            @Override
            public void onRmAdReceived() {
                onAmrReady();
            }

            @Override
            public void onRmAdNotReceived(String s) {
                onAmrFail();
            }
        };
        Rm.cacheRewardedVideo(mBannerResponseItem.AdSpaceId, listener);
    }

    @Override
    protected void showVideo() {
        Rm.showRewardedVideo(mActivity.get(), mBannerResponseItem.AdSpaceId, new RmListener.ShowRewardedVideo() {
            @Override
            public void onRmAdDisplayed() {

            }

            @Override
            public void onRmAdFailed(String s) {
                onAmrFail();
            }

            @Override
            public void onRmAdDismissed() {
                onAmrDismiss();
            }

            @Override
            public void onRmAdClicked() {
                onAmrClick();
                onAmrDismiss();
            }

            @Override
            public void onRmRewardedVideoCompleted() {
                // Completion is reported as complete and then dismiss, so the reward hook fires
                // before the dismissal.
                onAmrComplete();
                onAmrDismiss();
            }
        });
    }

    @Override
    protected void destroyVideo() {

    }
}
