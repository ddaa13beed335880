// Stand-in for the LeadBolt SDK: the ad service cannot be reached here.
package com.apptracker.android.nativead;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ATNativeAd {

    private final String id;
    private final ATNativeListener listener;
    private View registeredView;

    public ATNativeAd(String id, ATNativeListener listener) {
        this.id = id;
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return true;
    }

    public String getTitle() {
        return "Title " + id;
    }

    public String getDescription() {
        return "Description " + id;
    }

    public String getCallToAction() {
        return "Call to action " + id;
    }

    /**
     * All three image URL getters give null in this stub, where the LeadBolt SDK gives the loaded
     * ad's image addresses.
     */
    public String getIconUrl() {
        return null;
    }

    public String getImageUrlPortrait() {
        return null;
    }

    public String getImageUrlLandscape() {
        return null;
    }

    public void downloadImage(ATNativeAdImageType type, final DownloadTaskListener downloadListener) {
        // There is no image to download: the listener is told so with a null bitmap.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                downloadListener.onDownloadCompleted(null);
            }
        });
    }

    public void registerViewForInteraction(View view) {
        unregisterView();
        registeredView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(ATNativeAd.this);
            }
        });
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }

    public interface DownloadTaskListener {
        void onDownloadCompleted(Bitmap bitmap);
    }
}
