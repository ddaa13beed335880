/*
 * Loads and shows Appnext interstitial and rewarded video ads, and maps their loaded, clicked,
 * error, closed and video-ended callbacks onto the shared PrineRel hooks. The base class drives
 * the order: a load method runs, onAmrReady fires once mAd is set, and a later show or destroy
 * call casts mAd to the matching type. Interstitial muting comes from the APPNEXT init settings.
 * Rewarded video reports onAmrComplete when the video ends.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnVideoEnded;

/**
 * Wraps Appnext interstitial and rewarded video; each load creates a new ad object, and mAd holds
 * it only after it has loaded.
 */
public class PrineRelAppnextFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelAppnextFullScreenAdapter(PrineRelBannerResponseItem bannerResponseItem) {
        super(bannerResponseItem);
        // Both flags are false, so this adapter does not mark itself as a singleton for one ad
        // type or for interstitial and rewarded together.
        isSingleton = false;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {
        String[] initSettings = PrineRel.getInstance().getInitId("APPNEXT");
        // The first APPNEXT init id is used as a mute flag; a null or empty array yields "", so
        // only the exact text "true" mutes, and "TRUE" or "1" do not.
        String muteValue = (initSettings != null && initSettings.length > 0) ? initSettings[0] : "";
        InterstitialConfig config = new InterstitialConfig();
        config.setMute(muteValue.equals("true"));
        // Each call builds a new Interstitial bound to the current activity and this zone's ad
        // space id.
        final Interstitial ad = new Interstitial(mActivity.get(), mBannerResponseItem.AdSpaceId, config);
        ad.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s) {
                mAd = ad;
                onAmrReady();
            }
        });
        ad.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                onAmrClick();
            }
        });
        ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                onAmrFail();
            }
        });

        ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                onAmrDismiss();
            }
        });

        // The outcome arrives through the callbacks above; until adLoaded fires, mAd keeps its
        // previous value.
        ad.loadAd();
    }

    @Override
    protected void loadVideo() {
        // Rewarded video takes no config, so the mute setting above does not apply to it.
        final RewardedVideo ad = new RewardedVideo(mActivity.get(), mBannerResponseItem.AdSpaceId);
        ad.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s) {
                mAd = ad;
                onAmrReady();
            }
        });
        ad.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                onAmrClick();
            }
        });

        ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                onAmrFail();
            }
        });

        ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                onAmrDismiss();
            }
        });

        ad.setOnVideoEndedCallback(new OnVideoEnded() {
            @Override
            public void videoEnded() {
                // Video end is what marks the reward as earned; closing without reaching the end
                // only calls onAmrDismiss.
                onAmrComplete();
            }
        });
        ad.loadAd();
    }

    @Override
    protected void showInterstitial() {
        Interstitial ad = (Interstitial) mAd;

        // Loaded state is checked again at show time; if it is false, onAmrFail is reported
        // instead of showing.
        if (ad.isAdLoaded()) {
            ad.showAd();
        } else {
            onAmrFail();
        }
    }

    @Override
    protected void destroyInterstitial() {
        ((Interstitial) mAd).destroy();
    }

    @Override
    protected void showVideo() {
        RewardedVideo ad = (RewardedVideo) mAd;

        // Same check as for interstitials: a rewarded video that is no longer loaded is reported
        // as a failure.
        if (ad.isAdLoaded()) {
            ad.showAd();
        } else {
            onAmrFail();
        }
    }

    @Override
    protected void destroyVideo() {
        ((RewardedVideo) mAd).destroy();
    }
}
