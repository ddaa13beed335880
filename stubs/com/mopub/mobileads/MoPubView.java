// Stand-in for the MoPub SDK: the ad service cannot be reached here.
package com.mopub.mobileads;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * A banner view; once loaded, a click on it is reported to the banner listener.
 */
public class MoPubView extends TextView {
    private static final String TAG = "MoPub";

    private String adUnitId;
    private BannerAdListener bannerAdListener;
    private boolean loaded;
    private boolean destroyed;

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    public MoPubView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded && !destroyed && bannerAdListener != null) bannerAdListener.onBannerClicked(MoPubView.this);
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        Log.i(TAG, "setAdUnitId " + adUnitId);
        this.adUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.bannerAdListener = listener;
    }

    public void setLocation(Location location) {
        Log.i(TAG, "setLocation " + location);
    }

    public void setKeywords(String keywords) {
        Log.i(TAG, "setKeywords " + keywords);
    }

    /**
     * Only logs; the banner never refreshes by itself here.
     */
    public void setAutorefreshEnabled(boolean enabled) {
        Log.i(TAG, "setAutorefreshEnabled " + enabled);
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                loaded = adUnitId != null && adUnitId.length() > 0;
                if (bannerAdListener == null) return;
                if (loaded) {
                    // A loaded banner shows only this text, whereas MoPub's own view, a
                    // FrameLayout rather than a TextView, renders the served creative.
                    setText("Title " + adUnitId);
                    bannerAdListener.onBannerLoaded(MoPubView.this);
                } else {
                    bannerAdListener.onBannerFailed(MoPubView.this, MoPubErrorCode.NO_FILL);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        bannerAdListener = null;
        setText("");
    }
}
