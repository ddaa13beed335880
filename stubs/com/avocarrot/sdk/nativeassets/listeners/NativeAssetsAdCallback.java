// Stand-in for the Glispa SDK: the ad service cannot be reached here.
package com.avocarrot.sdk.nativeassets.listeners;

import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.NativeAssetsAd;
import com.avocarrot.sdk.nativeassets.model.NativeAssets;

public interface NativeAssetsAdCallback {

    void onAdLoaded(NativeAssetsAd ad, NativeAssets nativeAssets);

    void onAdFailed(NativeAssetsAd ad, ResponseStatus responseStatus);

    void onAdOpened(NativeAssetsAd ad);

    void onAdClicked(NativeAssetsAd ad);
}
