/*
 * Sends a GET to the house ad server through the SDK's shared Volley queue and gives the listener
 * the parsed JSON object or the error. serverUrl, also used by PrineRelCPRequest, points each URL
 * at the configured ad server.
 */
package prinerel.sdk.base;

import prinerel.sdk.PrineRelConfiguration;
import prinerel.sdk.listener.PrineRelRequestListenerJSON;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * A GET to the house ad server answered with a JSON object, on the main thread.
 */
public class PrineRelRequest {
    private final String mUrl;
    private final PrineRelRequestListenerJSON mListener;

    public PrineRelRequest(String url, PrineRelRequestListenerJSON listener) {
        mUrl = url;
        mListener = listener;
    }

    public void get(String query) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, serverUrl(mUrl) + query, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mListener.onResponse(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mListener.onError(String.valueOf(error), error);
                    }
                });
        // Caching is off so each load asks the server afresh.
        request.setShouldCache(false);
        PrinerelImageLoader.getInstance().getRequestQueue().add(request);
    }

    /**
     * The URL with its scheme and host replaced by the configuration's ad server, when it names one.
     */
    static String serverUrl(String url) {
        PrineRelConfiguration configuration = PrineRel.getInstance().getConfiguration();
        // Before init, or when the settings name no AdServer, the URL is used unchanged.
        String server = configuration == null ? null : configuration.getAdServer();
        if (server == null) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }
}
