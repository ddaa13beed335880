// Stand-in for the Glispa SDK: the ad service cannot be reached here.
package com.avocarrot.sdk;

import android.util.Log;

import com.avocarrot.sdk.mediation.Gender;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Avocarrot {

    private static final String TAG = "Glispa";

    private Avocarrot() {
    }

    public static void setUserGender(Gender gender) {
        Log.i(TAG, "setUserGender " + gender);
    }

    public static void setUserBirthday(Date birthday) {
        String value = birthday == null ? "null" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthday);
        Log.i(TAG, "setUserBirthday " + value);
    }

    public static void hasConsent(boolean consent) {
        Log.i(TAG, "hasConsent " + consent);
    }

    /**
     * A fixed string here; the Glispa SDK reports its own version.
     */
    public static String sdkVersion() {
        return "1.0.0";
    }
}
