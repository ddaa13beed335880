/*
 * Shows LeadBolt (AppTracker) full-screen modules, with the video methods delegating to the
 * interstitial ones. loadInterstitial installs a global module listener and reports ready only
 * when the placement is already cached. Otherwise it asks AppTracker to cache the placement and
 * reports failure at once, so a later load can succeed. showInterstitial displays the module on
 * the activity held by the base class. A close with rewarded set reports a dismiss followed by a
 * completion.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;

public class PrineRelLeadBoltFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelLeadBoltFullScreenAdapter(PrineRelBannerResponseItem zone) {
        super(zone);
        isSingleton = true;
        // Both singleton flags are set, so interstitial and rewarded zones are both marked
        // singleton for the base class.
        isSingletonForIntAndRewardedBoth = true;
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
    }

    @Override
    protected void destroyInterstitial() {

    }

    @Override
    protected void showInterstitial() {
        AppTracker.loadModule(mActivity.get(), mBannerResponseItem.AdSpaceId);
    }

    @Override
    protected void loadInterstitial() {

        AppModuleListener moduleListener = new AppModuleListener() {
            @Override
            public void onModuleLoaded(String placement) {
            }

            @Override
            public void onModuleFailed(String placement, String error, boolean cached) {
                onAmrFail();
            }

            @Override
            public void onModuleClosed(String placement, boolean rewarded) {
                // Dismiss is always sent before any completion for a rewarded close.
                onAmrDismiss();
                if (rewarded) {
                    onAmrComplete();
                }
            }

            @Override
            public void onModuleClicked(String placement) {
                onAmrClick();
            }

            @Override
            public void onModuleCached(String placement) {
            }
        };
        AppTracker.setModuleListener(moduleListener);
        if (AppTracker.isAdReady(mBannerResponseItem.AdSpaceId)) {
            onAmrReady();
        } else {
            // Caching is only started here; this load still fails immediately, and the cached
            // placement can be ready on a later load.
            AppTracker.loadModuleToCache(PrineRel.getInstance().getContext(), mBannerResponseItem.AdSpaceId);
            onAmrFail();
        }
    }
}
