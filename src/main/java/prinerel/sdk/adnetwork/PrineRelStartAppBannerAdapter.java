/*
 * Serves StartApp banners and native ads for the banner contract. loadBanner wraps a StartApp
 * Banner in a hidden RelativeLayout attached to the activity's decor view. It publishes the banner
 * in mAd when it arrives and detaches the container on failure. loadNative draws from a batch held
 * by the shared startAppAdManager: it takes the next cached ad if one exists, fails at once while
 * a batch request is pending, and otherwise starts a one-ad request whose result is read through
 * the same getNextAd call. getNativeAdView binds the NativeAdDetails to the caller's layout,
 * records an impression and sends clicks back to StartApp.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.base.PrinerelImageLoader;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.lang.ref.WeakReference;

public class PrineRelStartAppBannerAdapter extends PrineRelBannerInterface {

    public PrineRelStartAppBannerAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
    }

    @Override
    protected boolean loadBanner(final WeakReference<Activity> activity) {
        // The container is created before the banner so the failure callback can capture it and
        // later detach it.
        final RelativeLayout layout = new RelativeLayout(activity.get());
        Banner startAppBanner = new Banner(activity.get(), new BannerListener() {
            @Override
            public void onReceiveAd(View banner) {
                mAd = banner;
                onAmrReady();
            }

            @Override
            public void onFailedToReceiveAd(View banner) {
                // On failure the banner is removed from the container, and the container from the
                // decor view.
                layout.removeAllViews();
                if (layout.getParent() instanceof ViewGroup) ((ViewGroup) layout.getParent()).removeView(layout);
                onAmrFail();
            }

            @Override
            public void onClick(View banner) {
                onAmrClick();
            }
        });
        RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // These rules center the banner horizontally and pin it to the bottom of the container.
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The container starts as GONE, so the banner is attached to the window but not yet shown.
        layout.setVisibility(View.GONE);
        layout.addView(startAppBanner, bannerParameters);
        // activity.get() must not be null here, because a collected activity makes getWindow()
        // throw NullPointerException.
        ViewGroup decorView = (ViewGroup) activity.get().getWindow().getDecorView();
        decorView.addView(layout);
        // True only means the banner was wired and attached. Success or failure arrives later
        // through the listener.
        return true;
    }

    @Override
    protected boolean loadNative(final WeakReference<Activity> activity) {
        // While a batch request is pending, every further native load fails at once and returns
        // false, the only false result of this method.
        if (PrineRelAdNetworkManager.getInstance().startAppAdManager.WAITING_FOR_STARTAPP_ADS) {
            onAmrFail();
            return false;
        } else {
            // A cached ad from an earlier batch is used directly, with no network request.
            NativeAdDetails nextAd = PrineRelAdNetworkManager.getInstance().startAppAdManager.getNextAd();
            if (nextAd != null) {
                mAd = nextAd;
                hasAdIcon = nextAd.getImageUrl() != null;
                hasAdImage = nextAd.getSecondaryImageBitmap() != null;
                onAmrReady();
            } else {
                // The flag is raised before the request starts so concurrent callers take the
                // early-fail path; it comes down when the batch arrives or the request fails.
                PrineRelAdNetworkManager.getInstance().startAppAdManager.WAITING_FOR_STARTAPP_ADS = true;
                PrineRelAdNetworkManager.getInstance().startAppAdManager.STARTAPP_NATIVES = new StartAppNativeAd(activity.get());
                // Requests a single ad without automatic bitmap download. getNativeAdView later
                // loads the images itself from the ad's URLs.
                NativeAdPreferences nativePrefs = new NativeAdPreferences()
                        .setAdsNumber(1)
                        .setAutoBitmapDownload(false)
                        .setPrimaryImageSize(2)
                        .setSecondaryImageSize(3);
                AdEventListener startAppListener = new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {
                        // The index is reset to 0 before getNextAd reads the newly arrived batch.
                        // If that batch yields no ad, the load fails.
                        PrineRelAdNetworkManager.getInstance().startAppAdManager.STARTAPP_AD_INDEX = 0;
                        NativeAdDetails nextAd = PrineRelAdNetworkManager.getInstance().startAppAdManager.getNextAd();
                        if (nextAd != null) {
                            mAd = nextAd;
                            hasAdIcon = nextAd.getImageUrl() != null;
                            hasAdImage = nextAd.getSecondaryImageBitmap() != null;
                            onAmrReady();
                        } else {
                            onAmrFail();
                        }
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                        // Lowering the pending flag lets a later loadNative start a new request.
                        PrineRelAdNetworkManager.getInstance().startAppAdManager.WAITING_FOR_STARTAPP_ADS = false;
                        onAmrFail();
                    }
                };
                PrineRelAdNetworkManager.getInstance().startAppAdManager.STARTAPP_NATIVES.loadAd(nativePrefs, startAppListener);
            }
        }
        // True covers both the cached-ad path and a request still in flight.
        return true;
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder viewBinder, final WeakReference<Activity> activity, final ViewGroup parent) {
        final NativeAdDetails ad = (NativeAdDetails) mAd;
        View view = inflater.inflate(viewBinder.layoutId, parent, false);
        PrinerelImageLoader.getInstance().loadAdIcon(ad.getImageUrl(), viewBinder.rounded, view.findViewById(viewBinder.iconImageId));
        String coverImage = ad.getSecondaryImageUrl();
        // Falls back to the icon URL when the secondary URL is null or empty. For example, a null
        // secondary URL with icon URL "x" loads "x" as the cover.
        coverImage = coverImage != null && coverImage.length() > 0 ? coverImage : ad.getImageUrl();
        PrinerelImageLoader.getInstance().loadAdCover(coverImage, viewBinder.rounded, view.findViewById(viewBinder.backImageId), view.findViewById(viewBinder.mainImageId));

        TextView textView = view.findViewById(viewBinder.textId);
        if (textView != null) {
            textView.setText(ad.getDescription());
        }

        TextView title = view.findViewById(viewBinder.titleId);
        title.setText(ad.getTitle());

        TextView ctaButton = view.findViewById(viewBinder.callToActionId);
        // One listener serves both the call-to-action button and the whole view. Either click
        // reports onAmrClick before passing the click to StartApp.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAmrClick();
                ad.sendClick(activity.get());
            }
        };
        ctaButton.setOnClickListener(clickListener);
        view.setOnClickListener(clickListener);
        // The impression is sent each time a view is built, at inflation rather than when the view
        // is drawn.
        ad.sendImpression(activity.get());
        return view;
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        // mAd is the banner view from onReceiveAd, which still sits inside the container that
        // loadBanner added to the decor view.
        return (View) mAd;
    }
}
