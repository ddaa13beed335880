/*
 * Starts MoPub for PrineRel, passes activity lifecycle events on to MoPub, and settles
 * personal-data consent once init finishes. When MoPub reports init finished, consent is handled
 * first, then isInitCompleted becomes true and the waiting init listeners are notified. The
 * full-screen and banner adapters in this package check that flag and register those listeners
 * before loading. Consent either comes from MoPub's own dialog, when the network config asks for
 * it, or is granted or revoked from the showPersonalizedAd setting.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;

public class PrineRelMopubInitAdapter extends PrineRelAdNetworkInitInterface {
    PersonalInfoManager mPersonalInfoManager;

    public PrineRelMopubInitAdapter() {
        super(true, 1, 16, true);

    }

    @Override
    public void initialize(Activity activity, String[] ids) {
        // Marks initialization as started. Completion is tracked separately by isInitCompleted,
        // which is set only in the SDK callback.
        setAsInitialized();
        // The first id is used as the ad unit for MoPub's SdkConfiguration, so ids must hold at
        // least one entry.
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(ids[0]).build();
        MoPub.initializeSdk(activity, sdkConfiguration, initSdkListener());
    }

    private SdkInitializationListener initSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                // Consent is settled before isInitCompleted flips, so loads waiting on the init
                // listeners run with consent already applied.
                checkMopubConsent();
                isInitCompleted = true;
                sendSuccessToInitListeners();
            }
        };
    }

    @Override
    public void onStart(Activity activity) {
        // Each lifecycle hook skips activities that ignoreInLifeCycle picks out.
        if (!ignoreInLifeCycle(activity))
            MoPub.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (!ignoreInLifeCycle(activity))
            MoPub.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (!ignoreInLifeCycle(activity))
            MoPub.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        if (!ignoreInLifeCycle(activity))
            MoPub.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (!ignoreInLifeCycle(activity))
            MoPub.onDestroy(activity);
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        // Back presses are always passed to MoPub, with no ignoreInLifeCycle check, and always
        // return true.
        MoPub.onBackPressed(activity);
        return true;
    }

    private void checkMopubConsent() {
        mPersonalInfoManager = MoPub.getPersonalInformationManager();

        // With no PersonalInfoManager from MoPub, consent is left untouched.
        if (mPersonalInfoManager != null) {

            if (PrineRel.getInstance().getConfiguration().getAdNetworkMeta("MOPUB").ShowConsentWindow) {
                // The dialog is loaded only when MoPub says it should be shown; otherwise nothing
                // changes.
                if (mPersonalInfoManager.shouldShowConsentDialog()) {
                    mPersonalInfoManager.loadConsentDialog(initDialogLoadListener());
                }
            } else {
                if (PrineRel.getInstance().getConfiguration().showPersonalizedAd()) {
                    mPersonalInfoManager.grantConsent();
                } else {
                    mPersonalInfoManager.revokeConsent();
                }
            }
        }
    }

    private ConsentDialogListener initDialogLoadListener() {
        return new ConsentDialogListener() {
            @Override
            public void onConsentDialogLoaded() {
                // The dialog is shown as soon as it loads; a load failure is ignored.
                if (mPersonalInfoManager != null)
                    mPersonalInfoManager.showConsentDialog();
            }

            @Override
            public void onConsentDialogLoadFailed(@NonNull final MoPubErrorCode errorCode) {
            }
        };
    }
}
