// Stand-in for the Appnext SDK: the ad service cannot be reached here.
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.appnext.core.AppnextError;

public class BannerView extends TextView {
    private String placementId;
    private BannerListener listener;

    public BannerView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        Log.i("Appnext", "setBannerSize " + bannerSize);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored and any non-empty id loads as the text "Title <id>", with no Appnext
     * fetch or impression callback.
     */
    public void loadAd(BannerAdRequest request) {
        final String id = placementId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (id != null && id.length() > 0) {
                    setText("Title " + id);
                    listener.onAdLoaded(id);
                } else {
                    listener.onError(new AppnextError("No Ads"));
                }
            }
        });
    }

    public void destroy() {
        Log.i("Appnext", "destroy " + placementId);
        listener = null;
        setText("");
    }
}
