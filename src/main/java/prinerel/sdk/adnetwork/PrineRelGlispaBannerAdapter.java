/*
 * Loads Avocarrot banners and native ads and builds their views. Loading a banner picks a size
 * from the zone and the screen width, and stores the loaded BannerAd in mAd. Loading a native ad
 * stores the NativeAssets in mAd and keeps the NativeAssetsAd in a field. The view methods cast
 * mAd to the type their load produced, so each view method is valid only after the matching load
 * has reported ready. Native views are filled from the assets and then registered for clicks and
 * impressions. The ad choices methods add or clear the provider icon in an R.id.ad_choices holder.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.R;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelUtil;
import prinerel.sdk.base.PrinerelImageLoader;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avocarrot.sdk.banner.BannerAd;
import com.avocarrot.sdk.banner.BannerAdPool;
import com.avocarrot.sdk.banner.listeners.BannerAdCallback;
import com.avocarrot.sdk.mediation.BannerSize;
import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.NativeAssetsAd;
import com.avocarrot.sdk.nativeassets.NativeAssetsAdPool;
import com.avocarrot.sdk.nativeassets.NativeAssetsConfig;
import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;
import com.avocarrot.sdk.nativeassets.model.AdChoice;
import com.avocarrot.sdk.nativeassets.model.NativeAssets;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class PrineRelGlispaBannerAdapter extends PrineRelBannerInterface {

    public PrineRelGlispaBannerAdapter(PrineRelBannerResponseItem bannerResponseItem) {
        super(bannerResponseItem);
    }

    @Override
    public boolean loadBanner(WeakReference<Activity> activity) {
        // The container starts at 320x50 dp. The size checks below may replace it.
        FrameLayout adView = new FrameLayout(PrineRel.getInstance().getContext());
        adView.setLayoutParams(new LinearLayout.LayoutParams(PrineRelUtil.getDip(320), PrineRelUtil.getDip(50)));

        BannerSize bannerSize = BannerSize.BANNER_SIZE_320x50;
        if (mBannerResponseItem.ZoneSize == 90) {
            // 728x90 is used only when the screen is at least 728 dp wide; narrower screens keep
            // 320x50 for a 90 zone.
            if (PrineRel.getInstance().getContext().getApplicationContext().getResources().getDisplayMetrics().widthPixels >= PrineRelUtil.getDip(728)) {
                bannerSize = BannerSize.BANNER_SIZE_728x90;
                adView.setLayoutParams(new LinearLayout.LayoutParams(PrineRelUtil.getDip(728), PrineRelUtil.getDip(90)));
            }
        } else if (mBannerResponseItem.ZoneSize == 250) {
            bannerSize = BannerSize.BANNER_SIZE_300x250;
            adView.setLayoutParams(new LinearLayout.LayoutParams(PrineRelUtil.getDip(300), PrineRelUtil.getDip(250)));
        }

        BannerAdPool.load(PrineRel.getInstance().getActivity(), mBannerResponseItem.AdSpaceId, adView, bannerSize, new BannerAdCallback() {
            @Override
            public void onAdLoaded(BannerAd bannerAd) {
                // Auto refresh is turned off, so the SDK does not swap the creative that was
                // reported ready.
                bannerAd.setAutoRefreshEnabled(false);
                mAd = bannerAd;
                onAmrReady();
            }

            @Override
            public void onAdFailed(BannerAd bannerAd, ResponseStatus responseStatus) {
                onAmrFail();
            }

            @Override
            public void onAdOpened(BannerAd bannerAd) {

            }

            @Override
            public void onAdClicked(BannerAd bannerAd) {
                onAmrClick();
            }

            @Override
            public void onAdClosed(BannerAd bannerAd) {

            }
        });
        // Returning true only means a request was started. The result arrives later through
        // onAmrReady or onAmrFail.
        return true;
    }

    @Override
    public void destroyBanner() {
        // mAd is null when no banner has loaded, and then there is nothing to release.
        if (mAd != null) {
            ((BannerAd) mAd).onActivityDestroyed();
        }
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        // This cast needs mAd to hold the BannerAd from a successful loadBanner.
        return ((BannerAd) mAd).getContainerView();
    }

    /**
     * The ad object is kept apart from mAd, which holds only the assets. It is needed to register
     * views and to destroy the ad.
     */
    private NativeAssetsAd nativeAssetsAd;

    @Override
    public boolean loadNative(WeakReference<Activity> activity) {
        // The icon, the main image and the ad choices icon are all requested for prefetch before
        // the load is reported.
        nativeAssetsAd = NativeAssetsAdPool.load(PrineRel.getInstance().getContext(), mBannerResponseItem.AdSpaceId, new NativeAssetsConfig.Builder()
                        .prefetchIcon(true)
                        .prefetchImage(true)
                        .prefetchAdChoiceIcon(true),
                new NativeAssetsAdCallback() {
                    @Override
                    public void onAdLoaded(NativeAssetsAd ad, NativeAssets nativeAssets) {
                        mAd = nativeAssets;
                        // These flags use the same URL checks as getNativeAdView, so they match
                        // the images that will actually be loaded.
                        hasAdIcon = nativeAssets.getIcon() != null && nativeAssets.getIcon().getUrl() != null;
                        hasAdImage = nativeAssets.getImage() != null && nativeAssets.getImage().getUrl() != null;
                        onAmrReady();
                    }

                    @Override
                    public void onAdFailed(NativeAssetsAd nativeAssetsAd, ResponseStatus responseStatus) {
                        onAmrFail();
                    }

                    @Override
                    public void onAdOpened(NativeAssetsAd nativeAssetsAd) {

                    }

                    @Override
                    public void onAdClicked(NativeAssetsAd nativeAssetsAd) {
                        onAmrClick();
                    }
                }
        );
        return true;
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder binder, WeakReference<Activity> activity, ViewGroup parent) {
        NativeAssets nativeAssets = (NativeAssets) mAd;
        // The view is inflated against the parent for its layout params but not attached.
        // Attaching is left to the caller.
        View view = inflater.inflate(binder.layoutId, parent, false);

        if (nativeAssets.getIcon() != null && nativeAssets.getIcon().getUrl() != null) {
            PrinerelImageLoader.getInstance().loadAdIcon(nativeAssets.getIcon().getUrl(), binder.rounded, view.findViewById(binder.iconImageId));
        }

        if (nativeAssets.getImage() != null && nativeAssets.getImage().getUrl() != null) {
            // The cover URL is passed to loadAdCover with both the back image view and the main
            // image view.
            PrinerelImageLoader.getInstance().loadAdCover(nativeAssets.getImage().getUrl(), binder.rounded, view.findViewById(binder.backImageId), view.findViewById(binder.mainImageId));
        }

        // The body text view is optional. The title and call-to-action ids must resolve in the
        // binder's layout, because their views are used without a null check.
        TextView textView = view.findViewById(binder.textId);
        if (textView != null) {
            textView.setText(nativeAssets.getText());
        }

        textView = view.findViewById(binder.titleId);
        textView.setText(nativeAssets.getTitle());

        textView = view.findViewById(binder.callToActionId);
        textView.setText(nativeAssets.getCallToAction());

        // textView now holds the call-to-action view, so clicks are registered on the whole ad
        // view and on that view.
        nativeAssetsAd.registerViewsForClick(Arrays.asList(view, textView));
        nativeAssetsAd.registerViewForImpression(view);

        return view;
    }

    @Override
    public void addAdChoicesView(View nativeView, PrineRelViewBinder binder) {
        // The guard checks nativeAssetsAd, but the cast below still needs mAd to hold the
        // NativeAssets from a successful loadNative.
        if (nativeAssetsAd != null) {
            AdChoice adChoice = ((NativeAssets) mAd).getAdChoice();
            LinearLayout adChoicesView = nativeView.findViewById(R.id.ad_choices);

            // An app's own layout may have no ad choices holder; then there is nothing to show.
            if (adChoice != null && adChoicesView != null) {
                ImageView imageView = new ImageView(PrineRel.getInstance().getContext());
                imageView.setImageDrawable(adChoice.getIcon().getDrawable());
                // The icon is fixed at 12 by 12 dp.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(PrineRelUtil.getDip(12), PrineRelUtil.getDip(12)));

                // The holder is cleared first, so repeated calls leave only one icon.
                adChoicesView.removeAllViews();
                adChoicesView.addView(imageView);

                nativeAssetsAd.registerAdChoiceViewForClick(adChoicesView);
                adChoicesView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void removeAdChoicesView(View nativeView) {
        // Reverses addAdChoicesView: the holder is emptied and hidden when the layout has one.
        LinearLayout adChoicesView = nativeView.findViewById(R.id.ad_choices);
        if (adChoicesView != null) {
            adChoicesView.removeAllViews();
            adChoicesView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void destroyNative() {
        // The field keeps its reference after destroy is called.
        if (nativeAssetsAd != null)
            nativeAssetsAd.destroy();
    }
}
