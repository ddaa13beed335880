// Stand-in for the InMobi SDK: the ad service cannot be reached here.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class InMobiNative {

    public interface NativeAdListener {

        void onAdLoadSucceeded(InMobiNative inMobiNative);

        void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus inMobiAdRequestStatus);

        void onAdFullScreenDismissed(InMobiNative inMobiNative);

        void onAdFullScreenWillDisplay(InMobiNative inMobiNative);

        void onAdFullScreenDisplayed(InMobiNative inMobiNative);

        void onUserWillLeaveApplication(InMobiNative inMobiNative);

        void onAdImpressed(InMobiNative inMobiNative);

        void onAdClicked(InMobiNative inMobiNative);

        void onMediaPlaybackComplete(InMobiNative inMobiNative);

        void onAdStatusChanged(InMobiNative inMobiNative);

        void onUserSkippedMedia(InMobiNative inMobiNative);
    }

    private final long mPlacementId;
    private final NativeAdListener mListener;

    public InMobiNative(Context context, long placementId, NativeAdListener listener) {
        mPlacementId = placementId;
        mListener = listener;
    }

    /**
     * Loading makes no request: any non-zero placement id fills on the next main-looper pass and
     * zero fails, whereas the InMobi SDK asks its ad server and may get no fill for any placement.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mPlacementId != 0) {
                    mListener.onAdLoadSucceeded(InMobiNative.this);
                } else {
                    mListener.onAdLoadFailed(InMobiNative.this, new InMobiAdRequestStatus("No fill"));
                }
            }
        });
    }

    /**
     * Title, description and call-to-action text are built from the placement id here rather than
     * taken from a served ad.
     */
    public String getAdTitle() {
        return "Title " + mPlacementId;
    }

    public String getAdDescription() {
        return "Description " + mPlacementId;
    }

    public String getAdCtaText() {
        return "Call to action " + mPlacementId;
    }

    /** The ad's text assets, and an "icon" entry whose empty url fetches nothing; no "screenshots" entry. */
    public JSONObject getCustomAdContent() {
        JSONObject content = new JSONObject();
        try {
            content.put("title", getAdTitle());
            content.put("description", getAdDescription());
            content.put("cta", getAdCtaText());
            content.put("icon", new JSONObject().put("url", ""));
        } catch (JSONException ex) {
            // put with a non-null name and a String value does not throw
        }
        return content;
    }

    public void reportAdClickAndOpenLandingPage() {
        mListener.onAdClicked(this);
    }

    /**
     * The ad's own view: its title, description and call to action, as wide as asked; a click on
     * it reports the ad click.
     */
    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        LinearLayout primary = new LinearLayout(context);
        primary.setOrientation(LinearLayout.VERTICAL);
        primary.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        String[] texts = {getAdTitle(), getAdDescription(), getAdCtaText()};
        for (String text : texts) {
            TextView tv = new TextView(context);
            tv.setText(text);
            primary.addView(tv);
        }
        primary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportAdClickAndOpenLandingPage();
            }
        });
        return primary;
    }

    public void pause() {
        Log.i("InMobi", "pause native " + mPlacementId);
    }

    public void resume() {
        Log.i("InMobi", "resume native " + mPlacementId);
    }

    public void destroy() {
        Log.i("InMobi", "destroy native " + mPlacementId);
    }
}
