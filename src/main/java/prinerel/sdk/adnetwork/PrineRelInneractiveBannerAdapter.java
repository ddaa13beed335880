/*
 * Loads Inneractive ads for the PrineRel banner slot as either a view banner or an in-feed native
 * ad, reporting through onAmrReady, onAmrFail and onAmrClick. Each load creates an ad spot,
 * attaches a unit controller and sets a request listener. It then sends a request built from
 * AdSpaceId, the user's interests and the age and gender from getUserConfig, returns true at once,
 * and receives the outcome through the listener. On success the banner path stores a bound
 * LinearLayout in mAd and the native path stores its controller; the view getters and
 * destroyNative cast mAd back to those types.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdRequestWithNative;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdUnitController;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdViewBinder;
import com.fyber.inneractive.sdk.external.InneractiveUserConfig;

import java.lang.ref.WeakReference;

public class PrineRelInneractiveBannerAdapter extends PrineRelBannerInterface {

    public PrineRelInneractiveBannerAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
    }

    /**
     * Banner controller only, released by destroyBanner; the native controller lives in mAd
     * instead.
     */
    private InneractiveAdViewUnitController controller;

    @Override
    protected boolean loadBanner(WeakReference<Activity> activity) {

        // Each call replaces the field, so destroyBanner reaches only the controller from the
        // latest banner load.
        controller = new InneractiveAdViewUnitController();
        InneractiveAdSpot ad = InneractiveAdSpotManager.get().createSpot();

        ad.addUnitController(controller);

        // The listener is set before requestAd, so the result of this request reaches it.
        ad.setRequestListener(new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveSuccessfulAdRequest(final InneractiveAdSpot inneractiveAdSpot) {

                // Click events are wired only after a successful request, and onAdClicked is the
                // only event passed on.
                controller.setEventsListener(new InneractiveAdViewEventsListener() {
                    @Override
                    public void onAdImpression(final InneractiveAdSpot inneractiveAdSpot) {

                    }

                    @Override
                    public void onAdClicked(final InneractiveAdSpot inneractiveAdSpot) {
                        onAmrClick();
                    }

                    @Override
                    public void onAdWillCloseInternalBrowser(final InneractiveAdSpot inneractiveAdSpot) {

                    }

                    @Override
                    public void onAdWillOpenExternalApp(final InneractiveAdSpot inneractiveAdSpot) {

                    }

                    @Override
                    public void onAdExpanded(final InneractiveAdSpot inneractiveAdSpot) {

                    }

                    @Override
                    public void onAdResized(final InneractiveAdSpot inneractiveAdSpot) {

                    }

                    @Override
                    public void onAdCollapsed(final InneractiveAdSpot inneractiveAdSpot) {

                    }
                });

                // The view is built from the PrineRel context rather than the activity, so it stays
                // usable after the activity is gone.
                LinearLayout container = new LinearLayout(PrineRel.getInstance().getContext());
                // bindView puts the ad content in the container, which becomes mAd and is what
                // getBannerAdView returns.
                controller.bindView(container);

                mAd = container;

                onAmrReady();
            }

            @Override
            public void onInneractiveFailedAdRequest(final InneractiveAdSpot inneractiveAdSpot, final InneractiveErrorCode inneractiveErrorCode) {
                onAmrFail();
            }
        });

        // AdSpaceId goes in as a string and is not parsed, so this method has no local failure
        // path.
        InneractiveAdRequest request = new InneractiveAdRequest(mBannerResponseItem.AdSpaceId);

        // Keywords are set only when interests are non-null.
        if (PrineRel.getInstance().getInterests() != null) {
            request.setKeywords(PrineRel.getInstance().getInterests());
        }

        request.setUserParams(getUserConfig());

        ad.requestAd(request);
        return true;
    }

    @Override
    protected boolean loadNative(WeakReference<Activity> activity) {

        InneractiveAdSpot ad = InneractiveAdSpotManager.get().createSpot();
        // Local controller; on success it is stored in mAd, which getNativeAdView and
        // destroyNative cast back.
        InneractiveNativeAdUnitController controller = new InneractiveNativeAdUnitController();

        ad.setRequestListener(new InneractiveAdSpot.RequestListener() {

            @Override
            public void onInneractiveSuccessfulAdRequest(final InneractiveAdSpot inneractiveAdSpot) {

                controller.setEventsListener(new InneractiveNativeAdEventsListener() {
                    @Override
                    public void onAdImpression(final InneractiveAdSpot inneractiveAdSpot) {

                    }

                    @Override
                    public void onAdClicked(final InneractiveAdSpot inneractiveAdSpot) {
                        onAmrClick();
                    }

                    @Override
                    public void onAdWillCloseInternalBrowser(final InneractiveAdSpot inneractiveAdSpot) {

                    }

                    @Override
                    public void onAdWillOpenExternalApp(final InneractiveAdSpot inneractiveAdSpot) {

                    }

                    @Override
                    public void onAdExpanded(final InneractiveAdSpot inneractiveAdSpot) {
                    }

                    @Override
                    public void onAdCollapsed(final InneractiveAdSpot inneractiveAdSpot) {

                    }
                });
                mAd = controller;
                // Both flags are set true without inspecting the response; the request below marks
                // the icon as required and asks for image-only main content.
                hasAdIcon = true;
                hasAdImage = true;
                onAmrReady();
            }

            @Override
            public void onInneractiveFailedAdRequest(final InneractiveAdSpot inneractiveAdSpot, final InneractiveErrorCode inneractiveErrorCode) {
                onAmrFail();
            }
        });

        // The controller is attached after the listener is set and before the request is sent.
        ad.addUnitController(controller);

        InneractiveAdRequestWithNative request = new InneractiveAdRequestWithNative(mBannerResponseItem.AdSpaceId);

        // Title, action and icon are required and the description is optional; the main asset must
        // be at least 300 by 250 and the icon at least 30 by 30.
        request.setIsInFeed(true)
                .setTitleAssetMode(InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED)
                .setActionAssetMode(InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED)
                .setIconAssetMode(InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED)
                .setDescriptionAssetMode(InneractiveAdRequestWithNative.NativeAssetMode.OPTIONAL)
                .setMode(InneractiveAdRequestWithNative.Mode.NATIVE_AD_IMAGE_ONLY)
                .setMainAssetMinSize(300, 250)
                .setIconMinSize(30, 30);

        if (PrineRel.getInstance().getInterests() != null) {
            request.setKeywords(PrineRel.getInstance().getInterests());
        }

        request.setUserParams(getUserConfig());

        ad.requestAd(request);

        return true;
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder prineRelViewBinder, WeakReference<Activity> activity, ViewGroup root) {

        // Inflated without attaching, then handed to the controller, which fills the views named
        // by the binder.
        View view = inflater.inflate(prineRelViewBinder.layoutId, root, false);

        // The binder maps PrineRel layout ids to Inneractive asset slots; the main image view hosts
        // the content.
        InneractiveNativeAdViewBinder nativeAdViewBinder = new InneractiveNativeAdViewBinder.Builder()
                .setContentHostViewId(prineRelViewBinder.mainImageId)
                .setIconViewId(prineRelViewBinder.iconImageId)
                .setTitleViewId(prineRelViewBinder.titleId)
                .setDescriptionViewId(prineRelViewBinder.textId)
                .setActionButtonViewId(prineRelViewBinder.callToActionId)

                .build();

        ((InneractiveNativeAdUnitController) mAd).bindView(nativeAdViewBinder, view);

        return view;
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        // Returns the LinearLayout built in the banner success callback.
        return (View) mAd;
    }

    @Override
    protected void destroyBanner() {
        // controller is null when loadBanner never ran on this adapter.
        if (controller != null) {
            controller.destroy();
        }
    }

    /**
     * The cast needs mAd to hold the native controller from a successful loadNative.
     */
    @Override
    protected void destroyNative() {
        ((InneractiveNativeAdUnitController) mAd).destroy();
    }

    /**
     * A new config is built for each request; age is set only when positive, and gender values
     * other than 0 and 1 leave gender unset.
     */
    private InneractiveUserConfig getUserConfig() {
        InneractiveUserConfig userConfig = new InneractiveUserConfig();

        if (PrineRel.getInstance().getAge() > 0) {
            userConfig.setAge(PrineRel.getInstance().getAge());
        }

        // 0 = male, 1 = female
        switch (PrineRel.getInstance().getGender()) {
            case 1:
                userConfig.setGender(InneractiveUserConfig.Gender.FEMALE);
                break;
            case 0:
                userConfig.setGender(InneractiveUserConfig.Gender.MALE);
                break;
        }

        return userConfig;
    }
}
