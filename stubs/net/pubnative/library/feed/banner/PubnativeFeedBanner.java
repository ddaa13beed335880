// Stand-in for the Pubnative SDK: the ad service cannot be reached here.
package net.pubnative.library.feed.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class PubnativeFeedBanner {
    private Listener listener;
    private View view;

    public interface Listener {
        void onPubnativeFeedBannerLoadFinish(PubnativeFeedBanner pubnativeFeedBanner);

        void onPubnativeFeedBannerLoadFailed(PubnativeFeedBanner pubnativeFeedBanner, Exception e);

        void onPubnativeFeedBannerImpressionConfirmed(PubnativeFeedBanner pubnativeFeedBanner);

        void onPubnativeFeedBannerClick(PubnativeFeedBanner pubnativeFeedBanner);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load(final Context context, String appToken, final String zoneId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (zoneId == null || zoneId.isEmpty()) {
                    if (listener != null) {
                        listener.onPubnativeFeedBannerLoadFailed(PubnativeFeedBanner.this, new Exception("No fill"));
                    }
                    return;
                }
                TextView banner = new TextView(context);
                banner.setText("Title " + zoneId);
                banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPubnativeFeedBannerClick(PubnativeFeedBanner.this);
                        }
                    }
                });
                view = banner;
                if (listener != null) {
                    listener.onPubnativeFeedBannerLoadFinish(PubnativeFeedBanner.this);
                }
            }
        });
    }

    public View getView() {
        return view;
    }
}
