/*
 * Loads Flurry ads for the SDK in two forms, a fixed-height banner and a native ad, and reports
 * results back through onAmrReady, onAmrFail and onAmrClick. Both load methods only start an
 * asynchronous fetch and return true at once, so the real outcome arrives later through the
 * listener. mAd is the shared state: the banner path stores a two-element array of layout and
 * banner, while the native path stores the FlurryAdNative itself. The getter and destroy methods
 * cast mAd to whichever shape matches their path, so each can run only after a matching successful
 * fetch.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.R;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelUtil;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeListener;

import java.lang.ref.WeakReference;

public class PrineRelFlurryBannerAdapter extends PrineRelBannerInterface {

    public PrineRelFlurryBannerAdapter(PrineRelBannerResponseItem item) {
        super(item);
    }

    @Override
    public boolean loadBanner(final WeakReference<Activity> activity) {

        // The container uses the application context, is 50 dp tall and fills the parent's width,
        // and Flurry draws the banner into it.
        final LinearLayout layout = new LinearLayout(PrineRel.getInstance().getContext().getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PrineRelUtil.getDip(50));
        layout.setLayoutParams(layoutParams);
        layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        // This dereferences the weak reference without a null check, so the activity must still be
        // alive when loadBanner is called.
        final FlurryAdBanner ad = new FlurryAdBanner(activity.get(), layout, mBannerResponseItem.AdSpaceId);
        ad.setListener(new FlurryAdBannerListener() {
            @Override
            public void onFetched(FlurryAdBanner flurryAdBanner) {
                // Index 0 holds the view that getBannerAdView returns, and index 1 holds the
                // banner that destroyBanner destroys.
                mAd = new Object[]{layout, ad};
                onAmrReady();
            }

            @Override
            public void onError(FlurryAdBanner flurryAdBanner, FlurryAdErrorType flurryAdErrorType, int i) {
                // The error type and code are dropped, so callers only learn that the load failed.
                onAmrFail();
            }

            @Override
            public void onRendered(FlurryAdBanner flurryAdBanner) {

            }

            @Override
            public void onShowFullscreen(FlurryAdBanner flurryAdBanner) {

            }

            @Override
            public void onCloseFullscreen(FlurryAdBanner flurryAdBanner) {

            }

            @Override
            public void onAppExit(FlurryAdBanner flurryAdBanner) {

            }

            @Override
            public void onClicked(FlurryAdBanner flurryAdBanner) {
                onAmrClick();
            }

            @Override
            public void onVideoCompleted(FlurryAdBanner flurryAdBanner) {

            }
        });

        // Fetching and displaying happen in one call, and the true return only means the request
        // was started.
        ad.fetchAndDisplayAd();
        return true;
    }

    @Override
    protected boolean loadNative(final WeakReference<Activity> activity) {

        // The native ad is built from the application context, unlike the banner, which needs the
        // activity.
        final FlurryAdNative ad = new FlurryAdNative(PrineRel.getInstance().getContext().getApplicationContext(), mBannerResponseItem.AdSpaceId);

        ad.setListener(new FlurryAdNativeListener() {
            @Override
            public void onFetched(FlurryAdNative flurryAdNative) {
                mAd = flurryAdNative;
                // These flags come from which assets the fetched ad carries: an icon needs
                // secImage, and a large image needs either secHqImage or secThumbnailImage.
                hasAdIcon = flurryAdNative.getAsset("secImage") != null;
                hasAdImage = flurryAdNative.getAsset("secHqImage") != null || flurryAdNative.getAsset("secThumbnailImage") != null;
                onAmrReady();
            }

            @Override
            public void onError(FlurryAdNative flurryAdNative, FlurryAdErrorType flurryAdErrorType, int i) {
                // Tracking is removed from the failed ad before the failure is reported.
                flurryAdNative.removeTrackingView();
                onAmrFail();
            }

            @Override
            public void onClicked(FlurryAdNative flurryAdNative) {
                onAmrClick();
            }

            @Override
            public void onImpressionLogged(FlurryAdNative flurryAdNative) {

            }

            @Override
            public void onShowFullscreen(FlurryAdNative flurryAdNative) {

            }

            @Override
            public void onCloseFullscreen(FlurryAdNative flurryAdNative) {

            }

            @Override
            public void onAppExit(FlurryAdNative flurryAdNative) {

            }

            @Override
            public void onExpanded(FlurryAdNative flurryAdNative) {

            }

            @Override
            public void onCollapsed(FlurryAdNative flurryAdNative) {

            }
        });
        ad.fetchAd();
        return true;
    }

    @Override
    protected void destroyNative() {
        // This assumes mAd holds a FlurryAdNative from a successful native fetch. Tracking is
        // removed before the ad is destroyed, in the reverse order of getNativeAdView.
        FlurryAdNative ad = (FlurryAdNative) mAd;
        ad.removeTrackingView();
        ad.destroy();
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        // This returns the container layout stored at index 0 in onFetched, not the Flurry banner
        // object.
        return (View) ((Object[]) mAd)[0];
    }

    /**
     * This destroys the banner stored at index 1. The array cast fails if mAd was never set by the
     * banner path.
     */
    @Override
    protected void destroyBanner() {
        ((FlurryAdBanner) ((Object[]) mAd)[1]).destroy();
    }

    @Override
    protected View getNativeAdView(LayoutInflater layoutInflater, PrineRelViewBinder prineRelViewBinder, WeakReference<Activity> activity, ViewGroup targetParent) {

        final FlurryAdNative ad = (FlurryAdNative) mAd;
        // The layout is inflated with targetParent only to supply layout params, and attachToRoot
        // is false, so the caller attaches the view.
        View nativeAdView = layoutInflater.inflate(prineRelViewBinder.layoutId, targetParent, false);

        // The icon and the back image are both filled from the same secImage asset.
        if (ad.getAsset("secImage") != null) {
            ImageView nativeAdIcon = nativeAdView.findViewById(prineRelViewBinder.iconImageId);
            ad.getAsset("secImage").loadAssetIntoView(nativeAdIcon);
        }

        ImageView backView = nativeAdView.findViewById(prineRelViewBinder.backImageId);

        if (backView != null) {
            if (ad.getAsset("secImage") != null) {
                ad.getAsset("secImage").loadAssetIntoView(backView);
            }
        }

        ImageView mainView = nativeAdView.findViewById(prineRelViewBinder.mainImageId);

        // For the main image, secHqImage is preferred and secThumbnailImage is the fallback. For
        // example, an ad with only a thumbnail still fills the main view.
        if (mainView != null) {
            if (ad.getAsset("secHqImage") != null)
                ad.getAsset("secHqImage").loadAssetIntoView(mainView);
            else if (ad.getAsset("secThumbnailImage") != null) {
                ad.getAsset("secThumbnailImage").loadAssetIntoView(mainView);
            }
        }

        TextView textView = nativeAdView.findViewById(prineRelViewBinder.textId);

        if (textView != null) {
            if (ad.getAsset("summary") != null) {
                ad.getAsset("summary").loadAssetIntoView(textView);
            }
        }

        TextView attributionView = nativeAdView.findViewById(prineRelViewBinder.attributionId);

        if (attributionView != null) {
            if (ad.getAsset("source") != null) {
                ad.getAsset("source").loadAssetIntoView(attributionView);
            }
        }

        // Unlike the optional views above, the title and call-to-action views are loaded without
        // checking that the binder's IDs exist in the layout.
        if (ad.getAsset("headline") != null) {
            TextView titleView = nativeAdView.findViewById(prineRelViewBinder.titleId);
            ad.getAsset("headline").loadAssetIntoView(titleView);
        }

        if (ad.getAsset("callToAction") != null) {
            TextView callToActionView = nativeAdView.findViewById(prineRelViewBinder.callToActionId);
            ad.getAsset("callToAction").loadAssetIntoView(callToActionView);
        }

        // The whole inflated view is registered as the tracking view, and destroyNative later
        // removes it.
        ad.setTrackingView(nativeAdView);
        return nativeAdView;
    }

    @Override
    public void addAdChoicesView(View view, PrineRelViewBinder prineRelViewBinder) {
        // An app's own layout may have no ad_flurry holder.
        LinearLayout adChoicesView = view.findViewById(R.id.ad_flurry);
        if (adChoicesView != null) adChoicesView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeAdChoicesView(View view) {
        // This mirrors addAdChoicesView and hides the ad_flurry holder only when the layout
        // contains one.
        LinearLayout adChoicesView = view.findViewById(R.id.ad_flurry);
        if (adChoicesView != null) adChoicesView.setVisibility(View.GONE);

    }
}
