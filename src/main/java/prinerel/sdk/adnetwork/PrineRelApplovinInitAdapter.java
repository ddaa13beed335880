/*
 * Starts the AppLovin SDK for the PrineRel mediation layer. It first copies the personalised-ad
 * choice from the PrineRel configuration into AppLovin's consent flag. It then starts the SDK with
 * muted audio and banner refresh set to 0. Completion is reported to init listeners on the main
 * thread after a fixed 1.5 second delay.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;

public class PrineRelApplovinInitAdapter extends PrineRelAdNetworkInitInterface {
    public PrineRelApplovinInitAdapter() {
        super(true, 1, 15, true);
    }

    @Override
    public void initialize(Activity activity, String[] identifiers) {
        // Marked as initialized before any SDK call, so a throw from the SDK calls further down
        // never leaves this adapter unmarked.
        setAsInitialized();
        try {
            // A failure reading the configuration is only printed, so the SDK is still started,
            // with no consent call made.
            if (PrineRel.getInstance().getConfiguration().showPersonalizedAd())
                AppLovinPrivacySettings.setHasUserConsent(true, activity);
            else
                AppLovinPrivacySettings.setHasUserConsent(false, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppLovinSdk.initializeSdk(activity);
        AppLovinSdk.getInstance(activity).getSettings().setMuted(true);
        AppLovinSdk.getInstance(activity).getSettings().setBannerAdRefreshSeconds(0);

        // Readiness is not tied to an SDK callback; after 1500 ms the flag is set and listeners
        // are notified, whether or not the SDK has finished.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                isInitCompleted = true;
                sendSuccessToInitListeners();
            }
        }, 1500);

    }
}
