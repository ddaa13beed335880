/*
 * Hears that initialization finished, or gets an error result.
 */
package prinerel.sdk.listener;

public interface PrineRelInitializationListener {
    void onInitialized();

    void onError(String result);
}
