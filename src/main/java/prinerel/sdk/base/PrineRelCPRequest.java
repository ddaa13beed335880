/*
 * Sends a GET to the house ad server through the SDK's shared Volley queue and hands the listener
 * the body as text, or the error with its string form.
 */
package prinerel.sdk.base;

import prinerel.sdk.listener.PrineRelCPRequestListener;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

/**
 * A GET to the house ad server answered with the text body, on the main thread.
 */
public class PrineRelCPRequest {
    private final String mUrl;
    private final PrineRelCPRequestListener mListener;

    public PrineRelCPRequest(String url, PrineRelCPRequestListener listener) {
        mUrl = url;
        mListener = listener;
    }

    public void get(String query) {
        // The query is appended verbatim after the rewritten URL, so it must carry its own
        // separator and encoding.
        StringRequest request = new StringRequest(Request.Method.GET, PrineRelRequest.serverUrl(mUrl) + query,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mListener.onResponse(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mListener.onError(String.valueOf(error), error);
                    }
                });
        // Turning off Volley's cache makes each call reach the server rather than reuse an earlier
        // answer.
        request.setShouldCache(false);
        PrinerelImageLoader.getInstance().getRequestQueue().add(request);
    }
}
