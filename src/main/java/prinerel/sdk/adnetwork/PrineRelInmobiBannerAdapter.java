/*
 * Loads InMobi ads for the PrineRel banner slot in two forms: a standard banner through loadBanner
 * and a native ad through loadNative. Each form reports its result through onAmrReady, onAmrFail
 * and onAmrClick. Both first parse AdSpaceId as a long and fail at once when it is not numeric;
 * otherwise they return true and the outcome arrives later through an InMobi listener. A
 * successful load stores the ad in mAd, and the view getters and the native pause, resume and
 * destroy methods cast it back, so each needs the matching load to have succeeded. The native ad
 * is also held in the manager's dummy-reference list from just before its load until its first
 * load callback.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelManager;
import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRelUtil;
import prinerel.sdk.base.PrinerelImageLoader;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiNative;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class PrineRelInmobiBannerAdapter extends PrineRelBannerInterface {

    /**
     * Holds the InMobiNative passed to setDummyReference so the same object can later be removed
     * from the manager's list.
     */
    private Object referenceToKeep;

    public PrineRelInmobiBannerAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
    }

    @Override
    public boolean loadBanner(final WeakReference<Activity> activity) {

        final long accountId;
        try {
            // A non-numeric id, e.g. "12ab", throws NumberFormatException; the catch reports
            // onAmrFail and returns false, so no view is added to the window.
            accountId = Long.parseLong(mBannerResponseItem.AdSpaceId);
        } catch (Exception ex) {
            ex.printStackTrace();
            onAmrFail();
            return false;
        }
        final InMobiBanner ad;

        // Default size is 320 by 50, each passed through PrineRelUtil.getDip; a ZoneSize of 250
        // replaces it below.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(PrineRelUtil.getDip(320), PrineRelUtil.getDip(50));

        // 250 is the 300x250 zone size
        if (mBannerResponseItem.ZoneSize == 250) {
            params = new RelativeLayout.LayoutParams(PrineRelUtil.getDip(300), PrineRelUtil.getDip(250));
        }

        ad = new InMobiBanner(activity.get(), accountId);

        final RelativeLayout container = new RelativeLayout(activity.get());
        // The banner goes into a fresh container, and that container is attached to the window's
        // decor view before load, so the banner is in the view hierarchy while InMobi loads it.
        container.addView(ad, params);

        final ViewGroup decorView = (ViewGroup) activity.get().getWindow().getDecorView();
        decorView.addView(container);

        InMobiBanner.BannerAdListener bannerListener = new InMobiBanner.BannerAdListener() {

            @Override
            public void onAdLoadSucceeded(final InMobiBanner inMobiBanner) {
                // On success the container stays attached but hidden, and mAd gets the banner for
                // getBannerAdView.
                container.setVisibility(View.GONE);
                mAd = ad;
                onAmrReady();
            }

            @Override
            public void onAdLoadFailed(final InMobiBanner inMobiBanner, final InMobiAdRequestStatus inMobiAdRequestStatus) {
                // On failure the container is removed from the decor view, so nothing is left in
                // the window.
                decorView.removeView(container);
                onAmrFail();
            }

            @Override
            public void onAdInteraction(final InMobiBanner inMobiBanner, final Map<Object, Object> map) {
                onAmrClick();
            }

            @Override
            public void onAdRewardActionCompleted(final InMobiBanner inMobiBanner, final Map<Object, Object> map) {

            }

            @Override
            public void onAdDisplayed(final InMobiBanner inMobiBanner) {

            }

            @Override
            public void onAdDismissed(final InMobiBanner inMobiBanner) {

            }

            @Override
            public void onUserLeftApplication(final InMobiBanner inMobiBanner) {

            }
        };

        ad.setListener(bannerListener);

        // Auto refresh is off, so the banner keeps the ad from this single load.
        ad.setEnableAutoRefresh(false);

        ad.disableHardwareAcceleration();

        ad.load();

        // true means only that the request was started, not that an ad loaded.
        return true;
    }

    @Override
    protected boolean loadNative(final WeakReference<Activity> activity) {
        final long accountId;
        try {
            accountId = Long.parseLong(mBannerResponseItem.AdSpaceId);
        } catch (Exception ex) {
            ex.printStackTrace();
            onAmrFail();
            return false;
        }
        InMobiNative.NativeAdListener listenerToKeep = new InMobiNative.NativeAdListener() {
            @Override
            public void onAdLoadSucceeded(InMobiNative inMobiNative) {
                // Either load callback releases the hold taken by setDummyReference before load.
                removeFromDummyReference();
                mAd = inMobiNative;

                try {
                    JSONObject data = inMobiNative.getCustomAdContent();
                    // org.json getString throws when a key is missing, so a completed assignment
                    // means the url exists; any throw is printed, flags not yet assigned keep
                    // their previous values, and onAmrReady still follows.
                    hasAdIcon = data.getJSONObject("icon").getString("url") != null;
                    hasAdImage = data.optJSONObject("screenshots").getString("url") != null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                onAmrReady();
            }

            @Override
            public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus inMobiAdRequestStatus) {
                removeFromDummyReference();
                onAmrFail();
            }

            @Override
            public void onAdFullScreenDismissed(InMobiNative inMobiNative) {
            }

            @Override
            public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {
            }

            @Override
            public void onAdFullScreenDisplayed(InMobiNative inMobiNative) {

            }

            @Override
            public void onUserWillLeaveApplication(InMobiNative inMobiNative) {

            }

            @Override
            public void onAdImpressed(InMobiNative inMobiNative) {

            }

            @Override
            public void onAdClicked(InMobiNative inMobiNative) {
                onAmrClick();
            }

            @Override
            public void onMediaPlaybackComplete(InMobiNative inMobiNative) {

            }

            @Override
            public void onAdStatusChanged(InMobiNative inMobiNative) {

            }

            @Override
            public void onUserSkippedMedia(InMobiNative inMobiNative) {

            }
        };

        InMobiNative ad = new InMobiNative(activity.get(), accountId, listenerToKeep);
        // The ad is registered with the manager before load, so it stays referenced beyond this
        // method until a callback runs.
        setDummyReference(ad);
        ad.load();
        return true;
    }

    private void setDummyReference(Object reference) {
        this.referenceToKeep = reference;
        PrineRelManager.getInstance().addToDummyReference(reference);
    }

    private void removeFromDummyReference() {
        // Only an object stored by setDummyReference is passed to the manager; without one this
        // does nothing.
        if (referenceToKeep != null) {
            PrineRelManager.getInstance().removeFromDummyReference(referenceToKeep);
        }
    }

    @Override
    protected void destroyNative() {
        // The InMobi native is paused, then destroyed; mAd must already hold an InMobiNative or the
        // cast throws.
        InMobiNative ad = (InMobiNative) mAd;
        ad.pause();
        ad.destroy();
    }

    @Override
    protected void resumeNative() {
        ((InMobiNative) mAd).resume();
    }

    @Override
    protected void pauseNative() {
        ((InMobiNative) mAd).pause();
    }

    @Override
    protected View getBannerAdView(final WeakReference<Activity> activity) {
        // Returns the InMobiBanner stored on load success; the cast needs mAd to hold that banner.
        return (View) mAd;
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder prineRelViewBinder, final WeakReference<Activity> activity, ViewGroup root) {
        // Inflated against root only for its layout params; attachToRoot false leaves it without a
        // parent, so it can go into the container below.
        View view = inflater.inflate(prineRelViewBinder.layoutId, root, false);

        final InMobiNative ad = (InMobiNative) mAd;
        try {
            JSONObject data = ad.getCustomAdContent();
            PrinerelImageLoader.getInstance().loadAdIcon(data.getJSONObject("icon").getString("url"), prineRelViewBinder.rounded, view.findViewById(prineRelViewBinder.iconImageId));
            // The cover loads only when the ad carries a screenshots object, while a missing icon
            // throws into the catch.
            if (data.optJSONObject("screenshots") != null) {
                PrinerelImageLoader.getInstance().loadAdCover(data.optJSONObject("screenshots").getString("url"), prineRelViewBinder.rounded, view.findViewById(prineRelViewBinder.backImageId), view.findViewById(prineRelViewBinder.mainImageId));

            }
            final TextView desc = view.findViewById(prineRelViewBinder.textId);

            if (desc != null) {
                desc.setText(ad.getAdDescription());
            }

            // Title and action button are used without null checks; if either id is absent, the
            // throw lands in the catch and the later steps, including the click listeners, are
            // skipped.
            TextView title = view.findViewById(prineRelViewBinder.titleId);
            title.setText(ad.getAdTitle());

            // One listener serves both the button and the whole view, each reporting the click to
            // InMobi and opening the landing page.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ad.reportAdClickAndOpenLandingPage();
                }
            };

            Button actionButton = view.findViewById(prineRelViewBinder.callToActionId);
            actionButton.setText(ad.getAdCtaText());
            actionButton.setOnClickListener(clickListener);

            view.setOnClickListener(clickListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        RelativeLayout container = new RelativeLayout(activity.get());
        // Height is ZoneSize passed through getDip, e.g. a 250 zone gives a full-width container
        // 250 dip tall.
        container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, PrineRelUtil.getDip(mBannerResponseItem.ZoneSize)));
        // The InMobi primary view, sized to the screen width in pixels, is added first, so the
        // inflated layout added next draws on top of it.
        container.addView(ad.getPrimaryViewOfWidth(activity.get(), view, (ViewGroup) view, activity.get().getResources().getDisplayMetrics().widthPixels));
        container.addView(view);

        return container;
    }
}
