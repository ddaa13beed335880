// Stand-in for the Pollfish SDK: the ad service cannot be reached here.
package com.pollfish.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pollfish.constants.UserProperties;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;

/**
 * In this stub any non-empty API key yields a survey on the next main-loop turn, reported with
 * price 0, and show() displays nothing but fires survey-completed then closed; Pollfish instead
 * fetches surveys from its server, may find none, and shows a survey the user answers. User
 * properties are ignored and custom mode is only logged.
 */
public class PollFish {
    private static Params params;
    private static boolean surveyReady;

    private PollFish() {
    }

    public static void initWith(Activity activity, final Params newParams) {
        Log.i("Pollfish", "initWith apiKey=" + newParams.apiKey + " customMode=" + newParams.customMode
                + " requestUUID=" + newParams.requestUUID);
        params = newParams;
        surveyReady = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (newParams.apiKey != null && newParams.apiKey.length() > 0) {
                    if (params == newParams) {
                        surveyReady = true;
                    }
                    if (newParams.surveyReceivedListener != null) {
                        newParams.surveyReceivedListener.onPollfishSurveyReceived(false, 0);
                    }
                } else if (newParams.surveyNotAvailableListener != null) {
                    newParams.surveyNotAvailableListener.onPollfishSurveyNotAvailable();
                }
            }
        });
    }

    public static void show() {
        if (!surveyReady) {
            return;
        }
        surveyReady = false;
        final Params shown = params;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (shown.surveyCompletedListener != null) {
                    shown.surveyCompletedListener.onPollfishSurveyCompleted(false, 0);
                }
                if (shown.closedListener != null) {
                    shown.closedListener.onPollfishClosed();
                }
            }
        });
    }

    public static class ParamsBuilder {
        final String apiKey;
        UserProperties userProperties;
        boolean customMode;
        String requestUUID;
        PollfishSurveyReceivedListener surveyReceivedListener;
        PollfishSurveyNotAvailableListener surveyNotAvailableListener;
        PollfishSurveyCompletedListener surveyCompletedListener;
        PollfishClosedListener closedListener;

        public ParamsBuilder(String apiKey) {
            this.apiKey = apiKey;
        }

        public ParamsBuilder userProperties(UserProperties userProperties) {
            this.userProperties = userProperties;
            return this;
        }

        public ParamsBuilder customMode(boolean customMode) {
            this.customMode = customMode;
            return this;
        }

        public ParamsBuilder pollfishSurveyReceivedListener(PollfishSurveyReceivedListener listener) {
            this.surveyReceivedListener = listener;
            return this;
        }

        public ParamsBuilder pollfishSurveyNotAvailableListener(PollfishSurveyNotAvailableListener listener) {
            this.surveyNotAvailableListener = listener;
            return this;
        }

        public ParamsBuilder pollfishSurveyCompletedListener(PollfishSurveyCompletedListener listener) {
            this.surveyCompletedListener = listener;
            return this;
        }

        public ParamsBuilder pollfishClosedListener(PollfishClosedListener listener) {
            this.closedListener = listener;
            return this;
        }

        public ParamsBuilder requestUUID(String requestUUID) {
            this.requestUUID = requestUUID;
            return this;
        }

        public Params build() {
            return new Params(this);
        }
    }
}
