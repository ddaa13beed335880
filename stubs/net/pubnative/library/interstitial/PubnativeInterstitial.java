// Stand-in for the Pubnative SDK: the ad service cannot be reached here.
package net.pubnative.library.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class PubnativeInterstitial {
    private Listener listener;
    private boolean loaded;

    public interface Listener {
        void onPubnativeInterstitialLoadFinish(PubnativeInterstitial pubnativeInterstitial);

        void onPubnativeInterstitialLoadFail(PubnativeInterstitial pubnativeInterstitial, Exception e);

        void onPubnativeInterstitialShow(PubnativeInterstitial pubnativeInterstitial);

        void onPubnativeInterstitialHide(PubnativeInterstitial pubnativeInterstitial);

        void onPubnativeInterstitialClick(PubnativeInterstitial pubnativeInterstitial);

        void onPubnativeInterstitialImpressionConfirmed(PubnativeInterstitial pubnativeInterstitial);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load(Context context, String appToken, final String zoneId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (zoneId == null || zoneId.isEmpty()) {
                    listener.onPubnativeInterstitialLoadFail(PubnativeInterstitial.this, new Exception("No fill"));
                } else {
                    loaded = true;
                    listener.onPubnativeInterstitialLoadFinish(PubnativeInterstitial.this);
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onPubnativeInterstitialShow(PubnativeInterstitial.this);
                listener.onPubnativeInterstitialHide(PubnativeInterstitial.this);
            }
        });
    }

    public void destroy() {
        Log.d("Pubnative", "PubnativeInterstitial destroy loaded=" + loaded);
        loaded = false;
        listener = null;
    }
}
