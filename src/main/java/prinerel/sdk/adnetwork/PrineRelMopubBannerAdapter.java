/*
 * Adapts MoPub ads to PrineRel's banner interface, loading either a MoPubView banner or a
 * MoPubNative native ad for the response item's ad space id. Both load paths first check the
 * shared "MOPUB" init adapter. If its init has not completed, they hand it a listener that reruns
 * the same load afterwards, and they return false. A successful load stores the ad in mAd and
 * calls onAmrReady, a failed load calls onAmrFail, and clicks go to onAmrClick. The destroy and
 * view methods cast mAd back to the type their matching load path stored, so banner methods assume
 * loadBanner succeeded and native ones assume loadNative did.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.R;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.base.PrineRelLocation;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.mopub.network.Networking;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

public class PrineRelMopubBannerAdapter extends PrineRelBannerInterface {
    /**
     * Holds the MoPubNative request while it is in flight, so onFailNativeAd can destroy it; it is
     * cleared once an ad arrives.
     */
    private MoPubNative requestedNativeAd;

    public PrineRelMopubBannerAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);

        // Networking.useHttps is a static MoPub setting, so turning it on here is not limited to
        // this adapter's requests.
        if (PrineRel.getInstance().getConfiguration().useHttps())
            Networking.useHttps(true);
    }

    @Override
    public boolean loadBanner(final WeakReference<Activity> activity) {
        // Until MoPub init completes, the load is deferred: the listener repeats loadBanner with
        // the same activity reference on success or reports failure on error, and false tells the
        // caller nothing was requested yet.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").isInitCompleted) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").setInitListener(new PrineRelInitializationListener() {
                public void onInitialized() {
                    loadBanner(activity);
                }

                public void onError(String result) {
                    onAmrFail();
                }
            });
            return false;
        }
        // The view is built on the application context, so the activity argument plays no part in
        // a banner load.
        final MoPubView ad = new MoPubView(PrineRel.getInstance().getContext().getApplicationContext());
        ad.setAdUnitId(mBannerResponseItem.AdSpaceId);
        ad.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                // mAd is set only on success, so getBannerAdView and destroyBanner see this view
                // only after onAmrReady has fired.
                mAd = ad;
                onAmrReady();
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                // A failed view is destroyed and never stored in mAd.
                if (ad != null)
                    ad.destroy();
                onAmrFail();
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                onAmrClick();
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {

            }
        });

        // Location is attached only when PrineRel location tracking has started and already has a
        // fix.
        if (PrineRelLocation.isStarted() && PrineRelLocation.getInstance().isFound()) {
            ad.setLocation(PrineRelLocation.getInstance().location());
        }
        String keywords = getMopubKeywords();
        // The keyword string is empty when age is 0 or less and gender is neither 0 nor 1; nothing
        // is set then.
        if (keywords.length() > 0)
            ad.setKeywords(keywords);
        // With autorefresh off, the view keeps the single ad loaded here instead of replacing it
        // on a timer.
        ad.setAutorefreshEnabled(false);
        ad.loadAd();
        return true;
    }


    @Override
    protected boolean loadNative(final WeakReference<Activity> activity) {
        // The PrineRel binder's ids are needed below to build MoPub's ViewBinder, so without one
        // the load fails at once.
        if (mBinder == null) {
            onAmrFail();
            return false;
        }
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").isInitCompleted) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").setInitListener(new PrineRelInitializationListener() {
                public void onInitialized() {
                    loadNative(activity);
                }

                public void onError(String result) {
                    onAmrFail();
                }
            });
            return false;
        }
        MoPubNative ad = new MoPubNative(PrineRel.getInstance().getContext(), mBannerResponseItem.AdSpaceId, new MoPubNative.MoPubNativeNetworkListener() {
            public void onNativeLoad(NativeAd nativeAd) {
                nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                    @Override
                    public void onImpression(View view) {

                    }

                    @Override
                    public void onClick(View view) {
                        onAmrClick();
                    }
                });
                // The loaded NativeAd now lives in mAd, and dropping the pending request keeps a
                // later onFailNativeAd from destroying the MoPubNative behind it.
                requestedNativeAd = null;
                mAd = nativeAd;
                // Both flags are set because the request below asks for ICON_IMAGE and MAIN_IMAGE.
                hasAdIcon = true;
                hasAdImage = true;
                onAmrReady();
            }

            public void onNativeFail(NativeErrorCode errorCode) {
                onFailNativeAd();
            }
        });
        requestedNativeAd = ad;
        // Maps each PrineRel binder id onto MoPub's ViewBinder so the static renderer knows which
        // child views get the title, text, icon, main image and call-to-action.
        ViewBinder mopubViewBinder = new ViewBinder.Builder(mBinder.layoutId)
                .titleId(mBinder.titleId)
                .textId(mBinder.textId)
                .iconImageId(mBinder.iconImageId)
                .mainImageId(mBinder.mainImageId)
                .callToActionId(mBinder.callToActionId)
                .build();
        MoPubStaticNativeAdRenderer renderer = new MoPubStaticNativeAdRenderer(mopubViewBinder);
        ad.registerAdRenderer(renderer);
        // These are the assets requested from MoPub for each native ad.
        EnumSet<RequestParameters.NativeAdAsset> assets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.STAR_RATING);
        final RequestParameters.Builder parameters = new RequestParameters.Builder();
        parameters.desiredAssets(assets);

        if (PrineRelLocation.isStarted() && PrineRelLocation.getInstance().isFound())
            parameters.location(PrineRelLocation.getInstance().location());

        String keywords = getMopubKeywords();
        if (keywords.length() > 0)
            parameters.keywords(keywords);

        ad.makeRequest(parameters.build());
        return true;
    }

    /**
     * Destroys the pending request if one is still held, then reports failure; a null request just
     * reports failure.
     */
    private void onFailNativeAd() {
        if (requestedNativeAd != null) {
            requestedNativeAd.destroy();
            requestedNativeAd = null;
        }
        onAmrFail();
    }

    /**
     * Valid only after a successful loadBanner, since mAd is cast to MoPubView.
     */
    @Override
    public void destroyBanner() {
        ((MoPubView) mAd).destroy();
        clearParentView();
    }

    /**
     * Valid only after a successful loadNative, since mAd is cast to NativeAd.
     */
    @Override
    protected void destroyNative() {
        ((NativeAd) mAd).destroy();
        clearParentView();
    }

    @Override
    protected void resumeBanner() {

    }

    @Override
    protected void pauseBanner() {

    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        // Returns the MoPubView stored in mAd.
        return (View) mAd;
    }

    /**
     * Inflates the binder's layout without a parent. renderAdView fills it through the renderer
     * registered in loadNative, and prepare hooks it up for MoPub's impression and click tracking.
     */
    private View prepareNativeAd(LayoutInflater inflater, PrineRelViewBinder binder) {
        View view = inflater.inflate(binder.layoutId, null);
        NativeAd ad = (NativeAd) mAd;
        ad.createAdView(PrineRel.getInstance().getContext(), null);
        ad.renderAdView(view);
        ad.prepare(view);
        return view;
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder binder, WeakReference<Activity> activity, ViewGroup parent) {
        // Renders with the adapter's own mBinder, the one whose ids built the MoPub ViewBinder, so
        // the inflated layout matches the registered renderer.
        return prepareNativeAd(inflater, mBinder);
    }

    @Override
    public void addAdChoicesView(View v, PrineRelViewBinder binder) {
        // An app's own layout may have no ad_mopub view.
        ImageView imageView = v.findViewById(R.id.ad_mopub);
        if (imageView != null) imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeAdChoicesView(View v) {
        ImageView imageView = v.findViewById(R.id.ad_mopub);
        // Reverses addAdChoicesView; a layout without the view is left alone.
        if (imageView != null) imageView.setVisibility(View.GONE);
    }

    /**
     * Builds the MoPub keyword string from the age and gender set on PrineRel. For example, age 25
     * with gender 1 gives "m_age:25,m_gender:f". With no age set, the result starts with a leading
     * comma, such as ",m_gender:m". An age of 0 or less is left out, and any gender other than 0
     * or 1 adds nothing.
     */
    private String getMopubKeywords() {
        String keywords = "";
        if (PrineRel.getInstance().getAge() > 0) {
            keywords += "m_age:" + PrineRel.getInstance().getAge();
        }

        switch (PrineRel.getInstance().getGender()) {
            case 0:
                keywords += ",m_gender:m";
                break;
            case 1:
                keywords += ",m_gender:f";
                break;
        }

        return keywords;
    }

    @Override
    public boolean isActivityRequiredForLoad(Activity activity) {
        // Returns false only for the "banner" type, whose view is built on the application
        // context; every other type reports that an activity is needed.
        return !mBannerResponseItem.Type.equals("banner");
    }
}
