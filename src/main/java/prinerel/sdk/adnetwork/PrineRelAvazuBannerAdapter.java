/*
 * Serves Avazu native ads as PrineRel banners. Loading needs the Avazu SDK to be initialized
 * already, and the ad is built on the PrineRel application context rather than the activity. After
 * the load callback stores the ad in mAd, getBannerAdView renders it into a new RelativeLayout,
 * and destroyBanner releases it.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import nativesdk.ad.common.AdSdk;
import nativesdk.ad.nt.INativeAd;
import nativesdk.ad.nt.NativeAd;
import nativesdk.ad.nt.NativeAdListener;

public class PrineRelAvazuBannerAdapter extends PrineRelBannerInterface {
    public PrineRelAvazuBannerAdapter(PrineRelBannerResponseItem bannerResponseItem) {
        super(bannerResponseItem);
    }

    @Override
    public boolean loadBanner(WeakReference<Activity> activity) {
        // If the Avazu SDK is not initialized, failure is reported right away and false is
        // returned; no ad is requested.
        if (!AdSdk.isInited(PrineRel.getInstance().getContext())) {
            onAmrFail();
            return false;
        } else {
            // The ad is created on the PrineRel context, so it does not hold the activity.
            final INativeAd ad = new NativeAd(PrineRel.getInstance().getContext(), mBannerResponseItem.AdSpaceId);
            ad.setAdListener(new NativeAdListener() {
                public void onAdLoaded() {
                    mAd = ad;
                    onAmrReady();
                }

                public void onError(String s) {
                    onAmrFail();
                }

                public void onClicked() {
                    onAmrClick();
                }

                // Impressions are ignored; only load, error and click are passed on.
                public void onShowed() {
                }
            });

            ad.loadAd();
        }

        // true only means a request was sent; success or failure comes later through the listener.
        return true;
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        // Each call builds a fresh container, and the loaded ad renders itself into it.
        ViewGroup view = new RelativeLayout(activity.get());
        ((INativeAd) mAd).show(view);
        return view;
    }

    @Override
    protected void destroyBanner() {
        ((INativeAd) mAd).destroy();
    }
}
