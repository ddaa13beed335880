// Stand-in for the Avazu SDK: the ad service cannot be reached here.
package nativesdk.ad.nt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeAd implements INativeAd {
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (placementId != null && placementId.length() > 0) {
                    loaded = true;
                    listener.onAdLoaded();
                } else {
                    listener.onError("No fill");
                }
            }
        });
    }

    @Override
    public void show(ViewGroup container) {
        if (!loaded) {
            return;
        }
        TextView title = new TextView(container.getContext());
        title.setText("Title " + placementId);
        container.addView(title);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClicked();
                }
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onShowed();
                }
            }
        });
    }

    @Override
    public void destroy() {
        Log.i("Avazu", "destroy " + placementId);
        loaded = false;
        listener = null;
    }
}
