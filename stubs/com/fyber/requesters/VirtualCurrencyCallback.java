// Stand-in for the Fyber SDK: the ad service cannot be reached here.
package com.fyber.requesters;

import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;

public interface VirtualCurrencyCallback {

    void onError(VirtualCurrencyErrorResponse error);

    void onSuccess(VirtualCurrencyResponse response);

    void onRequestError(RequestError error);
}
