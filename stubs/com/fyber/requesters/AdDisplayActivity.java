// Stand-in for the Fyber SDK: the ad service cannot be reached here.
package com.fyber.requesters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fyber.ads.AdFormat;

/**
 * The screen behind the Intent a requester hands out: it shows the ad and returns at once. A
 * rewarded video comes back with RESULT_OK (watched to the end), an interstitial or offerwall with
 * RESULT_CANCELED; each offerwall show earns COINS_PER_OFFERWALL_SHOW coins for the next
 * VirtualCurrencyRequester request.
 */
public class AdDisplayActivity extends Activity {

    static final String EXTRA_FORMAT = "format";
    static final String EXTRA_PLACEMENT_ID = "placementId";
    static final double COINS_PER_OFFERWALL_SHOW = 10;

    static void answer(final RequestCallback callback, Context context, final String placementId, final AdFormat format) {
        final Intent intent = new Intent(context, AdDisplayActivity.class);
        intent.putExtra(EXTRA_FORMAT, format.name());
        intent.putExtra(EXTRA_PLACEMENT_ID, placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    callback.onAdNotAvailable(format);
                } else {
                    callback.onAdAvailable(intent);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String format = getIntent().getStringExtra(EXTRA_FORMAT);
        if (AdFormat.OFFER_WALL.name().equals(format)) {
            VirtualCurrencyRequester.sEarned += COINS_PER_OFFERWALL_SHOW;
        }
        setResult(AdFormat.REWARDED_VIDEO.name().equals(format) ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
