// Stand-in for the SeventyNine SDK: the ad service cannot be reached here.
package seventynine.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SeventynineAdSDK {
    private SeventynineCallbackListener listener;
    private String loadedAdSpaceId;
    private String loadedFormat;

    public interface SeventynineCallbackListener {
        void onAdStarted();

        void onAdFinished();

        void onClose();

        void onAdClick();

        void onSkipEnable();

        void onErrorReceived();

        void onNoAdToShow();

        void onPerformanceAdLoad();

        void onPerformanceAdLoadFail(int errorCode, String message);
    }

    public void setCallbackListener(SeventynineCallbackListener listener) {
        this.listener = listener;
    }

    public void loadPerformanceAd(final String adSpaceId, Context context, String position, final String format) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adSpaceId == null || adSpaceId.isEmpty()) {
                    loadedAdSpaceId = null;
                    if (listener != null) {
                        listener.onPerformanceAdLoadFail(0, "No fill");
                    }
                    return;
                }
                loadedAdSpaceId = adSpaceId;
                loadedFormat = format;
                if (listener != null) {
                    listener.onPerformanceAdLoad();
                }
            }
        });
    }

    public void showNativeOrBannerAd(ViewGroup container) {
        if (loadedAdSpaceId == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onNoAdToShow();
                    }
                }
            });
            return;
        }
        TextView ad = new TextView(container.getContext());
        ad.setText("Title " + loadedAdSpaceId);
        loadedAdSpaceId = null;
        container.addView(ad);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
    }

    public void showInterstitialAd() {
        final boolean loaded = loadedAdSpaceId != null;
        final boolean rewarded = !"full_image".equals(loadedFormat);
        loadedAdSpaceId = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!loaded) {
                    listener.onNoAdToShow();
                    return;
                }
                listener.onAdStarted();
                if (rewarded) {
                    listener.onAdFinished();
                }
                listener.onClose();
            }
        });
    }
}
