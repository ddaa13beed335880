/*
 * Base adapter for one network's interstitial, video or offerwall ad. load keeps a weak reference
 * to the activity and the listener, then calls the load hook for Type. show calls the matching
 * show hook and then reports onShown. destroy reaches only video and interstitial. Subclasses
 * report back through the public onAmr methods, which pass the placement's network or zone size to
 * the listener. The default load hooks fail, and the show and destroy hooks do nothing.
 */
package prinerel.sdk.interfaces;

import prinerel.sdk.listener.PrineRelAdListener;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * A full-screen ad of one network. An app loads it, shows it and destroys it; the placement's Type
 * ("interstitial", "video" or "offerwall") picks the format.
 */
public abstract class PrineRelFullScreenInterface {
    public Object mAd;
    public boolean isSingleton;
    public boolean isSingletonForIntAndRewardedBoth;
    public WeakReference<Activity> mActivity;
    public PrineRelBannerResponseItem mBannerResponseItem;

    /**
     * Set only by the two-argument constructor, otherwise null.
     */
    protected PrineRelBannerInterface mBannerInterface;
    protected PrineRelAdListener mListener;

    public PrineRelFullScreenInterface(PrineRelBannerResponseItem bannerResponseItem) {
        mBannerResponseItem = bannerResponseItem;
    }

    public PrineRelFullScreenInterface(PrineRelBannerResponseItem bannerResponseItem, PrineRelBannerInterface bannerInterface) {
        this(bannerResponseItem);
        mBannerInterface = bannerInterface;
    }

    public void load(Activity activity, PrineRelAdListener listener) {
        mActivity = new WeakReference<>(activity);
        mListener = listener;
        // String.valueOf turns a null Type into "null", which falls to default instead of throwing
        // in the switch.
        switch (String.valueOf(mBannerResponseItem.Type)) {
            case "interstitial":
                loadInterstitial();
                break;
            case "video":
                loadVideo();
                break;
            case "offerwall":
                loadOfferwall();
                break;
            default:
                onAmrFail();
        }
    }

    public void show() {
        switch (String.valueOf(mBannerResponseItem.Type)) {
            case "interstitial":
                showInterstitial();
                break;
            case "video":
                showVideo();
                break;
            case "offerwall":
                showOfferwall();
                break;
            default:
                // An unknown Type returns before onShown, so the listener hears nothing. For known
                // types, onShown follows as soon as the hook returns.
                return;
        }
        if (mListener != null) mListener.onShown(mBannerResponseItem.Network);
    }

    public void destroy() {
        // Offerwall has no destroy hook. Calling equals on the literal tolerates a null Type.
        if ("video".equals(mBannerResponseItem.Type)) {
            destroyVideo();
        } else if ("interstitial".equals(mBannerResponseItem.Type)) {
            destroyInterstitial();
        }
    }

    protected void loadInterstitial() {
        onAmrFail();
    }

    protected void showInterstitial() {
    }

    protected void destroyInterstitial() {
    }

    protected void loadVideo() {
        onAmrFail();
    }

    protected void showVideo() {
    }

    protected void destroyVideo() {
    }

    protected void loadOfferwall() {
        onAmrFail();
    }

    protected void showOfferwall() {
    }

    public void onAmrReady() {
        if (mListener != null) mListener.onReady(mBannerResponseItem.Network, mBannerResponseItem.ZoneSize);
    }

    public void onAmrFail() {
        if (mListener != null) mListener.onFail(mBannerResponseItem.ZoneSize);
    }

    public void onAmrClick() {
        if (mListener != null) mListener.onClicked(mBannerResponseItem.Network);
    }

    public void onAmrDismiss() {
        if (mListener != null) mListener.onDismiss(mBannerResponseItem.Network);
    }

    public void onAmrComplete() {
        if (mListener != null) mListener.onComplete(mBannerResponseItem.Network);
    }
}
