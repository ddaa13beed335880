// Stand-in for the Fyber SDK: the ad service cannot be reached here.
package com.fyber.currency;

public class VirtualCurrencyErrorResponse {

    private final String mErrorMessage;

    VirtualCurrencyErrorResponse(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
