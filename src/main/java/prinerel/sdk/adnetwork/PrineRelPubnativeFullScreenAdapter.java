/*
 * Loads and shows Pubnative interstitials and videos for one placement, using the first PUBNATIVE
 * init id and the placement's AdSpaceId. Each load creates a fresh SDK object and wires its
 * callbacks to the base class hooks: ready, fail, dismiss and click, plus complete for video. It
 * then calls load with the adapter's activity. Show and destroy cast the stored ad to their own
 * path's type, so each must follow a successful load of the same kind.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import net.pubnative.library.interstitial.PubnativeInterstitial;
import net.pubnative.library.video.PubnativeVideo;

/**
 * Full-screen adapter for Pubnative interstitials and videos. Both share mAd, which holds the ad
 * that finished loading last.
 */
public class PrineRelPubnativeFullScreenAdapter extends PrineRelFullScreenInterface {

    /**
     * Read once at construction, so a later change to the PUBNATIVE init ids does not reach this
     * adapter.
     */
    private String initId;

    public PrineRelPubnativeFullScreenAdapter(PrineRelBannerResponseItem bannerResponseItem) {
        super(bannerResponseItem);
        // Both singleton flags are false here, whereas the Revmob full-screen adapter sets
        // isSingleton to true.
        isSingleton = false;
        isSingletonForIntAndRewardedBoth = false;
        // Only element 0 is read, so the id array must hold at least one entry when the adapter is
        // constructed.
        initId = PrineRel.getInstance().getInitId("PUBNATIVE")[0];
    }

    @Override
    protected void loadInterstitial() {

        PubnativeInterstitial ad = new PubnativeInterstitial();

        ad.setListener(new PubnativeInterstitial.Listener() {
                           @Override
                           public void onPubnativeInterstitialLoadFinish(PubnativeInterstitial pubnativeInterstitial) {
                               // mAd is assigned only on successful load. show and destroy cast
                               // it and need it set.
                               mAd = ad;
                               onAmrReady();
                           }

                           @Override
                           public void onPubnativeInterstitialLoadFail(PubnativeInterstitial pubnativeInterstitial, Exception e) {
                               onAmrFail();
                           }

                           // Show and impression-confirmed events are ignored, and hide is
                           // reported as dismiss.
                           @Override
                           public void onPubnativeInterstitialShow(PubnativeInterstitial pubnativeInterstitial) {

                           }

                           @Override
                           public void onPubnativeInterstitialHide(PubnativeInterstitial pubnativeInterstitial) {
                               onAmrDismiss();
                           }

                           @Override
                           public void onPubnativeInterstitialClick(PubnativeInterstitial pubnativeInterstitial) {
                               onAmrClick();
                           }

                           @Override
                           public void onPubnativeInterstitialImpressionConfirmed(PubnativeInterstitial pubnativeInterstitial) {

                           }
                       }

        );

        // The load is asynchronous, and its result arrives through the listener set above.
        ad.load(mActivity.get(), initId, mBannerResponseItem.AdSpaceId);
    }

    @Override
    protected void showInterstitial() {
        ((PubnativeInterstitial) mAd).show();
    }

    /**
     * Destroys the interstitial held in mAd; mAd itself is not cleared and still refers to the
     * destroyed object.
     */
    @Override
    protected void destroyInterstitial() {
        ((PubnativeInterstitial) mAd).destroy();
    }

    @Override
    protected void loadVideo() {

        PubnativeVideo ad = new PubnativeVideo();

        ad.setListener(new PubnativeVideo.Listener() {
                           @Override
                           public void onPubnativeVideoLoadFinish(PubnativeVideo pubnativeVideo) {
                               // Shares mAd with the interstitial path, so the video cast in
                               // showVideo depends on loadVideo having run last.
                               mAd = ad;
                               onAmrReady();
                           }

                           @Override
                           public void onPubnativeVideoLoadFail(PubnativeVideo pubnativeVideo, Exception e) {
                               onAmrFail();
                           }

                           @Override
                           public void onPubnativeVideoShow(PubnativeVideo pubnativeVideo) {

                           }

                           @Override
                           public void onPubnativeVideoHide(PubnativeVideo pubnativeVideo) {
                               onAmrDismiss();
                           }

                           // Finish is the only callback mapped to complete, while start and show
                           // are ignored.
                           @Override
                           public void onPubnativeVideoFinish(PubnativeVideo pubnativeVideo) {
                               onAmrComplete();
                           }

                           @Override
                           public void onPubnativeVideoClick(PubnativeVideo pubnativeVideo) {
                               onAmrClick();
                           }

                           @Override
                           public void onPubnativeVideoStart(PubnativeVideo pubnativeVideo) {

                           }
                       }

        );

        ad.load(mActivity.get(), initId, mBannerResponseItem.AdSpaceId);
    }

    @Override
    protected void showVideo() {
        ((PubnativeVideo) mAd).show();
    }

    /**
     * Same as destroyInterstitial: mAd keeps referring to the destroyed video.
     */
    @Override
    protected void destroyVideo() {
        ((PubnativeVideo) mAd).destroy();
    }
}
