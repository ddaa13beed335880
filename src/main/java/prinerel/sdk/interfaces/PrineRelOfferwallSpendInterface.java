/*
 * Asks an offerwall network to spend virtual currency, answering through the listener.
 */
package prinerel.sdk.interfaces;

import prinerel.sdk.listener.PrineRelVirtualCurrencyListener;

public interface PrineRelOfferwallSpendInterface {
    void spendVirtualCurrency(PrineRelVirtualCurrencyListener listener);
}
