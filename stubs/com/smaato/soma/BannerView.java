// Stand-in for the Smaato SDK: the ad service cannot be reached here.
package com.smaato.soma;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smaato.soma.bannerutilities.constant.BannerStatus;
import com.smaato.soma.internal.nativead.BannerNativeAd;
import com.smaato.soma.internal.requests.settings.UserSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Loading fills whenever the publisher and adspace ids are both non-zero, adding a text view and
 * reporting SUCCESS with no native ad, rather than requesting a banner from Smaato's server;
 * scaling, auto reload and user settings are only logged.
 */
public class BannerView extends FrameLayout {

    private final AdSettings adSettings = new AdSettings();
    private final List<AdListenerInterface> listeners = new ArrayList<AdListenerInterface>();
    private boolean destroyed;

    public BannerView(Context context) {
        super(context);
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void addAdListener(AdListenerInterface listener) {
        listeners.add(listener);
    }

    public void setScalingEnabled(boolean enabled) {
        Log.i("Smaato", "setScalingEnabled " + enabled);
    }

    public void setAutoReloadEnabled(boolean enabled) {
        Log.i("Smaato", "setAutoReloadEnabled " + enabled);
    }

    public void setUserSettings(UserSettings userSettings) {
        Log.i("Smaato", "setUserSettings " + userSettings);
    }

    public void asyncLoadNewBanner() {
        final boolean filled = adSettings.getPublisherId() != 0 && adSettings.getAdspaceId() != 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (filled) {
                    TextView title = new TextView(getContext());
                    title.setText("Title " + adSettings.getAdspaceId());
                    addView(title);
                }
                ReceivedBannerInterface received = new ReceivedBannerInterface() {
                    @Override
                    public BannerStatus getStatus() {
                        return filled ? BannerStatus.SUCCESS : BannerStatus.ERROR;
                    }

                    @Override
                    public BannerNativeAd getNativeAd() {
                        return null;
                    }
                };
                for (AdListenerInterface listener : new ArrayList<AdListenerInterface>(listeners)) {
                    listener.onReceiveAd(null, received);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
        Log.i("Smaato", "destroy " + adSettings.getAdspaceId());
    }
}
