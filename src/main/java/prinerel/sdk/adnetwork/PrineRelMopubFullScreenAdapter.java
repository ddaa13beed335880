/*
 * Loads and shows MoPub full-screen ads for PrineRel. Interstitials go through a MoPubInterstitial
 * kept in mAd, and rewarded videos go through MoPub's static MoPubRewardedVideos calls, addressed
 * by the ad space id. Both loads wait for the shared "MOPUB" init adapter and rerun themselves
 * from its listener once init completes. MoPub callbacks become onAmrReady, onAmrFail, onAmrClick,
 * onAmrDismiss and, for a finished video, onAmrComplete. showInterstitial and destroyInterstitial
 * cast mAd, so they rely on an earlier successful interstitial load.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.network.Networking;

import java.util.Set;

public class PrineRelMopubFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelMopubFullScreenAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
        if (PrineRel.getInstance().getConfiguration().useHttps())
            Networking.useHttps(true);

        // Both constructors set the same pair of inherited singleton flags.
        isSingleton = true;
        isSingletonForIntAndRewardedBoth = false;
    }

    /**
     * Same setup as the first constructor, with a native adapter passed on to the base class.
     */
    public PrineRelMopubFullScreenAdapter(PrineRelBannerResponseItem responseItem, PrineRelBannerInterface nativeAdapter) {
        super(responseItem, nativeAdapter);
        if (PrineRel.getInstance().getConfiguration().useHttps())
            Networking.useHttps(true);

        isSingleton = true;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {
        // Defers the load until MoPub init completes; the listener reruns loadInterstitial or
        // reports failure.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").isInitCompleted) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").setInitListener(new PrineRelInitializationListener() {
                public void onInitialized() {
                    loadInterstitial();
                }

                public void onError(String result) {
                    onAmrFail();
                }
            });
            return;
        }
        // Unlike the banner view, the interstitial is built on PrineRel's current activity.
        final MoPubInterstitial ad = new MoPubInterstitial(PrineRel.getInstance().getActivity(), mBannerResponseItem.AdSpaceId);
        ad.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                // A load callback on its own is not trusted. The ad is stored and reported ready
                // only if it also says it is ready; otherwise it is destroyed.
                if (ad.isReady()) {
                    mAd = ad;
                    onAmrReady();
                } else {
                    ad.destroy();
                    onAmrFail();
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                // The destroy is wrapped so that an exception from it is printed and onAmrFail is
                // still reached.
                try {
                    ad.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onAmrFail();
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                onAmrClick();
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                onAmrDismiss();
            }
        });

        // Keywords follow the same age and gender rules as the banner adapter; no location is sent
        // here.
        String keywords = getMopubKeywords();
        if(keywords.length()>0) {
            ad.setKeywords(keywords);
        }

        ad.load();
    }

    @Override
    protected void showInterstitial() {
        ((MoPubInterstitial) mAd).show();
    }

    @Override
    protected void destroyInterstitial() {
        ((MoPubInterstitial) mAd).destroy();
    }

    @Override
    protected void loadVideo() {
        // Defers the video load until MoPub init completes, in the same way as loadInterstitial.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").isInitCompleted) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").setInitListener(new PrineRelInitializationListener() {
                public void onInitialized() {
                    loadVideo();
                }

                public void onError(String result) {
                    onAmrFail();
                }
            });
            return;
        }
        // Hands the stored activity to MoPub's onCreate lifecycle hook before any rewarded-video
        // call.
        MoPub.onCreate(mActivity.get());
        // The listener is set on the static MoPubRewardedVideos class, not on one ad unit, and no
        // callback checks adUnitId.
        MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener() {
            @Override
            public void onRewardedVideoLoadSuccess(String adUnitId) {
                // Nothing is stored in mAd for video; readiness is reported straight away.
                onAmrReady();
            }

            @Override
            public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
                onAmrFail();
            }

            @Override
            public void onRewardedVideoStarted(String adUnitId) {

            }

            @Override
            public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
                // An error during playback is reported with the same onAmrFail as a load failure.
                onAmrFail();
            }

            @Override
            public void onRewardedVideoClicked(String adUnitId) {
                onAmrClick();
            }

            @Override
            public void onRewardedVideoClosed(String adUnitId) {
                onAmrDismiss();
            }

            @Override
            public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
                // Completion is reported whatever the MoPubReward holds; its contents are not
                // read.
                onAmrComplete();
            }
        });
        MoPubRewardedVideos.loadRewardedVideo(mBannerResponseItem.AdSpaceId);
    }

    @Override
    protected void showVideo() {
        // Rewarded videos are addressed by ad unit id, not by a stored ad object, so nothing is
        // kept in mAd for this path.
        MoPubRewardedVideos.showRewardedVideo(mBannerResponseItem.AdSpaceId);
    }

    /**
     * Nothing to destroy, since the video path keeps no ad object.
     */
    @Override
    protected void destroyVideo() {

    }

    /**
     * Same rules as the banner adapter's keyword builder: age 30 with gender 0 gives
     * "m_age:30,m_gender:m", and gender 1 with no age gives ",m_gender:f".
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
}
