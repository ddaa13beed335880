// Stand-in for the StartApp SDK: the ad service cannot be reached here.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Banner extends FrameLayout {

    public Banner(Context context, final BannerListener listener) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(Banner.this);
            }
        });
        // The banner loads as soon as it is made. StartApp serves the app, not a placement: the
        // request is identified by the package name.
        final String appId = context.getPackageName();
        final boolean filled = appId != null && appId.length() > 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (filled) {
                    TextView title = new TextView(getContext());
                    title.setText("Title " + appId);
                    addView(title);
                    listener.onReceiveAd(Banner.this);
                } else {
                    listener.onFailedToReceiveAd(Banner.this);
                }
            }
        });
    }
}
