/*
 * Receives a request's response text, or an error message with its exception.
 */
package prinerel.sdk.listener;

public interface PrineRelCPRequestListener {
    void onResponse(String response);

    void onError(String msg, Exception ex);
}
