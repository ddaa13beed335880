// Stand-in for the Inneractive SDK: the ad service cannot be reached here.
package com.fyber.inneractive.sdk.external;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class InneractiveNativeAdUnitController {

    InneractiveAdSpot mSpot;
    private InneractiveNativeAdEventsListener mEventsListener;
    private View mBoundView;

    public InneractiveNativeAdUnitController() {
    }

    public void setEventsListener(InneractiveNativeAdEventsListener listener) {
        mEventsListener = listener;
    }

    /**
     * Fills the binder's title, description and action views with text made from the spot id, shows
     * the main image (a plain colour) in the content host, and reports a click when the bound view is
     * clicked.
     */
    public void bindView(InneractiveNativeAdViewBinder binder, View view) {
        String spotId = mSpot == null ? null : mSpot.spotId();
        setText(view, binder.mTitleViewId, "Title " + spotId);
        setText(view, binder.mDescriptionViewId, "Description " + spotId);
        setText(view, binder.mActionButtonViewId, "Call to action " + spotId);
        View host = view.findViewById(binder.mContentHostViewId);
        if (host instanceof ImageView) {
            ((ImageView) host).setImageDrawable(new ColorDrawable(Color.rgb(0x19, 0x76, 0xD2)));
        }
        mBoundView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventsListener != null && mSpot != null && mSpot.mFilled) {
                    mEventsListener.onAdClicked(mSpot);
                }
            }
        });
    }

    private static void setText(View root, int id, String text) {
        View v = root.findViewById(id);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
    }

    public void destroy() {
        Log.i("Inneractive", "destroy native " + (mSpot == null ? null : mSpot.spotId()));
        if (mBoundView != null) {
            mBoundView.setOnClickListener(null);
            mBoundView = null;
        }
        mEventsListener = null;
    }
}
