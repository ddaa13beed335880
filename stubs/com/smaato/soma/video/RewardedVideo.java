// Stand-in for the Smaato SDK: the ad service cannot be reached here.
package com.smaato.soma.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.smaato.soma.AdSettings;
import com.smaato.soma.internal.requests.settings.UserSettings;

/**
 * Loading fills for non-zero publisher and adspace ids with no request, and show() plays no video
 * but fires every progress callback through completion and close at once; auto-close and user
 * settings are only logged.
 */
public class RewardedVideo {

    private final AdSettings adSettings = new AdSettings();
    private RewardedVideoListener listener;
    private boolean ready;
    private boolean destroyed;

    public RewardedVideo(Context context) {
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        this.listener = listener;
    }

    public void setUserSettings(UserSettings userSettings) {
        Log.i("Smaato", "setUserSettings " + userSettings);
    }

    public void disableAutoClose(boolean disable) {
        Log.i("Smaato", "disableAutoClose " + disable);
    }

    public void asyncLoadNewBanner() {
        final boolean filled = adSettings.getPublisherId() != 0 && adSettings.getAdspaceId() != 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                ready = filled;
                if (filled) {
                    listener.onReadyToShow();
                } else {
                    listener.onFailedToLoadAd();
                }
            }
        });
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onWillShow();
                listener.onRewardedVideoStarted();
                listener.onFirstQuartileCompleted();
                listener.onSecondQuartileCompleted();
                listener.onThirdQuartileCompleted();
                listener.onRewardedVideoCompleted();
                listener.onWillClose();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        Log.i("Smaato", "destroy " + adSettings.getAdspaceId());
    }
}
