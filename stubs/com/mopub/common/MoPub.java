// Stand-in for the MoPub SDK: the ad service cannot be reached here.
package com.mopub.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mopub.common.privacy.PersonalInfoManager;

/**
 * MoPub's entry point: initialization finishes on a later pass of the main looper, and only then
 * is there a personal information manager.
 */
public class MoPub {
    private static final String TAG = "MoPub";

    private static boolean sdkInitialized;
    private static PersonalInfoManager personalInfoManager;

    public static void initializeSdk(Activity activity, final SdkConfiguration sdkConfiguration,
                                     final SdkInitializationListener listener) {
        Log.i(TAG, "initializeSdk " + sdkConfiguration.adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sdkInitialized = true;
                if (personalInfoManager == null) personalInfoManager = new PersonalInfoManager();
                if (listener != null) listener.onInitializationFinished();
            }
        });
    }

    /** Null until initialization has finished. */
    public static PersonalInfoManager getPersonalInformationManager() {
        return sdkInitialized ? personalInfoManager : null;
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate " + activity);
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart " + activity);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity);
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop " + activity);
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy " + activity);
    }

    public static void onBackPressed(Activity activity) {
        Log.i(TAG, "onBackPressed " + activity);
    }
}
