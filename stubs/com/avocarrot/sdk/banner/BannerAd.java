// Stand-in for the Glispa SDK: the ad service cannot be reached here.
package com.avocarrot.sdk.banner;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.avocarrot.sdk.banner.listeners.BannerAdCallback;

public class BannerAd {

    private final String adUnitId;
    private final ViewGroup container;

    BannerAd(String adUnitId, ViewGroup container) {
        this.adUnitId = adUnitId;
        this.container = container;
    }

    void bindClicks(final BannerAdCallback callback) {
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
        Log.i("Glispa", "onActivityDestroyed " + adUnitId);
    }
}
