// Stand-in for the Fyber SDK: the ad service cannot be reached here.
package com.fyber.currency;

public class VirtualCurrencyResponse {

    private final double mDeltaOfCoins;
    private final String mCurrencyName;

    public VirtualCurrencyResponse(double deltaOfCoins, String currencyName) {
        mDeltaOfCoins = deltaOfCoins;
        mCurrencyName = currencyName;
    }

    public double getDeltaOfCoins() {
        return mDeltaOfCoins;
    }

    public String getCurrencyName() {
        return mCurrencyName;
    }
}
