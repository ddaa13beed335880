/*
 * Adapts the Inneractive full-screen ad spot to the shared full-screen callbacks. loadInterstitial
 * builds a spot that holds a unit controller with a video content controller, fills the request
 * with the age, gender and interests held by PrineRel, and sends it. A successful request wires
 * the event listeners and stores the controller in mAd, which showInterstitial and
 * destroyInterstitial then cast and use. The video methods each delegate to their interstitial
 * counterparts, so both formats share one controller and one set of callbacks.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUserConfig;
import com.fyber.inneractive.sdk.external.VideoContentListener;

public class PrineRelInneractiveFullScreenAdapter extends PrineRelFullScreenInterface {

    @Override
    protected void showVideo() {
        showInterstitial();
    }

    @Override
    protected void destroyVideo() {
        destroyInterstitial();
    }

    @Override
    protected void destroyInterstitial() {
        ((InneractiveFullscreenUnitController) mAd).destroy();
    }

    public PrineRelInneractiveFullScreenAdapter(PrineRelBannerResponseItem zone) {
        super(zone);
        // Both singleton flags are cleared here, while the IronSource adapter sets isSingleton;
        // the base class reads them.
        isSingleton = false;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadVideo() {
        loadInterstitial();
    }

    @Override
    protected void showInterstitial() {
        ((InneractiveFullscreenUnitController) mAd).show(PrineRel.getInstance().getContext());
    }

    @Override
    protected void loadInterstitial() {
        // A fresh controller pair is built on each load; the previous mAd stays in place until a
        // successful request replaces it.
        final InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController();
        final InneractiveFullscreenVideoContentController videoController = new InneractiveFullscreenVideoContentController();

        final InneractiveAdSpot interstitialAdSpot = InneractiveAdSpotManager.get().createSpot();
        // The spot owns the unit controller and the unit controller owns the video controller;
        // this nesting must exist before requestAd.
        interstitialAdSpot.addUnitController(controller);
        controller.addContentController(videoController);

        // The request listener is installed before requestAd below, so the result callback cannot
        // arrive with no listener attached.
        interstitialAdSpot.setRequestListener(new InneractiveAdSpot.RequestListener() {

            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
                // Event listeners are attached only after a successful request. Clicks go to
                // onAmrClick and dismissals to onAmrDismiss; impression, external-app and browser
                // events are ignored.
                controller.setEventsListener(new InneractiveFullscreenAdEventsListener() {

                    @Override
                    public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
                    }

                    @Override
                    public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                        onAmrClick();
                    }

                    @Override
                    public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
                    }

                    @Override
                    public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
                    }

                    @Override
                    public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
                        onAmrDismiss();
                    }
                });

                // Playback completion is the only video event forwarded, as onAmrComplete;
                // progress and player errors are dropped.
                videoController.setEventsListener(new VideoContentListener() {

                    @Override
                    public void onProgress(int totalDuration, int remainingDuration) {
                    }

                    @Override
                    public void onCompleted() {
                        onAmrComplete();
                    }

                    @Override
                    public void onPlayerError() {
                    }
                });

                // mAd is set only on success, so show and destroy before a successful load cast a
                // null or stale controller.
                mAd = controller;
                // onAmrReady runs after mAd is assigned, so a show triggered from the ready
                // callback finds the controller.
                onAmrReady();
            }

            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot,
                    InneractiveErrorCode inneractiveErrorCode) {
                // The error code is discarded; every failed request is reported as a plain
                // onAmrFail.
                onAmrFail();
            }
        });
        // The zone's AdSpaceId is the spot id sent to Inneractive.
        InneractiveAdRequest request = new InneractiveAdRequest(mBannerResponseItem.AdSpaceId);
        InneractiveUserConfig userConfig = new InneractiveUserConfig();
        // Age is sent only when positive; 0 or a negative value leaves it unset.
        if (PrineRel.getInstance().getAge() > 0) {
            userConfig.setAge(PrineRel.getInstance().getAge());
        }

        // Gender code 0 maps to MALE and 1 to FEMALE; any other value leaves gender unset.
        switch (PrineRel.getInstance().getGender()) {
            case 0:
                userConfig.setGender(InneractiveUserConfig.Gender.MALE);

                break;
            case 1:
                userConfig.setGender(InneractiveUserConfig.Gender.FEMALE);
                break;
        }

        // Keywords are set only when interests are non-null.
        if (PrineRel.getInstance().getInterests() != null) {
            request.setKeywords(PrineRel.getInstance().getInterests());
        }
        request.setUserParams(userConfig);
        interstitialAdSpot.requestAd(request);
    }
}
