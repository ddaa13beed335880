// Stand-in for the Flurry SDK: the ad service cannot be reached here.
package com.flurry.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class FlurryAgent {

    private static final String TAG = "Flurry";

    private static boolean built;
    private static String apiKey;

    private FlurryAgent() {
    }

    public static void setVersionName(String versionName) {
        Log.i(TAG, "setVersionName " + versionName);
    }

    public static void setReportLocation(boolean reportLocation) {
        Log.i(TAG, "setReportLocation " + reportLocation);
    }

    /**
     * Demographics are only logged here, not sent to Flurry as the real agent does.
     */
    public static void setGender(byte gender) {
        Log.i(TAG, "setGender " + gender);
    }

    public static void setAge(int age) {
        Log.i(TAG, "setAge " + age);
    }

    /**
     * Returns a fixed string, not the Flurry SDK's release version.
     */
    public static String getReleaseVersion() {
        return "1.0.0";
    }

    public static class Builder {

        private FlurryAgentListener listener;

        public Builder withLogEnabled(boolean logEnabled) {
            Log.i(TAG, "withLogEnabled " + logEnabled);
            return this;
        }

        public Builder withListener(FlurryAgentListener listener) {
            this.listener = listener;
            return this;
        }

        public void build(Context context, String key) {
            if (built) {
                if (apiKey == null ? key != null : !apiKey.equals(key)) {
                    throw new IllegalStateException("Only one API key per application is supported!");
                }
                Log.i(TAG, "build " + key);
                return;
            }
            built = true;
            apiKey = key;
            Log.i(TAG, "build " + key);
            // The first build starts the session.
            final FlurryAgentListener sessionListener = listener;
            if (sessionListener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        sessionListener.onSessionStarted();
                    }
                });
            }
        }
    }
}
