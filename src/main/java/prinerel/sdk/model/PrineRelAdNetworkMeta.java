package prinerel.sdk.model;

/**
 * Settings of one ad network from the configuration's "Networks" object.
 */
public class PrineRelAdNetworkMeta {
    /**
     * false until the configuration sets it.
     */
    public boolean ShowConsentWindow;
}
