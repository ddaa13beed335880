// Stand-in for the MoPub SDK: the ad service cannot be reached here.
package com.mopub.common.privacy;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Keeps the user's consent answer. The consent dialog is wanted until consent is granted or
 * revoked; showing the dialog gives no answer by itself.
 */
public class PersonalInfoManager {
    private static final String TAG = "MoPub";

    /** Null until consent is granted (true) or revoked (false). */
    private Boolean consent;
    private boolean consentDialogLoaded;

    public PersonalInfoManager() {
    }

    public boolean shouldShowConsentDialog() {
        boolean shouldShow = consent == null;
        Log.i(TAG, "shouldShowConsentDialog " + shouldShow);
        return shouldShow;
    }

    public void loadConsentDialog(final ConsentDialogListener listener) {
        Log.i(TAG, "loadConsentDialog");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                consentDialogLoaded = true;
                if (listener != null) listener.onConsentDialogLoaded();
            }
        });
    }

    /**
     * Shows nothing and records no answer; the real manager displays the consent dialog.
     */
    public void showConsentDialog() {
        Log.i(TAG, "showConsentDialog loaded=" + consentDialogLoaded);
        consentDialogLoaded = false;
    }

    public void grantConsent() {
        consent = Boolean.TRUE;
        Log.i(TAG, "grantConsent");
    }

    public void revokeConsent() {
        consent = Boolean.FALSE;
        Log.i(TAG, "revokeConsent");
    }
}
