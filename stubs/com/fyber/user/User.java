// Stand-in for the Fyber SDK: the ad service cannot be reached here.
package com.fyber.user;

import android.content.Context;
import android.util.Log;

public class User {

    /**
     * Consent is only logged here.
     */
    public static void setGdprConsent(boolean consent, Context context) {
        Log.i("Fyber", "setGdprConsent " + consent);
    }
}
