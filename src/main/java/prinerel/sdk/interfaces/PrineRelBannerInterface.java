/*
 * Base adapter for one network's banner or native ad. load stores the listener, the binder and a
 * weak reference to the activity, then calls loadNative or loadBanner, chosen by Type. Subclasses
 * override those hooks and report back through onAmrReady, onAmrFail and onAmrClick, which pass
 * the placement's network or zone size to the listener. getView, pause, resume and destroy
 * dispatch on the same Type test, so Type has to stay the same after load. The base load hooks
 * fail, and the other hooks do nothing.
 */
package prinerel.sdk.interfaces;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.listener.PrineRelAdListener;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * A banner or native ad of one network. An app loads it, takes its view into its layout, and pauses,
 * resumes and destroys it; the placement's Type ("banner" or "native") picks the format.
 */
public abstract class PrineRelBannerInterface {
    public PrineRelBannerResponseItem mBannerResponseItem;
    public Object mAd;
    public boolean hasAdIcon;
    public boolean hasAdImage;
    public PrineRelViewBinder mBinder;

    protected PrineRelAdListener mListener;
    /**
     * A weak reference does not keep the activity alive, so get() can return null after it is
     * collected.
     */
    protected WeakReference<Activity> mActivityReference;
    /**
     * This is the last view getView handed out. clearParentView detaches it, and destroy passes it
     * to removeAdChoicesView, which receives null if getView was never called.
     */
    private View mAdView;

    public PrineRelBannerInterface(PrineRelBannerResponseItem bannerResponseItem) {
        mBannerResponseItem = bannerResponseItem;
    }

    public boolean load(Activity activity, PrineRelViewBinder binder, PrineRelAdListener listener) {
        mListener = listener;
        mBinder = binder;
        mActivityReference = new WeakReference<>(activity);
        // The load fails only when the activity is null and the adapter says it needs one. In that
        // case the listener hears onFail at once and load returns false.
        if (activity == null && isActivityRequiredForLoad(activity)) {
            onAmrFail();
            return false;
        }
        // Native is tested first. Any other Type, such as "video" or null, reaches the final
        // onFail and returns false.
        if (isNative()) {
            return loadNative(mActivityReference);
        } else if ("banner".equals(mBannerResponseItem.Type)) {
            return loadBanner(mActivityReference);
        }
        onAmrFail();
        return false;
    }

    /**
     * The loaded ad's view, free of any parent: the banner, or the native ad built with the binder of
     * the load.
     */
    public View getView(ViewGroup parent) {
        if (isNative()) {
            mAdView = getNativeAdView(LayoutInflater.from(mActivityReference.get()), mBinder, mActivityReference, parent);
            if (mAdView != null) {
                addAdChoicesView(mAdView, mBinder);
            }
        } else {
            mAdView = getBannerAdView(mActivityReference);
        }
        // The view is detached before it is returned, so a view the app already placed in a layout
        // comes back with no parent.
        clearParentView();
        return mAdView;
    }

    public void destroy() {
        if (isNative()) {
            removeAdChoicesView(mAdView);
            destroyNative();
        } else {
            destroyBanner();
        }
    }

    public void pause() {
        if (isNative()) {
            pauseNative();
        } else {
            pauseBanner();
        }
    }

    public void resume() {
        if (isNative()) {
            resumeNative();
        } else {
            resumeBanner();
        }
    }

    private boolean isNative() {
        return "native".equals(mBannerResponseItem.Type);
    }

    /**
     * An adapter that overrides neither load hook reports onFail and returns false.
     */
    protected boolean loadBanner(WeakReference<Activity> activity) {
        onAmrFail();
        return false;
    }

    protected boolean loadNative(WeakReference<Activity> activity) {
        onAmrFail();
        return false;
    }

    protected View getBannerAdView(WeakReference<Activity> activity) {
        return mAd instanceof View ? (View) mAd : null;
    }

    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder binder, WeakReference<Activity> activity, ViewGroup parent) {
        return null;
    }

    protected void destroyBanner() {
    }

    protected void destroyNative() {
    }

    protected void pauseBanner() {
    }

    protected void resumeBanner() {
    }

    protected void pauseNative() {
    }

    protected void resumeNative() {
    }

    public void addAdChoicesView(View view, PrineRelViewBinder binder) {
    }

    public void removeAdChoicesView(View view) {
    }

    public boolean isActivityRequiredForLoad(Activity activity) {
        return true;
    }

    protected void onAmrReady() {
        if (mListener != null) mListener.onReady(mBannerResponseItem.Network, mBannerResponseItem.ZoneSize);
    }

    protected void onAmrFail() {
        if (mListener != null) mListener.onFail(mBannerResponseItem.ZoneSize);
    }

    protected void onAmrClick() {
        if (mListener != null) mListener.onClicked(mBannerResponseItem.Network);
    }

    /**
     * Takes the view this adapter handed out off its parent.
     */
    protected void clearParentView() {
        if (mAdView != null && mAdView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
    }
}
