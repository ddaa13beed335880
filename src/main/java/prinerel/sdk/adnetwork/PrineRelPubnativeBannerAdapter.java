/*
 * Wraps Pubnative for two placement kinds: a feed banner and a native ad drawn into an
 * app-supplied layout. Each load method starts an asynchronous request and returns true at once.
 * On success it stores the ad in mAd before calling onAmrReady. The matching view getter casts mAd
 * back, so getBannerAdView expects a finished loadBanner and getNativeAdView a finished
 * loadNative. Both loads use the first PUBNATIVE init id and the placement's AdSpaceId.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrinerelImageLoader;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

import net.pubnative.library.feed.banner.PubnativeFeedBanner;
import net.pubnative.library.request.PubnativeRequest;
import net.pubnative.library.request.model.PubnativeAdModel;

public class PrineRelPubnativeBannerAdapter extends PrineRelBannerInterface {

    public PrineRelPubnativeBannerAdapter(PrineRelBannerResponseItem bannerResponseItem) {
        super(bannerResponseItem);
    }

    @Override
    public boolean loadBanner(final WeakReference<Activity> activity) {

        PubnativeFeedBanner ad = new PubnativeFeedBanner();

        // mAd is set only in the load-finish callback, so a failed load leaves mAd as it was.
        // Impression confirmations are ignored and clicks are forwarded.
        ad.setListener(new PubnativeFeedBanner.Listener() {
                           @Override
                           public void onPubnativeFeedBannerLoadFinish(PubnativeFeedBanner pubnativeFeedBanner) {
                               mAd = ad;
                               onAmrReady();
                           }

                           @Override
                           public void onPubnativeFeedBannerLoadFailed(PubnativeFeedBanner pubnativeFeedBanner, Exception e) {
                               onAmrFail();
                           }

                           @Override
                           public void onPubnativeFeedBannerImpressionConfirmed(PubnativeFeedBanner pubnativeFeedBanner) {
                           }

                           @Override
                           public void onPubnativeFeedBannerClick(PubnativeFeedBanner pubnativeFeedBanner) {
                               onAmrClick();
                           }
                       }

        );

        ad.load(activity.get(), PrineRel.getInstance().getInitId("PUBNATIVE")[0], mBannerResponseItem.AdSpaceId);
        // true only reports that the request was started; success or failure arrives later through
        // the listener.
        return true;

    }

    @Override
    protected boolean loadNative(final WeakReference<Activity> activity) {

        PubnativeRequest request = new PubnativeRequest();
        request.setParameter("apptoken", PrineRel.getInstance().getInitId("PUBNATIVE")[0]);
        request.setParameter("zoneid", mBannerResponseItem.AdSpaceId);
        request.setParameterArray("af", new String[]{"title", "description", "cta", "rating", "icon", "banner", "vast2"});
        request.start(activity.get(), new PubnativeRequest.Listener() {
            @Override
            public void onPubnativeRequestSuccess(PubnativeRequest pubnativeRequest, List<PubnativeAdModel> ads) {
                // Only the first returned ad is kept, and a null or empty list counts as a
                // failure. hasAdIcon and hasAdImage record whether the icon and banner URLs are
                // present, and they are set before ready is signalled.
                if (ads != null && ads.size() > 0) {
                    mAd = ads.get(0);
                    hasAdIcon = ads.get(0).getIconUrl() != null;
                    hasAdImage = ads.get(0).getBannerUrl() != null;
                    onAmrReady();
                } else onAmrFail();
            }

            @Override
            public void onPubnativeRequestFailed(PubnativeRequest pubnativeRequest, Exception e) {
                onAmrFail();
            }
        });
        return true;
    }

    @Override
    protected View getBannerAdView(final WeakReference<Activity> activity) {
        // Requires mAd to hold the PubnativeFeedBanner stored by loadBanner's finish callback.
        return ((PubnativeFeedBanner) mAd).getView();
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder binder, WeakReference<Activity> activity, ViewGroup container) {

        PubnativeAdModel ad = (PubnativeAdModel) mAd;
        // Inflated with attachToRoot false, so the returned view is not yet added to container.
        View view = inflater.inflate(binder.layoutId, container, false);

        PrinerelImageLoader.getInstance().loadAdIcon(ad.getIconUrl(), binder.rounded, view.findViewById(binder.iconImageId));
        // The cover call receives both the background and the main image views from the binder.
        PrinerelImageLoader.getInstance().loadAdCover(ad.getBannerUrl(), binder.rounded, view.findViewById(binder.backImageId), view.findViewById(binder.mainImageId));

        TextView text = view.findViewById(binder.textId);
        // The description view may be absent from the layout. Title and call-to-action are set
        // without a null check, so the layout must contain both ids.
        if (text != null) {
            text.setText(ad.getDescription());
        }
        TextView title = view.findViewById(binder.titleId);
        title.setText(ad.getTitle());
        TextView button = view.findViewById(binder.callToActionId);
        button.setText(ad.getCtaText());


        // Tracking is attached to the whole inflated view. Only clicks are forwarded, and
        // open-offer and impression events are ignored.
        ad.startTracking(view, new PubnativeAdModel.Listener() {
            @Override
            public void onPubnativeAdModelOpenOffer(PubnativeAdModel pubnativeAdModel) {

            }

            @Override
            public void onPubnativeAdModelClick(PubnativeAdModel pubnativeAdModel, View view) {
                onAmrClick();
            }

            @Override
            public void onPubnativeAdModelImpression(PubnativeAdModel pubnativeAdModel, View view) {

            }
        });
        return view;
    }

}
