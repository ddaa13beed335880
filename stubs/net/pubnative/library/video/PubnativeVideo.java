// Stand-in for the Pubnative SDK: the ad service cannot be reached here.
package net.pubnative.library.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class PubnativeVideo {
    private Listener listener;
    private boolean loaded;

    public interface Listener {
        void onPubnativeVideoLoadFinish(PubnativeVideo pubnativeVideo);

        void onPubnativeVideoLoadFail(PubnativeVideo pubnativeVideo, Exception e);

        void onPubnativeVideoShow(PubnativeVideo pubnativeVideo);

        void onPubnativeVideoHide(PubnativeVideo pubnativeVideo);

        void onPubnativeVideoFinish(PubnativeVideo pubnativeVideo);

        void onPubnativeVideoClick(PubnativeVideo pubnativeVideo);

        void onPubnativeVideoStart(PubnativeVideo pubnativeVideo);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load(Context context, String appToken, final String zoneId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (zoneId == null || zoneId.isEmpty()) {
                    listener.onPubnativeVideoLoadFail(PubnativeVideo.this, new Exception("No fill"));
                } else {
                    loaded = true;
                    listener.onPubnativeVideoLoadFinish(PubnativeVideo.this);
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onPubnativeVideoShow(PubnativeVideo.this);
                listener.onPubnativeVideoStart(PubnativeVideo.this);
                listener.onPubnativeVideoFinish(PubnativeVideo.this);
                listener.onPubnativeVideoHide(PubnativeVideo.this);
            }
        });
    }

    public void destroy() {
        Log.d("Pubnative", "PubnativeVideo destroy loaded=" + loaded);
        loaded = false;
        listener = null;
    }
}
