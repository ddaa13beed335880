/*
 * Initializes the IronSource SDK and passes it user id, age, gender and consent, forwards
 * lifecycle events, and queries offerwall credits. initialize marks the adapter initialized and
 * sets the user fields before calling IronSource.init with the first id. It then sets
 * isInitCompleted and notifies init listeners on the main thread after a fixed 3-second delay. The
 * IronSource full-screen adapter reads that flag to choose between failing and waiting on a
 * rewarded load. spendVirtualCurrency installs its own global offerwall listener and requests
 * credits.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelPreferences;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;
import prinerel.sdk.interfaces.PrineRelOfferwallSpendInterface;
import prinerel.sdk.listener.PrineRelVirtualCurrencyListener;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

public class PrineRelIronsourceInitAdapter extends PrineRelAdNetworkInitInterface implements PrineRelOfferwallSpendInterface {

    public PrineRelIronsourceInitAdapter() {
        super(true, 1, 11, true);
    }

    @Override
    public void initialize(Activity activity, String[] ids) {
        setAsInitialized();

        // An empty or null id is replaced inside setUserId by the stored GUID.
        setUserId(PrineRel.getInstance().getUserId());

        if (PrineRel.getInstance().getAge() > 0) {
            // Age is sent only when positive; gender codes other than 0 and 1 are not sent.
            IronSource.setAge(PrineRel.getInstance().getAge());
        }

        switch (PrineRel.getInstance().getGender()) {
            case 0:
                IronSource.setGender("male");
                break;
            case 1:
                IronSource.setGender("female");
                break;
        }

        // ids must hold at least one element; only ids[0], the app key, is used.
        IronSource.init(activity, ids[0]);
        // Completion comes from this timer, not from an SDK callback. It fires 3000 ms after init
        // is called, whatever the SDK's actual state.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                isInitCompleted = true;
                sendSuccessToInitListeners();
            }
        }, 3000);

        // Consent follows the configuration's personalized-ad setting. Any exception while reading
        // it is printed and leaves consent unset.
        try {
            if (PrineRel.getInstance().getConfiguration().showPersonalizedAd()) {
                IronSource.setConsent(true);
            } else {
                IronSource.setConsent(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void setUserId(String uniqueUserId) {
        try {
            // A null or empty id falls back to the GUID kept in PrineRelPreferences.
            if (uniqueUserId == null || uniqueUserId.equals("")) {
                IronSource.setUserId(PrineRelPreferences.getInstance().getGUID());
            } else {
                IronSource.setUserId(uniqueUserId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause(Activity activity) {
        // Activities that ignoreInLifeCycle rejects are not forwarded to the SDK.
        if (!ignoreInLifeCycle(activity)) IronSource.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (!ignoreInLifeCycle(activity)) IronSource.onResume(activity);
    }

    @Override
    public void spendVirtualCurrency(final PrineRelVirtualCurrencyListener listener) {
        IronSource.removeOfferwallListener();
        IronSource.setOfferwallListener(new OfferwallListener() {
            @Override
            public void onOfferwallAvailable(boolean available) {
            }

            @Override
            public void onOfferwallOpened() {
            }

            @Override
            public void onOfferwallShowFailed(IronSourceError error) {
                listener.onError("IRONSOURCE", error.toString());
            }

            @Override
            public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
                // Only positive credit amounts reach the listener; returning true acknowledges the
                // credit to IronSource either way.
                if (credits > 0) {
                    listener.onSuccess("IRONSOURCE", "", credits);
                }
                return true;
            }

            @Override
            public void onGetOfferwallCreditsFailed(IronSourceError error) {
                listener.onError("IRONSOURCE", error.toString());
            }

            @Override
            public void onOfferwallClosed() {
            }
        });
        // Asks IronSource for credits; the answer arrives through onOfferwallAdCredited or
        // onGetOfferwallCreditsFailed above.
        IronSource.getOfferwallCredits();
    }

}
