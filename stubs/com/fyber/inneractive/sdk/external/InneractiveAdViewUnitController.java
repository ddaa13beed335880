// Stand-in for the Inneractive SDK: the ad service cannot be reached here.
package com.fyber.inneractive.sdk.external;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class InneractiveAdViewUnitController {

    InneractiveAdSpot mSpot;
    private InneractiveAdViewEventsListener mEventsListener;
    private ViewGroup mBoundView;
    private TextView mTitle;

    public InneractiveAdViewUnitController() {
    }

    public void setEventsListener(InneractiveAdViewEventsListener listener) {
        mEventsListener = listener;
    }

    public void bindView(ViewGroup view) {
        mBoundView = view;
        if (mSpot != null && mSpot.mFilled) {
            // Only a text view with the spot id is added in this stub, where the Inneractive SDK
            // renders the loaded banner into the view.
            mTitle = new TextView(view.getContext());
            mTitle.setText("Title " + mSpot.spotId());
            view.addView(mTitle);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventsListener != null && mSpot != null && mSpot.mFilled) {
                    mEventsListener.onAdClicked(mSpot);
                }
            }
        });
    }

    public void destroy() {
        Log.i("Inneractive", "destroy banner " + (mSpot == null ? null : mSpot.spotId()));
        if (mBoundView != null) {
            mBoundView.setOnClickListener(null);
            mBoundView.removeView(mTitle);
            mBoundView = null;
        }
        mEventsListener = null;
    }
}
