// Stand-in for the Fyber SDK: the ad service cannot be reached here.
package com.fyber.requesters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.currency.VirtualCurrencyResponse;

public class VirtualCurrencyRequester {

    static final String CURRENCY_NAME = "coins";

    /** Coins earned in offerwall shows and not yet paid out by a request. */
    static double sEarned;

    private final VirtualCurrencyCallback mCallback;

    private VirtualCurrencyRequester(VirtualCurrencyCallback callback) {
        mCallback = callback;
    }

    public static VirtualCurrencyRequester create(VirtualCurrencyCallback callback) {
        return new VirtualCurrencyRequester(callback);
    }

    public void request(Context context) {
        // What was earned is paid out once: the balance resets with this request.
        final double delta = sEarned;
        sEarned = 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onSuccess(new VirtualCurrencyResponse(delta, CURRENCY_NAME));
                }
            }
        });
    }
}
