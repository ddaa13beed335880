// Stand-in for the Glispa SDK: the ad service cannot be reached here.
package com.avocarrot.sdk.nativeassets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;
import com.avocarrot.sdk.nativeassets.model.NativeAssets;

public final class NativeAssetsAdPool {

    private NativeAssetsAdPool() {
    }

    public static NativeAssetsAd load(Context context, final String adUnitId, NativeAssetsConfig.Builder config, final NativeAssetsAdCallback callback) {
        final NativeAssetsAd ad = new NativeAssetsAd(adUnitId, callback);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad.isDestroyed()) return;
                // Any non-empty ad unit id loads fixed assets, with no request to Glispa.
                if (adUnitId != null && !adUnitId.isEmpty()) {
                    callback.onAdLoaded(ad, new NativeAssets(adUnitId));
                } else {
                    callback.onAdFailed(ad, null);
                }
            }
        });
        return ad;
    }
}
