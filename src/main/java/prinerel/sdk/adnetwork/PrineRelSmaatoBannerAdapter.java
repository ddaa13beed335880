/*
 * Loads Smaato banner and native ads and turns them into views for the banner contract. loadBanner
 * builds a BannerView sized from the zone size, and loadNative builds a NativeAd. Both fill the ad
 * settings with the first SMAATO init id as publisher id and the adspace id, attach targeting from
 * getSmaatoUserSettings, start an async load and return true before any result arrives. The
 * listeners store the loaded object in mAd only on success, so getBannerAdView, destroyBanner and
 * getNativeAdView each rely on mAd holding the type that the matching load stored. Native views
 * are inflated from the caller's view binder, and a click opens the ad's URL in a new task.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelLocation;
import prinerel.sdk.base.PrinerelImageLoader;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smaato.soma.AdDimension;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerView;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.bannerutilities.constant.BannerStatus;
import com.smaato.soma.internal.nativead.BannerNativeAd;
import com.smaato.soma.internal.requests.settings.UserSettings;
import com.smaato.soma.nativead.NativeAd;

import java.lang.ref.WeakReference;

public class PrineRelSmaatoBannerAdapter extends PrineRelBannerInterface {

    public PrineRelSmaatoBannerAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
    }

    @Override
    public boolean loadBanner(final WeakReference<Activity> activity) {
        // Any other zone size, for example 50, keeps the default dimension.
        AdDimension dimension = AdDimension.DEFAULT;
        // zone sizes 90 and 250 map to the larger Smaato formats
        if (mBannerResponseItem.ZoneSize == 90) {
            dimension = AdDimension.LEADERBOARD;
        } else if (mBannerResponseItem.ZoneSize == 250) {
            dimension = AdDimension.MEDIUMRECTANGLE;
        }

        final BannerView ad = new BannerView(activity.get());
        ad.setScalingEnabled(false);

        ad.addAdListener(new AdListenerInterface() {

            @Override
            public void onReceiveAd(AdDownloaderInterface adDownloader,
                                    ReceivedBannerInterface receivedBanner) {
                // Only an ERROR status counts as failure. Any other status is success, and only
                // then is the view published in mAd, before onAmrReady runs.
                if (receivedBanner.getStatus() == BannerStatus.ERROR) {
                    onAmrFail();
                } else {
                    mAd = ad;
                    onAmrReady();
                }
            }
        });
        // Long.parseLong throws NumberFormatException if the first SMAATO init id or AdSpaceId is
        // not a decimal number, for example "abc". The exception then leaves loadBanner before any
        // request is made.
        ad.getAdSettings().setPublisherId(Long.parseLong(PrineRel.getInstance().getInitId("SMAATO")[0]));
        ad.getAdSettings().setAdspaceId(Long.parseLong(mBannerResponseItem.AdSpaceId));
        ad.getAdSettings().setAdDimension(dimension);
        ad.setUserSettings(getSmaatoUserSettings());
        // Auto reload is off, so every banner comes from an explicit load call.
        ad.setAutoReloadEnabled(false);
        ad.asyncLoadNewBanner();
        // True only means the request was issued. The outcome arrives later through onAmrReady or
        // onAmrFail.
        return true;
    }

    @Override
    protected boolean loadNative(final WeakReference<Activity> activity) {
        final NativeAd ad = new NativeAd(activity.get());
        ad.setAdListener(new AdListenerInterface() {

            @Override
            public void onReceiveAd(AdDownloaderInterface adDownloader,
                                    ReceivedBannerInterface receivedBanner) {
                if (receivedBanner.getStatus() == BannerStatus.ERROR) {
                    onAmrFail();
                } else {
                    mAd = receivedBanner.getNativeAd();
                    // A null URL leaves the matching flag false. The same null checks are repeated
                    // in getNativeAdView before the images are loaded.
                    hasAdIcon = receivedBanner.getNativeAd().getIconImageUrl() != null;
                    hasAdImage = receivedBanner.getNativeAd().getMainImageUrl() != null;
                    onAmrReady();
                }
            }
        });
        ad.getAdSettings().setPublisherId(Long.parseLong(PrineRel.getInstance().getInitId("SMAATO")[0]));
        ad.getAdSettings().setAdspaceId(Long.parseLong(mBannerResponseItem.AdSpaceId));
        ad.setUserSettings(getSmaatoUserSettings());
        ad.asyncLoadNewBanner();
        return true;
    }

    /**
     * Builds targeting from shared state. Coordinates are set only when location tracking has
     * started and a fix is found, and age only when it is above zero. Gender is set only for code
     * 0 (male) or 1 (female), so any other code, for example -1, leaves it unset.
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
    protected View getBannerAdView(WeakReference<Activity> activity) {
        // The cast holds only after loadBanner succeeded, because loadNative stores a native ad
        // object in mAd instead.
        return (View) mAd;
    }

    /**
     * Assumes mAd holds the BannerView stored by loadBanner's success callback.
     */
    @Override
    protected void destroyBanner() {
        ((BannerView) mAd).destroy();
    }

    @Override
    protected View getNativeAdView(LayoutInflater inflater,
                                   PrineRelViewBinder viewBinder, WeakReference<Activity> activity, ViewGroup parent) {

        // The cast assumes loadNative succeeded and stored receivedBanner.getNativeAd() in mAd.
        final BannerNativeAd ad = (BannerNativeAd) mAd;
        View view = inflater.inflate(viewBinder.layoutId, parent, false);
        // Each image is loaded only when its URL exists, mirroring the hasAdIcon and hasAdImage
        // checks done at load time.
        if (ad.getIconImageUrl() != null) {
            PrinerelImageLoader.getInstance().loadAdIcon(ad.getIconImageUrl(), viewBinder.rounded, view.findViewById(viewBinder.iconImageId));
        }
        if (ad.getMainImageUrl() != null)
            PrinerelImageLoader.getInstance().loadAdCover(ad.getMainImageUrl(), viewBinder.rounded, view.findViewById(viewBinder.backImageId), view.findViewById(viewBinder.mainImageId));

        TextView textView = view.findViewById(viewBinder.textId);
        // The body text view is optional in the layout. The title and call-to-action views are
        // used without a check, so the layout must provide them.
        if (textView != null)
            textView.setText(ad.getText());

        TextView title = view.findViewById(viewBinder.titleId);
        title.setText(ad.getTitle());

        TextView ctaButton = view.findViewById(viewBinder.callToActionId);
        ctaButton.setText(ad.getClickToActionText());
        ctaButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click is reported first and the landing page is opened afterwards.
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when PrineRel's context is
                // not an Activity.
                onAmrClick();
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(ad.getClickToActionUrl()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PrineRel.getInstance().getContext().startActivity(intent);
            }
        });
        return view;
    }
}
