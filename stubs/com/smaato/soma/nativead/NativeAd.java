// Stand-in for the Smaato SDK: the ad service cannot be reached here.
package com.smaato.soma.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.AdSettings;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.bannerutilities.constant.BannerStatus;
import com.smaato.soma.internal.nativead.BannerNativeAd;
import com.smaato.soma.internal.requests.settings.UserSettings;

/**
 * Loading succeeds for non-zero publisher and adspace ids without contacting Smaato, handing over
 * a BannerNativeAd of fixed text and a null downloader; user settings are only logged.
 */
public class NativeAd {

    private final AdSettings adSettings = new AdSettings();
    private AdListenerInterface listener;

    public NativeAd(Context context) {
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void setAdListener(AdListenerInterface listener) {
        this.listener = listener;
    }

    public void setUserSettings(UserSettings userSettings) {
        Log.i("Smaato", "setUserSettings " + userSettings);
    }

    public void asyncLoadNewBanner() {
        final long adspaceId = adSettings.getAdspaceId();
        final boolean filled = adSettings.getPublisherId() != 0 && adspaceId != 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                final BannerNativeAd nativeAd = filled ? new BannerNativeAd(adspaceId) : null;
                listener.onReceiveAd(null, new ReceivedBannerInterface() {
                    @Override
                    public BannerStatus getStatus() {
                        return filled ? BannerStatus.SUCCESS : BannerStatus.ERROR;
                    }

                    @Override
                    public BannerNativeAd getNativeAd() {
                        return nativeAd;
                    }
                });
            }
        });
    }
}
