/*
 * Requests each given URL in turn off the main thread and logs only its status code; a failing URL
 * is logged and the rest are still tried.
 */
package prinerel.sdk.base;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Hits an impression URL off the main thread; the answer is not read.
 */
public class PrineRelTracker extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... urls) {
        for (String url : urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // getResponseCode is what sends the request.
                PrineRelLog.log("Impression " + url + ": " + connection.getResponseCode());
                connection.disconnect();
            } catch (Exception e) {
                PrineRelLog.log("Impression " + url + " failed: " + e);
            }
        }
        return null;
    }
}
