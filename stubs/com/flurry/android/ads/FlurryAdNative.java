// Stand-in for the Flurry SDK: the ad service cannot be reached here.
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class FlurryAdNative {

    private final String adSpace;
    private FlurryAdNativeListener listener;
    private boolean fetched;
    private View trackingView;

    public FlurryAdNative(Context context, String adSpace) {
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                // Any non-empty ad space is fetched at once with no request to Flurry.
                if (adSpace != null && !adSpace.isEmpty()) {
                    fetched = true;
                    listener.onFetched(FlurryAdNative.this);
                } else {
                    listener.onError(FlurryAdNative.this, null, 0);
                }
            }
        });
    }

    /**
     * Text assets only: "headline", "summary" and "callToAction". Images and anything else are null.
     */
    public FlurryAdNativeAsset getAsset(String name) {
        if (!fetched) return null;
        if ("headline".equals(name)) return new FlurryAdNativeAsset("Title " + adSpace);
        if ("summary".equals(name)) return new FlurryAdNativeAsset("Description " + adSpace);
        if ("callToAction".equals(name)) return new FlurryAdNativeAsset("Call to action " + adSpace);
        return null;
    }

    /**
     * Only clicks are wired to the view here; the Flurry SDK also logs impressions from it, while
     * this stub never calls onImpressionLogged.
     */
    public void setTrackingView(View view) {
        removeTrackingView();
        trackingView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClicked(FlurryAdNative.this);
            }
        });
    }

    public void removeTrackingView() {
        if (trackingView != null) {
            trackingView.setOnClickListener(null);
            trackingView = null;
        }
    }

    public void destroy() {
        removeTrackingView();
        fetched = false;
        Log.i("Flurry", "destroy " + adSpace);
    }
}
