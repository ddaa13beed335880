/*
 * Registers Pubnative with the base init class using fixed constructor arguments and no initialize
 * override.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

public class PrineRelPubnativeInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelPubnativeInitAdapter() {
        super(false, 1, 10);
    }
}
