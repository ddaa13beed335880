/*
 * Loads Fyber interstitials, rewarded videos and offerwalls, and shows all of them through one
 * path. Each load method builds a RequestCallback that stores the Intent Fyber returns in mAd and
 * reports ready, or reports failure. Showing registers an Observer on the shared
 * PrineRelFyberObservable and then starts PrineRelFyberActivity with that stored Intent. The
 * Observer turns the integer codes it receives into complete and dismiss events. A load must
 * succeed before a show, because the show passes mAd on as an Intent.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelFyberObservable;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelFyberActivity;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.content.Intent;

import com.fyber.ads.AdFormat;
import com.fyber.requesters.InterstitialRequester;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;

import java.util.Observable;
import java.util.Observer;

/**
 * Fyber adapter for interstitial, rewarded video and offerwall; each load stores the ad Intent in
 * mAd and every format is shown the same way.
 */
public class PrineRelFyberFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelFyberFullScreenAdapter(PrineRelBannerResponseItem bannerResponseItem) {
        super(bannerResponseItem);
        isSingleton = true;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {

        // Fyber's "not available" answer and a request error are treated alike: both report a
        // failed load.
        RequestCallback interstitialCallback = new RequestCallback() {

            @Override
            public void onAdAvailable(Intent intent) {
                mAd = intent;
                onAmrReady();
            }

            @Override
            public void onAdNotAvailable(AdFormat adFormat) {
                onAmrFail();
            }

            @Override
            public void onRequestError(RequestError requestError) {
                onAmrFail();
            }

        };

        // The request uses the application context of the activity held by mActivity, so that
        // activity must still be referenced when loading starts.
        InterstitialRequester.create(interstitialCallback)
                .withPlacementId(mBannerResponseItem.AdSpaceId)
                .request(mActivity.get().getApplicationContext());
    }

    @Override
    protected void showInterstitial() {

        Observer observer = new Observer() {

            @Override
            public void update(Observable o, Object arg) {
                // The observable's argument must be an Integer. Codes other than 162 and 164 are
                // ignored.
                int code = (Integer) arg;
                // 162 completes the ad, 164 closes it and ends observing
                if (code == 162) {
                    onAmrComplete();
                } else if (code == 164) {
                    onAmrDismiss();
                    // Every show adds a new Observer. Removing it on dismiss stops it from
                    // reporting events that belong to later shows.
                    PrineRelFyberObservable.getInstance().deleteObserver(this);
                }
            }
        };

        // The Observer is registered before the activity starts, so it cannot miss events from
        // this show.
        PrineRelFyberObservable.getInstance().addObserver(observer);

        Intent intent = new Intent(PrineRel.getInstance().getActivity(), PrineRelFyberActivity.class);
        // The stored Fyber Intent is wrapped and started by PrineRelFyberActivity rather than
        // launched directly.
        intent.putExtra("intent", (Intent) mAd);
        PrineRel.getInstance().getActivity().startActivity(intent);
    }

    @Override
    protected void destroyInterstitial() {

    }

    @Override
    protected void loadVideo() {

        RequestCallback videoCallback = new RequestCallback() {

            @Override
            public void onAdAvailable(Intent intent) {
                mAd = intent;
                onAmrReady();
            }

            @Override
            public void onAdNotAvailable(AdFormat adFormat) {
                onAmrFail();
            }

            @Override
            public void onRequestError(RequestError requestError) {
                onAmrFail();
            }

        };

        // notifyUserOnCompletion(false) turns off Fyber's own completion notice to the user.
        RewardedVideoRequester.create(videoCallback).withPlacementId(mBannerResponseItem.AdSpaceId).notifyUserOnCompletion(false).request(mActivity.get().getApplicationContext());

    }

    @Override
    protected void showVideo() {
        // The stored ad is an Intent for every format, so rewarded video reuses the interstitial
        // show path, including its Observer.
        showInterstitial();
    }

    @Override
    protected void destroyVideo() {

    }

    @Override
    protected void loadOfferwall() {

        RequestCallback offerwallCallback = new RequestCallback() {

            @Override
            public void onAdAvailable(Intent intent) {
                mAd = intent;
                onAmrReady();
            }

            @Override
            public void onAdNotAvailable(AdFormat adFormat) {
                onAmrFail();
            }

            @Override
            public void onRequestError(RequestError requestError) {
                onAmrFail();
            }

        };

        // closeOnRedirect(false) keeps the offerwall open when the user is redirected out of it.
        OfferWallRequester.create(offerwallCallback).withPlacementId(mBannerResponseItem.AdSpaceId).closeOnRedirect(false).request(mActivity.get().getApplicationContext());
    }

    @Override
    protected void showOfferwall() {
        // The offerwall is shown the same way and reports completion and dismissal through the
        // same codes.
        showInterstitial();
    }
}
