// Stand-in for the MoPub SDK: the ad service cannot be reached here.
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A loaded native ad. Its text assets are made from the ad unit id and it has no images; a click
 * on the prepared view is reported to the event listener.
 */
public class NativeAd {
    private final String adUnitId;
    private final MoPubStaticNativeAdRenderer renderer;
    private MoPubNativeEventListener eventListener;
    private View preparedView;

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    NativeAd(String adUnitId, MoPubStaticNativeAdRenderer renderer) {
        this.adUnitId = adUnitId;
        this.renderer = renderer;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.eventListener = listener;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(renderer.viewBinder.layoutId, parent, false);
    }

    public void renderAdView(View view) {
        ViewBinder binder = renderer.viewBinder;
        setText(view, binder.titleId, "Title " + adUnitId);
        setText(view, binder.textId, "Description " + adUnitId);
        setText(view, binder.callToActionId, "Call to action " + adUnitId);
    }

    /**
     * This stub never reports onImpression, unlike MoPub, which reports it once the prepared view
     * has been shown.
     */
    public void prepare(View view) {
        preparedView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) eventListener.onClick(v);
            }
        });
    }

    public void destroy() {
        eventListener = null;
        if (preparedView != null) {
            preparedView.setOnClickListener(null);
            preparedView = null;
        }
    }

    private static void setText(View view, int id, String text) {
        View child = view.findViewById(id);
        if (child instanceof TextView) ((TextView) child).setText(text);
    }
}
