// Stand-in for the Glispa SDK: the ad service cannot be reached here.
package com.avocarrot.sdk.banner;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avocarrot.sdk.banner.listeners.BannerAdCallback;

public class BannerAd {

    private final String adUnitId;
    private final ViewGroup container;
    private TextView title;

    BannerAd(String adUnitId, ViewGroup container) {
        this.adUnitId = adUnitId;
        this.container = container;
    }

    void show(final BannerAdCallback callback) {
        // The banner is a plain TextView with fixed text, not ad content from the Glispa servers.
        title = new TextView(container.getContext());
        title.setText("Title " + adUnitId);
        container.addView(title);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAdClicked(BannerAd.this);
            }
        });
    }

    public void setAutoRefreshEnabled(boolean enabled) {
        Log.i("Glispa", "setAutoRefreshEnabled " + enabled);
    }

    public View getContainerView() {
        return container;
    }

    public void onActivityDestroyed() {
        container.setOnClickListener(null);
        container.removeView(title);
        Log.i("Glispa", "onActivityDestroyed " + adUnitId);
    }
}
