/*
 * Loads and shows StartApp full-page interstitials and rewarded videos for the full-screen
 * contract. Both loads build a StartAppAd on the application context and differ only in ad mode.
 * The listener stores the ad in mAd and calls onAmrReady only when it reports isReady, and
 * otherwise calls onAmrFail. The video show and destroy paths delegate to the interstitial ones,
 * which cast mAd to StartAppAd, attach a completion listener and display it, with callbacks mapped
 * to fail, dismiss and click.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class PrineRelStartAppFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelStartAppFullScreenAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
        isSingleton = false;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {
        // The application context is used instead of the activity, so the ad object does not hold
        // a reference to the activity.
        final StartAppAd startAppAd = new StartAppAd(mActivity.get().getApplicationContext());
        AdEventListener adListener = new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // A received ad that still reports not ready is treated as a failure.
                if (startAppAd.isReady()) {
                    // The loaded StartAppAd is stored, since the show and close methods cast
                    // mAd to StartAppAd.
                    mAd = startAppAd;
                    onAmrReady();
                } else
                    onAmrFail();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                onAmrFail();
            }
        };
        startAppAd.loadAd(StartAppAd.AdMode.FULLPAGE, adListener);
    }

    /**
     * The video listener is set before showAd so a completion during display reaches
     * onAmrComplete.
     */
    @Override
    protected void showInterstitial() {
        ((StartAppAd) mAd).setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                onAmrComplete();
            }
        });
        ((StartAppAd) mAd).showAd(new AdDisplayListener() {

            @Override
            public void adNotDisplayed(Ad ad) {
                // A failed show is reported through the same onAmrFail as a failed load.
                onAmrFail();
            }

            @Override
            public void adHidden(Ad ad) {
                onAmrDismiss();
            }

            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adClicked(Ad ad) {
                onAmrClick();
            }
        });
    }

    /**
     * close() acts on whichever StartAppAd the last successful load stored.
     */
    @Override
    protected void destroyInterstitial() {
        ((StartAppAd) mAd).close();
    }

    @Override
    protected void loadVideo() {
        final StartAppAd startAppAd = new StartAppAd(mActivity.get().getApplicationContext());
        AdEventListener adListener = new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                if (startAppAd.isReady()) {
                    mAd = startAppAd;
                    onAmrReady();
                } else
                    onAmrFail();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                onAmrFail();
            }
        };
        // Same flow as loadInterstitial but in rewarded mode, so mAd is replaced by whichever load
        // succeeds last.
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, adListener);
    }

    @Override
    protected void showVideo() {
        // Video reuses the interstitial show path, so its completion still maps to onAmrComplete.
        showInterstitial();
    }

    @Override
    protected void destroyVideo() {
        destroyInterstitial();
    }

}
