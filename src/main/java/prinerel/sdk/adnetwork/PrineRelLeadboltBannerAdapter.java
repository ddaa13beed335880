/*
 * Loads a LeadBolt native ad and binds it into a layout described by a PrineRelViewBinder.
 * loadNative installs a global native listener and requests ads. It keeps the first loaded ad in
 * mAd and records whether that ad has an icon and an image. getNativeAdView casts mAd, so it
 * relies on a prior onAmrReady. It inflates the binder layout, fills it with the icon, cover,
 * description, title and call to action, and registers the view for clicks; destroyNative
 * unregisters it.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrinerelImageLoader;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.apptracker.android.nativead.ATNativeAd;
import com.apptracker.android.nativead.ATNativeAdCollection;
import com.apptracker.android.nativead.ATNativeAdImageType;
import com.apptracker.android.nativead.ATNativeListener;
import com.apptracker.android.track.AppTracker;

import java.lang.ref.WeakReference;
import java.util.List;

public class PrineRelLeadboltBannerAdapter extends PrineRelBannerInterface {

    public PrineRelLeadboltBannerAdapter(PrineRelBannerResponseItem zone) {
        super(zone);

    }

    @Override
    protected boolean loadNative(final WeakReference<Activity> activity) {
        ATNativeListener atNativeListener = new ATNativeListener() {
            @Override
            public void onAdsLoaded(ATNativeAdCollection atNativeAdCollection) {
                List<ATNativeAd> adsNative = atNativeAdCollection.getAds();
                // Only the first ad is used; an empty collection or an unloaded first ad reports
                // fail.
                if (adsNative.size() > 0 && adsNative.get(0).isAdLoaded()) {
                    mAd = adsNative.get(0);
                    hasAdIcon = adsNative.get(0).getIconUrl() != null;
                    // hasAdImage is true when either the portrait or the landscape image URL
                    // exists.
                    hasAdImage = adsNative.get(0).getImageUrlPortrait() != null || adsNative.get(0).getImageUrlLandscape() != null;
                    onAmrReady();
                } else {
                    onAmrFail();
                }
            }

            @Override
            public void onAdClicked(ATNativeAd atNativeAd) {
                onAmrClick();
            }

            @Override
            public void onAdsFailed(String s) {
                onAmrFail();
            }
        };
        AppTracker.setNativeListener(atNativeListener);
        AppTracker.loadNativeAds();
        // Returns true at once; the real result arrives later through the listener callbacks.
        return true;
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder binder, WeakReference<Activity> activityWeakReference, ViewGroup parent) {
        ATNativeAd nativeAd = (ATNativeAd) mAd;
        // The view is inflated against the parent without being attached, so the caller decides
        // where it goes.
        final View view = inflater.inflate(binder.layoutId, parent, false);
        // Unregistering first detaches the ad from any view it was bound to before.
        nativeAd.unregisterView();
        PrinerelImageLoader.getInstance().loadAdIcon(nativeAd.getIconUrl(), binder.rounded, view.findViewById(binder.iconImageId));
        // The cover downloads asynchronously and may finish after this view is returned. A null
        // bitmap is ignored, and the back and main image views are both optional.
        nativeAd.downloadImage(ATNativeAdImageType.ATNativeAdImageTypeCover, new ATNativeAd.DownloadTaskListener() {
            @Override
            public void onDownloadCompleted(Bitmap bitmap) {
                if (bitmap == null) return;
                ImageView backView = view.findViewById(binder.backImageId);
                if (backView != null) {
                    backView.setImageBitmap(bitmap);
                }
                ImageView mainView = view.findViewById(binder.mainImageId);
                if (mainView != null) {
                    // Rounded binders get a RoundedDrawable that uses the loader's corner radius
                    // and cover margin.
                    if (binder.rounded)
                        mainView.setImageDrawable(new PrinerelImageLoader.RoundedDrawable(bitmap, PrinerelImageLoader.CORNER_RADIUS, PrinerelImageLoader.COVER_MARGIN));
                    else
                        mainView.setImageBitmap(bitmap);
                }
            }
        });

        // Only the description view is optional; the layout must contain the title and
        // call-to-action ids.
        TextView textView = view.findViewById(binder.textId);
        if (textView != null) textView.setText(nativeAd.getDescription());
        TextView titleView = view.findViewById(binder.titleId);
        titleView.setText(nativeAd.getTitle());
        TextView callToActionView = view.findViewById(binder.callToActionId);
        callToActionView.setText(nativeAd.getCallToAction());
        // Registration comes after all content is set, tying clicks on this view to onAdClicked.
        nativeAd.registerViewForInteraction(view);
        return view;
    }

    @Override
    protected void destroyNative() {
        ((ATNativeAd) mAd).unregisterView();
    }
}
