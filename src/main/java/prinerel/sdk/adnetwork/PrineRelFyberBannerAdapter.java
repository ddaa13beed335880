/*
 * Loads a Fyber banner for the SDK, sized from the zone size in the response item, and reports the
 * outcome through onAmrReady, onAmrFail and onAmrClick. The view is stored in mAd only after it
 * loads, and destroyBanner relies on that.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRelUtil;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fyber.ads.banners.BannerAd;
import com.fyber.ads.banners.BannerAdListener;
import com.fyber.ads.banners.BannerAdView;

import java.lang.ref.WeakReference;

public class PrineRelFyberBannerAdapter extends PrineRelBannerInterface {

    public PrineRelFyberBannerAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
    }

    @Override
    public boolean loadBanner(WeakReference<Activity> activity) {
        // The banner view needs the live activity, and the weak reference is read without a null
        // check.
        final BannerAdView ad = new BannerAdView(activity.get());
        // Height in dp comes from the zone size; for example a zone size of 50 gives
        // PrineRelUtil.getDip(50).
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PrineRelUtil.getDip(mBannerResponseItem.ZoneSize));
        // The banner fills the parent's width, and its height is the zone size converted by
        // getDip.
        ad.setLayoutParams(layoutParams);
        ad.withListener(new BannerAdListener() {
            @Override
            public void onAdError(BannerAd bannerAd, String s) {
                onAmrFail();
            }

            @Override
            public void onAdLoaded(BannerAd bannerAd) {
                // mAd is set only on success, so after an error it keeps whatever value it held
                // before.
                mAd = ad;
                onAmrReady();
            }

            @Override
            public void onAdClicked(BannerAd bannerAd) {
                onAmrClick();
            }

            @Override
            public void onAdLeftApplication(BannerAd bannerAd) {

            }
        });
        // The load is asynchronous, and returning true only means the request was started.
        ad.load();
        return true;
    }

    /**
     * This casts mAd to BannerAdView, so it assumes a successful load has already stored the view.
     */
    @Override
    protected void destroyBanner() {
        ((BannerAdView) mAd).destroy();
    }
}
