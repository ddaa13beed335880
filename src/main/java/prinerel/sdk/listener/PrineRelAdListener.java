package prinerel.sdk.listener;

/**
 * What an app hears of one ad: the String is the ad's network, the int of onReady and onFail its zone size.
 */
public interface PrineRelAdListener {
    void onReady(String network, int zoneSize);

    void onFail(int zoneSize);

    void onClicked(String network);

    void onShown(String network);

    void onDismiss(String network);

    /**
     * The only callback that carries neither network nor zone size.
     */
    void onAction(int action);

    void onComplete(String network);
}
