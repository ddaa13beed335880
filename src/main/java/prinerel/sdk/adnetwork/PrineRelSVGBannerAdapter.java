/*
 * Loads a banner from the SeventynineAdSDK for the placement's AdSpaceId. The load is
 * asynchronous. On onPerformanceAdLoad the SDK renders into a new RelativeLayout, which becomes
 * mAd and is returned by getBannerAdView. Error, no-ad and load-fail callbacks all map to
 * onAmrFail, and among the other events only clicks are forwarded.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import seventynine.sdk.SeventynineAdSDK;

public class PrineRelSVGBannerAdapter extends PrineRelBannerInterface {

    public PrineRelSVGBannerAdapter(PrineRelBannerResponseItem bannerResponseItem) {
        super(bannerResponseItem);
    }

    @Override
    protected boolean loadBanner(final WeakReference<Activity> activity) {

        // final so the listener can call showNativeOrBannerAd on this same instance once the ad
        // has loaded.
        final SeventynineAdSDK sdk = new SeventynineAdSDK();

        sdk.setCallbackListener(new SeventynineAdSDK.SeventynineCallbackListener() {
            @Override
            public void onAdStarted() {

            }

            @Override
            public void onAdFinished() {

            }

            @Override
            public void onClose() {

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
                // The layout is built with the PrineRel context rather than the activity.
                RelativeLayout layout = new RelativeLayout(PrineRel.getInstance().getContext());
                // The layout is filled before it is stored, so mAd is set and ready is signalled
                // only after rendering into it.
                sdk.showNativeOrBannerAd(layout);
                mAd = layout;
                onAmrReady();
            }

            @Override
            public void onPerformanceAdLoadFail(int i, String s) {
                onAmrFail();
            }
        });

        // "banner" is passed for both string arguments. true only means the request was started.
        sdk.loadPerformanceAd(mBannerResponseItem.AdSpaceId, activity.get(), "banner", "banner");
        return true;
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        // Requires mAd from onPerformanceAdLoad. Before that callback has run, it returns whatever
        // mAd held.
        return (RelativeLayout) mAd;
    }

}
