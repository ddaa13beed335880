// Stand-in for the Flurry SDK: the ad service cannot be reached here.
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FlurryAdBanner {

    private final ViewGroup container;
    private final String adSpace;
    private FlurryAdBannerListener listener;
    private TextView title;

    public FlurryAdBanner(Context context, ViewGroup container, String adSpace) {
        this.container = container;
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdBannerListener listener) {
        this.listener = listener;
    }

    public void fetchAndDisplayAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                // A non-empty ad space always fills with a plain TextView, reported as fetched and
                // rendered at once, whereas the Flurry SDK first fetches the ad from its server.
                if (adSpace != null && !adSpace.isEmpty()) {
                    title = new TextView(container.getContext());
                    title.setText("Title " + adSpace);
                    container.addView(title);
                    container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) listener.onClicked(FlurryAdBanner.this);
                        }
                    });
                    listener.onFetched(FlurryAdBanner.this);
                    listener.onRendered(FlurryAdBanner.this);
                } else {
                    listener.onError(FlurryAdBanner.this, null, 0);
                }
            }
        });
    }

    public void destroy() {
        container.setOnClickListener(null);
        container.removeView(title);
        Log.i("Flurry", "destroy " + adSpace);
    }
}
