/*
 * Receives a request's response as JSON, or an error with its exception.
 */
package prinerel.sdk.listener;

import org.json.JSONObject;

public interface PrineRelRequestListenerJSON {
    void onResponse(JSONObject response);

    void onError(String msg, Exception ex);
}
