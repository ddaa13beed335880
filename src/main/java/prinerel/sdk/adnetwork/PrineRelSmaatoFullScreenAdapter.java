/*
 * Loads and shows Smaato rewarded videos and interstitials for the full-screen contract. Each load
 * creates a new ad object bound to the current activity and wires its listener. It then fills the
 * publisher id from the SMAATO init ids, the adspace id and targeting from getSmaatoUserSettings,
 * and starts an async load. Only onReadyToShow stores the object in mAd and calls onAmrReady, so
 * show and destroy are valid only after that callback for the same kind of ad. Close maps to
 * onAmrDismiss, video completion to onAmrComplete and load failure to onAmrFail, and the other
 * lifecycle events are ignored.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelLocation;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.smaato.soma.internal.requests.settings.UserSettings;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;
import com.smaato.soma.video.RewardedVideo;
import com.smaato.soma.video.RewardedVideoListener;

/**
 * mAd holds either a RewardedVideo or an Interstitial depending on which load succeeded, and the
 * show and destroy methods cast it accordingly.
 */
public class PrineRelSmaatoFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelSmaatoFullScreenAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
    }

    @Override
    public void loadVideo() {
        // parseLong below throws NumberFormatException on a non-numeric id before
        // asyncLoadNewBanner is reached, so no request is made in that case.
        String publisherId = PrineRel.getInstance().getInitId("SMAATO")[0];
        final RewardedVideo ad = new RewardedVideo(mActivity.get());
        ad.setRewardedVideoListener(new RewardedVideoListener() {

            @Override
            public void onWillShow() {
            }

            @Override
            public void onWillOpenLandingPage() {
            }

            @Override
            public void onWillClose() {
                onAmrDismiss();
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onReadyToShow() {
                // mAd is assigned here rather than at creation, so it keeps its previous value
                // until this video is ready.
                mAd = ad;
                onAmrReady();
            }

            @Override
            public void onRewardedVideoCompleted() {
                onAmrComplete();
            }

            @Override
            public void onFirstQuartileCompleted() {
            }

            @Override
            public void onThirdQuartileCompleted() {
            }

            @Override
            public void onSecondQuartileCompleted() {
            }

            @Override
            public void onFailedToLoadAd() {
                onAmrFail();
            }
        });
        ad.getAdSettings().setPublisherId(Long.parseLong(publisherId));
        ad.getAdSettings().setAdspaceId(Long.parseLong(mBannerResponseItem.AdSpaceId));
        ad.setUserSettings(getSmaatoUserSettings());
        // Only the video load disables auto close. The interstitial load leaves the library
        // default.
        ad.disableAutoClose(true);
        ad.asyncLoadNewBanner();
    }

    /**
     * Applies the same targeting as the banner adapter: location only when tracking has started
     * and a fix is found, age only above zero, and gender only for codes 0 and 1.
     */
    private UserSettings getSmaatoUserSettings() {
        UserSettings userSettings = new UserSettings();
        if (PrineRelLocation.isStarted() && PrineRelLocation.getInstance().isFound()) {
            userSettings.setLatitude(PrineRelLocation.getInstance().location().getLatitude());
            userSettings.setLongitude(PrineRelLocation.getInstance().location().getLongitude());
        }
        if (PrineRel.getInstance().getAge() > 0) {
            userSettings.setAge(PrineRel.getInstance().getAge());
        }
        switch (PrineRel.getInstance().getGender()) {
            case 0:
                userSettings.setUserGender(UserSettings.Gender.MALE);
                break;
            case 1:
                userSettings.setUserGender(UserSettings.Gender.FEMALE);
                break;
            default:
                break;
        }
        return userSettings;
    }

    @Override
    protected void loadInterstitial() {
        String publisherId = PrineRel.getInstance().getInitId("SMAATO")[0];
        final Interstitial ad = new Interstitial(mActivity.get());
        ad.setInterstitialAdListener(new InterstitialAdListener() {

            @Override
            public void onWillShow() {
            }

            @Override
            public void onWillOpenLandingPage() {
            }

            @Override
            public void onWillClose() {
                onAmrDismiss();
            }

            @Override
            public void onReadyToShow() {
                // Same rule as the video listener: mAd changes only once this interstitial can be
                // shown.
                mAd = ad;
                onAmrReady();
            }

            @Override
            public void onFailedToLoadAd() {
                onAmrFail();
            }
        });
        ad.getAdSettings().setPublisherId(Long.parseLong(publisherId));
        ad.getAdSettings().setAdspaceId(Long.parseLong(mBannerResponseItem.AdSpaceId));
        ad.setUserSettings(getSmaatoUserSettings());
        ad.asyncLoadNewBanner();
    }

    /**
     * Throws ClassCastException if the last successful load stored an Interstitial rather than a
     * RewardedVideo.
     */
    @Override
    public void showVideo() {
        ((RewardedVideo) mAd).show();
    }

    @Override
    protected void showInterstitial() {
        ((Interstitial) mAd).show();
    }

    /**
     * destroy acts on the same object that showInterstitial uses, so it must follow a successful
     * interstitial load.
     */
    @Override
    protected void destroyInterstitial() {
        ((Interstitial) mAd).destroy();
    }

    @Override
    protected void destroyVideo() {
        ((RewardedVideo) mAd).destroy();
    }
}
