// Stand-in for the StartApp SDK: the ad service cannot be reached here.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    public enum AdMode {
        FULLPAGE,
        REWARDED_VIDEO
    }

    private final Context context;
    private AdMode adMode;
    private VideoListener videoListener;
    private boolean ready;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public void loadAd(AdMode adMode, final AdEventListener listener) {
        this.adMode = adMode;
        // StartApp serves the app, not a placement: the request is identified by the package name.
        String appId = context == null ? null : context.getPackageName();
        final boolean filled = appId != null && appId.length() > 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = filled;
                if (filled) {
                    listener.onReceiveAd(StartAppAd.this);
                } else {
                    listener.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void showAd(final AdDisplayListener listener) {
        final boolean shown = ready;
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!shown) {
                    listener.adNotDisplayed(StartAppAd.this);
                    return;
                }
                listener.adDisplayed(StartAppAd.this);
                if (adMode == AdMode.REWARDED_VIDEO && videoListener != null) {
                    videoListener.onVideoCompleted();
                }
                listener.adHidden(StartAppAd.this);
            }
        });
    }

    public void close() {
        ready = false;
        Log.i("StartApp", "close " + adMode);
    }
}
