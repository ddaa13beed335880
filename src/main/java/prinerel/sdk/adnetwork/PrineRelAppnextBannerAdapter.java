/*
 * Loads Appnext banner and native ads for one PrineRel zone and turns Appnext listener events into
 * the shared ready, fail and click calls. A load method creates the ad and returns at once. The ad
 * object is stored in mAd only when loading succeeds. The view and destroy methods later cast mAd
 * back to the type their load path stored, so each must follow a successful load of the matching
 * kind. For native ads, the view is built from the caller's layout binder and wrapped in an
 * Appnext NativeAdView sized by the zone height.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRelUtil;
import prinerel.sdk.base.PrinerelImageLoader;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;

import java.lang.ref.WeakReference;

public class PrineRelAppnextBannerAdapter extends PrineRelBannerInterface {
    public PrineRelAppnextBannerAdapter(PrineRelBannerResponseItem bannerResponseItem) {
        super(bannerResponseItem);
    }

    @Override
    public boolean loadBanner(WeakReference<Activity> activity) {
        // Zone height picks the size: 90 gives LARGE_BANNER, 250 gives MEDIUM_RECTANGLE, and any
        // other value, such as 50, stays BANNER.
        BannerSize bannerSize = BannerSize.BANNER;
        if (mBannerResponseItem.ZoneSize == 90) {
            bannerSize = BannerSize.LARGE_BANNER;
        } else if (mBannerResponseItem.ZoneSize == 250) {
            bannerSize = BannerSize.MEDIUM_RECTANGLE;
        }

        final BannerView ad = new BannerView(activity.get());
        ad.setPlacementId(mBannerResponseItem.AdSpaceId);
        ad.setBannerSize(bannerSize);
        ad.setBannerListener(new BannerListener() {
            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);
                onAmrFail();
            }

            @Override
            public void onAdLoaded(String s) {
                super.onAdLoaded(s);
                // mAd is set only here, so getBannerAdView and destroyBanner see the view only
                // after a successful load.
                mAd = ad;
                onAmrReady();
            }

            @Override
            public void adImpression() {
                super.adImpression();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                onAmrClick();
            }
        });

        BannerAdRequest request = new BannerAdRequest();
        // Video creatives start muted and do not autoplay.
        request.setMute(true).setAutoPlay(false).setCreativeType("all");

        ad.loadAd(request);

        // Returning true only means the request was sent; the real outcome arrives later through
        // onAmrReady or onAmrFail.
        return true;
    }

    @Override
    protected boolean loadNative(WeakReference<Activity> activity) {
        NativeAd nativeAd = new NativeAd(activity.get(), mBannerResponseItem.AdSpaceId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                super.onAdLoaded(nativeAd);
                mAd = nativeAd;
                // The flags record which images the creative offers, based on whether Appnext
                // returned a URL for each.
                hasAdIcon = nativeAd.getIconURL() != null;
                hasAdImage = nativeAd.getWideImageURL() != null;
                onAmrReady();
            }

            @Override
            public void onAdClicked(NativeAd nativeAd) {
                super.onAdClicked(nativeAd);
                onAmrClick();
            }

            @Override
            public void onError(NativeAd nativeAd, AppnextError appnextError) {
                super.onError(nativeAd, appnextError);
                onAmrFail();
            }

            @Override
            public void adImpression(NativeAd nativeAd) {
                super.adImpression(nativeAd);
            }
        });
        // Requests any creative type with short, low-quality video and caches all assets.
        nativeAd.loadAd(new NativeAdRequest()
                .setCachingPolicy(NativeAdRequest.CachingPolicy.ALL)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW));
        return true;
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        // The cast assumes mAd came from loadBanner; after a native load it would be a NativeAd
        // and the cast would throw.
        return (BannerView) mAd;
    }

    @Override
    protected View getNativeAdView(LayoutInflater layoutInflater, PrineRelViewBinder prineRelViewBinder, WeakReference<Activity> activity, ViewGroup parentView) {
        NativeAd ad = (NativeAd) mAd;
        // The layout is inflated with parentView for layout params but not attached; it is
        // attached to the NativeAdView below.
        View adView = layoutInflater.inflate(prineRelViewBinder.layoutId, parentView, false);
        PrinerelImageLoader.getInstance().loadAdIcon(ad.getIconURL(),prineRelViewBinder.rounded,adView.findViewById(prineRelViewBinder.iconImageId));
        PrinerelImageLoader.getInstance().loadAdCover(ad.getWideImageURL(),prineRelViewBinder.rounded,adView.findViewById(prineRelViewBinder.backImageId),adView.findViewById(prineRelViewBinder.mainImageId));
        TextView subTitle = adView.findViewById(prineRelViewBinder.textId);
        // The description view is optional in the binder layout, while the title and
        // call-to-action views are used without a null check.
        if (subTitle != null)
            subTitle.setText(ad.getAdDescription());
        TextView title = adView.findViewById(prineRelViewBinder.titleId);
        title.setText(ad.getAdTitle());

        TextView cta = adView.findViewById(prineRelViewBinder.callToActionId);
        cta.setText(ad.getCTAText());
        // Clicks are registered on the inflated layout, so taps anywhere in it reach onAdClicked
        // and then onAmrClick.
        ad.registerClickableViews(adView);
        NativeAdView nativeAdView = new NativeAdView(activity.get());
        // Height is the zone size converted to pixels through getDip, so a 250 zone gives a 250 dp
        // tall view at full parent width.
        nativeAdView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PrineRelUtil.getDip(mBannerResponseItem.ZoneSize)));
        nativeAdView.addView(adView);
        ad.setPrivacyPolicyColor(1);
        // The filled layout is handed to Appnext inside its own NativeAdView, and that wrapper,
        // not adView, is what callers place.
        ad.setNativeAdView(nativeAdView);
        return nativeAdView;
    }

    @Override
    public void destroyBanner() {
        ((BannerView) mAd).destroy();
    }

    @Override
    protected void destroyNative() {
        ((NativeAd) mAd).destroy();
    }
}
