// Stand-in for the Pubnative SDK: the ad service cannot be reached here.
package net.pubnative.library.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import net.pubnative.library.request.model.PubnativeAdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PubnativeRequest {
    private final Map<String, String> parameters = new HashMap<>();

    public interface Listener {
        void onPubnativeRequestSuccess(PubnativeRequest pubnativeRequest, List<PubnativeAdModel> ads);

        void onPubnativeRequestFailed(PubnativeRequest pubnativeRequest, Exception e);
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void setParameterArray(String key, String[] values) {
        parameters.put(key, values == null ? null : TextUtils.join(",", values));
    }

    public void start(Context context, final Listener listener) {
        final String zoneId = parameters.get("zoneid");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (zoneId == null || zoneId.isEmpty()) {
                    listener.onPubnativeRequestFailed(PubnativeRequest.this, new Exception("No fill"));
                    return;
                }
                List<PubnativeAdModel> ads = new ArrayList<>();
                ads.add(new PubnativeAdModel(zoneId));
                listener.onPubnativeRequestSuccess(PubnativeRequest.this, ads);
            }
        });
    }
}
