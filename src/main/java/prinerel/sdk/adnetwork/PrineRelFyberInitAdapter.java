/*
 * Starts the Fyber SDK and asks for virtual currency earned through Fyber. Initialization first
 * marks the network as initialized, then forwards GDPR consent when it is set, then starts Fyber
 * with two keys. Currency requests report a positive coin delta, or an error, to a listener under
 * the network tag "FYBER".
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;
import prinerel.sdk.interfaces.PrineRelOfferwallSpendInterface;
import prinerel.sdk.listener.PrineRelVirtualCurrencyListener;

import android.app.Activity;

import com.fyber.Fyber;
import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.VirtualCurrencyCallback;
import com.fyber.requesters.VirtualCurrencyRequester;
import com.fyber.user.User;

public class PrineRelFyberInitAdapter extends PrineRelAdNetworkInitInterface implements PrineRelOfferwallSpendInterface {

    public PrineRelFyberInitAdapter() {
        super(true, 2, 14, true);
    }

    @Override
    public void initialize(Activity activity, String[] keys) {
        // Marked initialized before the consent and start calls run, so a failure in those calls
        // does not undo the flag.
        setAsInitialized();
        try {
            // A stored consent of "-1" skips the GDPR call. "1" grants consent and any other value
            // denies it. Any exception here is printed and Fyber still starts.
            if (!PrineRel.getInstance().getConfiguration().getUserConsent().equals("-1"))
                User.setGdprConsent(PrineRel.getInstance().getConfiguration().getUserConsent().equals("1"), activity.getApplicationContext());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // keys must hold at least two entries: the first goes to Fyber.with and the second becomes
        // the security token.
        Fyber.with(keys[0], activity).withSecurityToken(keys[1]).start();
    }

    public void spendVirtualCurrency(final PrineRelVirtualCurrencyListener listener) {
        final VirtualCurrencyCallback virtualCurrencyCallback = new VirtualCurrencyCallback() {

            @Override
            public void onError(VirtualCurrencyErrorResponse error) {
                listener.onError("FYBER", error.getErrorMessage());
            }

            @Override
            public void onSuccess(VirtualCurrencyResponse response) {
                // A delta of 0 or below returns without calling the listener, so it gets no
                // success call at all. For example, a delta of 0 gives no callback.
                double delta = response.getDeltaOfCoins();

                if (delta <= 0) {
                    return;
                }
                listener.onSuccess("FYBER", response.getCurrencyName(), delta);
            }

            @Override
            public void onRequestError(RequestError error) {
                // Request errors and currency errors both reach the same listener method, each
                // with its own message text.
                listener.onError("FYBER", error.getDescription());
            }
        };

        // The request runs against the current PrineRel activity, not the one given to initialize.
        VirtualCurrencyRequester.create(virtualCurrencyCallback).request(PrineRel.getInstance().getActivity());
    }
}
