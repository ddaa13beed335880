/*
 * Wraps Revmob banner and custom native ads. Each load first caches the ad for AdSpaceId. In the
 * cache-received callback it fetches the ad with the activity, stores it in mAd and calls
 * onAmrReady, while a cache miss reports failure. getBannerAdView returns mAd as a View.
 * getNativeAdView builds a layout from the RMNativeAdObject and reports the impression and clicks
 * to Revmob itself.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrinerelImageLoader;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import rm.com.android.sdk.Rm;
import rm.com.android.sdk.RmListener;
import rm.com.android.sdk.ads.nativeAd.RMNativeAdObject;

public class PrineRelRevmobBannerAdapter extends PrineRelBannerInterface {

    public PrineRelRevmobBannerAdapter(PrineRelBannerResponseItem bannerResponseItem) {
        super(bannerResponseItem);
    }

    @Override
    public boolean loadBanner(final WeakReference<Activity> activity) {
        // A two-step flow: the cache callback signals availability, and only then is the ad
        // fetched with Rm.getBanner.
        Rm.cacheBanner(mBannerResponseItem.AdSpaceId, new RmListener.Cache() {
            @Override
            public void onRmAdReceived() {
                mAd = Rm.getBanner(activity.get(), mBannerResponseItem.AdSpaceId, new RmListener.Get() {
                    @Override
                    public void onRmAdDisplayed() {

                    }

                    @Override
                    public void onRmAdFailed(String message) {
                        onAmrFail();
                    }

                    @Override
                    public void onRmAdDismissed() {
                    }

                    @Override
                    public void onRmAdClicked() {
                        onAmrClick();
                    }
                });
                // onAmrReady runs as soon as getBanner returns, independent of the Get listener,
                // whose onRmAdFailed can still report a failure afterwards.
                onAmrReady();
            }

            @Override
            public void onRmAdNotReceived(String message) {
                onAmrFail();
            }
        });
        return true;
    }

    @Override
    protected boolean loadNative(final WeakReference<Activity> activity) {
        Rm.cacheNativeCustom(mBannerResponseItem.AdSpaceId, new RmListener.Cache() {
            @Override
            public void onRmAdReceived() {
                // The fetched object is cast to RMNativeAdObject. hasAdIcon and hasAdImage depend
                // on whether its icon and main image URLs are non-null.
                RMNativeAdObject ad = (RMNativeAdObject) Rm.getNativeCustom(activity.get(), mBannerResponseItem.AdSpaceId, new RmListener.Get() {
                    @Override
                    public void onRmAdDisplayed() {
                    }

                    @Override
                    public void onRmAdFailed(String message) {
                        onAmrFail();
                    }

                    @Override
                    public void onRmAdDismissed() {
                    }

                    @Override
                    public void onRmAdClicked() {
                        onAmrClick();
                    }
                });
                mAd = ad;
                hasAdIcon = ad.getIconImageUrl() != null;
                hasAdImage = ad.getMainImageUrl() != null;
                onAmrReady();

            }

            @Override
            public void onRmAdNotReceived(String message) {
                onAmrFail();
            }
        });
        return true;
    }

    @Override
    protected View getBannerAdView(final WeakReference<Activity> activity) {
        // Requires mAd from loadBanner, which stores the object Rm.getBanner returned.
        return (View) mAd;
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder binder, final WeakReference<Activity> activity, ViewGroup container) {

        final RMNativeAdObject ad = (RMNativeAdObject) mAd;
        // The impression is reported every time a view is built, before inflation, not when the
        // view becomes visible.
        ad.reportImpression(activity.get());
        // One listener is shared by the root view and the call-to-action button, and each click
        // calls reportClick. onAmrClick comes only from the Get listener in loadNative.
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.reportClick(activity.get());
            }
        };
        View view = inflater.inflate(binder.layoutId, container, false);
        view.setOnClickListener(onClick);
        PrinerelImageLoader.getInstance().loadAdIcon(ad.getIconImageUrl(), binder.rounded, view.findViewById(binder.iconImageId));
        PrinerelImageLoader.getInstance().loadAdCover(ad.getMainImageUrl(), binder.rounded, view.findViewById(binder.backImageId), view.findViewById(binder.mainImageId));
        TextView text = view.findViewById(binder.textId);
        // The description view is optional, but the title and call-to-action views must exist in
        // the layout.
        if (text != null) {
            text.setText(ad.getDescription());
        }
        TextView title = view.findViewById(binder.titleId);
        title.setText(ad.getTitle());
        TextView button = view.findViewById(binder.callToActionId);
        button.setText(ad.getCallToAction());
        button.setOnClickListener(onClick);
        view.setOnClickListener(onClick);

        return view;
    }

}
