// Stand-in for the Glispa SDK: the ad service cannot be reached here.
package com.avocarrot.sdk.nativeassets;

import android.util.Log;
import android.view.View;

import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;

import java.util.ArrayList;
import java.util.List;

public class NativeAssetsAd {

    private final String adUnitId;
    private final NativeAssetsAdCallback callback;
    private final List<View> clickViews = new ArrayList<>();
    private boolean destroyed;

    NativeAssetsAd(String adUnitId, NativeAssetsAdCallback callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    boolean isDestroyed() {
        return destroyed;
    }

    public void registerViewsForClick(List<View> views) {
        for (View view : views) {
            clickViews.add(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onAdClicked(NativeAssetsAd.this);
                }
            });
        }
    }

    /**
     * Impression and AdChoices registration do nothing in this stub, whereas the Glispa SDK tracks
     * the impression and handles the AdChoices click.
     */
    public void registerViewForImpression(View view) {
    }

    public void registerAdChoiceViewForClick(View view) {
    }

    public void destroy() {
        destroyed = true;
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews.clear();
        Log.i("Glispa", "destroy " + adUnitId);
    }
}
