// Stand-in for the Fyber SDK: the ad service cannot be reached here.
package com.fyber.ads.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fyber.Fyber;

public class BannerAdView extends FrameLayout {

    private final BannerAd mBannerAd = new BannerAd();
    private BannerAdListener mListener;

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView withListener(BannerAdListener listener) {
        mListener = listener;
        return this;
    }

    public void load() {
        // The banner is placed with the app id given to Fyber.start.
        final String appId = Fyber.getStartedAppId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(appId)) {
                    mListener.onAdError(mBannerAd, "No fill");
                    return;
                }
                // Only a text view with the app id is added in this stub, where the Fyber SDK
                // loads a banner from its ad server; a click here never reports
                // onAdLeftApplication.
                TextView title = new TextView(getContext());
                title.setText("Title " + appId);
                addView(title);
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onAdClicked(mBannerAd);
                        }
                    }
                });
                mListener.onAdLoaded(mBannerAd);
            }
        });
    }

    public void destroy() {
        Log.i("Fyber", "destroy banner");
        mListener = null;
        setOnClickListener(null);
        removeAllViews();
    }
}
