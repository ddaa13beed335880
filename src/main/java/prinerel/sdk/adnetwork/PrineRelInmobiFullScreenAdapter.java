/*
 * Loads and shows InMobi full-screen ads through a PrineRelInmobiAdManager kept on
 * PrineRelAdNetworkManager, and routes video load, show and destroy to the interstitial methods.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.inmobi.ads.InMobiInterstitial;

public class PrineRelInmobiFullScreenAdapter extends PrineRelFullScreenInterface {

    /**
     * The one-argument constructor sets both singleton flags true; the two-argument form, which
     * also takes a banner interface, sets them false.
     */
    public PrineRelInmobiFullScreenAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
        isSingleton = true;
        isSingletonForIntAndRewardedBoth = true;
    }

    public PrineRelInmobiFullScreenAdapter(PrineRelBannerResponseItem responseItem, PrineRelBannerInterface bannerInterface) {
        super(responseItem, bannerInterface);
        isSingleton = false;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {
        // The manager is created on first use, then reused from PrineRelAdNetworkManager by later
        // loads.
        if (PrineRelAdNetworkManager.getInstance().inmobiAdManager == null) {
            PrineRelAdNetworkManager.getInstance().inmobiAdManager = new PrineRelInmobiAdManager();
        }

        // This adapter is passed to the manager before the load starts; a non-numeric AdSpaceId
        // throws NumberFormatException out of this method.
        PrineRelAdNetworkManager.getInstance().inmobiAdManager.setFullScreenInterface(this);
        PrineRelAdNetworkManager.getInstance().inmobiAdManager.getInterstitialAd(mActivity.get(), Long.parseLong(mBannerResponseItem.AdSpaceId)).load();
    }

    /**
     * The cast needs mAd to hold an InMobiInterstitial.
     */
    @Override
    protected void showInterstitial() {
        ((InMobiInterstitial) mAd).show();
    }

    @Override
    protected void destroyInterstitial() {
        PrineRelAdNetworkManager.getInstance().inmobiAdManager.destroy();
    }

    @Override
    protected void loadVideo() {
        loadInterstitial();
    }

    @Override
    protected void showVideo() {
        showInterstitial();
    }

    @Override
    protected void destroyVideo() {
        destroyInterstitial();
    }
}
