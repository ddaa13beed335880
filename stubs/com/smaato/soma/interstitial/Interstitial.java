// Stand-in for the Smaato SDK: the ad service cannot be reached here.
package com.smaato.soma.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.smaato.soma.AdSettings;
import com.smaato.soma.internal.requests.settings.UserSettings;

/**
 * Loading fills for non-zero publisher and adspace ids with no request, and show() displays
 * nothing, only calling onWillShow then onWillClose, unlike Smaato's full-screen ad.
 */
public class Interstitial {

    private final AdSettings adSettings = new AdSettings();
    private InterstitialAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public Interstitial(Context context) {
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setUserSettings(UserSettings userSettings) {
        Log.i("Smaato", "setUserSettings " + userSettings);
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
