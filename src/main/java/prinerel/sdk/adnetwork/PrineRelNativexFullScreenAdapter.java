/*
 * Serves NativeX full-screen ads for PrineRel's ad space id. Interstitial, video and offerwall all
 * share one fetch and one show. Fetch events become onAmrReady or onAmrFail, and show events
 * become click, dismiss or complete callbacks. Nothing is stored in mAd, so the destroy methods
 * have nothing to release.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.mraid.AdInfo;

public class PrineRelNativexFullScreenAdapter extends PrineRelFullScreenInterface {
    public PrineRelNativexFullScreenAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
        isSingleton = true;
        // Unlike the MoPub full-screen adapter, this one sets both singleton flags to true.
        isSingletonForIntAndRewardedBoth = true;
    }

    @Override
    protected void loadInterstitial() {
        // Fetches with the first NATIVEX init id as the app id. ALREADY_FETCHED counts as ready,
        // and events not listed in the switch below trigger no callback.
        MonetizationManager.fetchAdStateless(mActivity.get(), PrineRel.getInstance().getInitId("NATIVEX")[0], mBannerResponseItem.AdSpaceId, new OnAdEventV2() {
            @Override
            public void onEvent(AdEvent adEvent, AdInfo adInfo, String message) {
                switch (adEvent) {
                    case FETCHED:
                    case ALREADY_FETCHED:
                        onAmrReady();
                        break;
                    case ERROR:
                    case NO_AD:
                    case EXPIRED:
                        onAmrFail();
                        break;
                }
            }
        });
    }

    @Override
    protected void showInterstitial() {
        // When NativeX has no ready ad for this space, nothing is shown and no callback fires.
        if (MonetizationManager.isAdReady(mBannerResponseItem.AdSpaceId))
            MonetizationManager.showReadyAd(mActivity.get(), mBannerResponseItem.AdSpaceId, new OnAdEventV2() {
                @Override
                public void onEvent(AdEvent adEvent, AdInfo adInfo, String message) {
                    switch (adEvent) {
                        // Leaving the app is reported as a click.
                        case USER_NAVIGATES_OUT_OF_APP:
                            onAmrClick();
                            break;
                        case DISMISSED:
                            onAmrDismiss();
                            break;
                        case VIDEO_COMPLETED:
                            onAmrComplete();
                            break;
                    }
                }
            });
    }

    @Override
    protected void destroyInterstitial() {

    }

    @Override
    protected void loadVideo() {
        // Video reuses the interstitial fetch, and the offerwall below does the same, so all three
        // formats share one placement.
        loadInterstitial();
    }

    @Override
    protected void showVideo() {
        showInterstitial();
    }

    @Override
    protected void destroyVideo() {

    }

    @Override
    protected void loadOfferwall() {
       loadInterstitial();
    }

    @Override
    protected void showOfferwall() {
        showInterstitial();
    }
}
