// Stand-in for the Appnext SDK: the ad service cannot be reached here.
package com.appnext.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.appnext.core.AppnextError;

public class NativeAd {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                // A non-empty placement id always loads and a null or empty one always fails, with
                // no request made, whereas the Appnext SDK asks its ad server for the ad.
                if (placementId != null && placementId.length() > 0) {
                    listener.onAdLoaded(NativeAd.this);
                } else {
                    listener.onError(NativeAd.this, new AppnextError("No Ads"));
                }
            }
        });
    }

    public String getIconURL() {
        return null;
    }

    public String getWideImageURL() {
        return null;
    }

    public String getAdTitle() {
        return "Title " + placementId;
    }

    public String getAdDescription() {
        return "Description " + placementId;
    }

    public String getCTAText() {
        return "Install " + placementId;
    }

    public void registerClickableViews(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(NativeAd.this);
                }
            }
        });
    }

    public void setPrivacyPolicyColor(int color) {
        Log.i("Appnext", "setPrivacyPolicyColor " + color);
    }

    public void setNativeAdView(NativeAdView nativeAdView) {
        Log.i("Appnext", "setNativeAdView " + placementId);
    }

    public void destroy() {
        Log.i("Appnext", "destroy " + placementId);
        listener = null;
    }
}
