// Stand-in for the Glispa SDK: the ad service cannot be reached here.
package com.avocarrot.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.avocarrot.sdk.banner.listeners.BannerAdCallback;
import com.avocarrot.sdk.mediation.BannerSize;

public final class BannerAdPool {

    private BannerAdPool() {
    }

    public static void load(Context context, final String adUnitId, ViewGroup container, BannerSize size, final BannerAdCallback callback) {
        final BannerAd bannerAd = new BannerAd(adUnitId, container);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Fill depends only on a non-empty ad unit id; no request reaches Glispa.
                if (adUnitId != null && !adUnitId.isEmpty()) {
                    bannerAd.show(callback);
                    callback.onAdLoaded(bannerAd);
                } else {
                    callback.onAdFailed(bannerAd, null);
                }
            }
        });
    }
}
