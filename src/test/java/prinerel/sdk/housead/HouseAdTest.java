/*
 * Runs house-ad and cross-promotion interstitials end to end against a HouseAdServer that is
 * started before each test, stopped after it, and named as AdServer in the SDK config. Each test
 * loads a PrineRelPrineRelFullScreenAdapter, waits for its ready or fail event, then shows it.
 * Show starts an InterstitialAd activity, and the test captures that intent, builds the activity
 * from it and drives the WebView or BannerAd inside. Server counters (impressions, last ad query)
 * check what reached the server, and the listener's event list checks what reached the app.
 */
package prinerel.sdk.housead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import prinerel.adserver.HouseAdServer;
import prinerel.sdk.AdTestBase;
import prinerel.sdk.adnetwork.PrineRelPrineRelFullScreenAdapter;
import prinerel.sdk.base.PrineRelPreferences;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics make the decoded banner frames real bitmaps, so getPixel in the image test
 * returns the served colours.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseAdTest extends AdTestBase {
    private HouseAdServer server;

    @Before
    public void startServer() throws Exception {
        server = HouseAdServer.start(0);
        // Re-initialising with only AdServer points the adapters at this test server.
        init("{'AdServer': '" + server.address() + "'}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 250 times, each a 20 ms real sleep plus 20 ms of looper time for posted
        // callbacks, so about 5 seconds at most; on timeout it returns quietly and the caller's
        // next assertion fails.
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            idleFor(20);
        }
    }

    private PrineRelPrineRelFullScreenAdapter load(String network, String zone) throws Exception {
        PrineRelPrineRelFullScreenAdapter adapter = new PrineRelPrineRelFullScreenAdapter(item(network, "interstitial", zone, 0));
        // Counting from the current size waits for the event this load adds, ready or fail, even
        // when earlier loads left events in the list.
        int heard = events.size();
        adapter.load(activity, listener);
        waitFor(() -> events.size() > heard);
        return adapter;
    }

    private InterstitialAd show(PrineRelPrineRelFullScreenAdapter adapter, int mode) {
        adapter.show();
        // The adapter opens the ad by starting an activity; the shadow hands back that intent, and
        // a missing MODE extra reads as -1 and fails the check.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(mode, intent.getIntExtra("MODE", -1));
        return Robolectric.buildActivity(InterstitialAd.class, intent).setup().get();
    }

    private static View child(InterstitialAd screen, int i) {
        // Index 0 is the ad view (WebView or BannerAd) and 1 the Close button, as the tests below
        // use them.
        return ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(i);
    }

    /** A WebView ad: a tap on its link reports a click and opens it; Close reports dismiss. */
    private void clickAndClose(InterstitialAd screen, String html, String link) {
        WebView web = (WebView) child(screen, 0);
        assertEquals(html, shadowOf(web).getLastLoadDataWithBaseURL().data);
        // Robolectric's WebView renders nothing, so the tap is simulated by asking the client to
        // handle the link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertEquals(link, shadowOf(screen).getNextStartedActivity().getDataString());
        Button close = (Button) child(screen, 1);
        assertEquals("Close", close.getText().toString());
        close.performClick();
        assertTrue(screen.isFinishing());
        assertEquals("[ready, shown, click, dismiss]", events.toString());
    }

    @Test
    public void houseInterstitialWithScript() throws Exception {
        InterstitialAd screen = show(load("PRINEREL", "script-zone"), 0);
        clickAndClose(screen, "<html><body><a id=\"ad\" href=\"https://example.com/script-ad\">Play the script ad</a></body></html>",
                "https://example.com/script-ad");
    }

    @Test
    public void houseInterstitialWithImageAndItsBanner() throws Exception {
        PrineRelPrineRelFullScreenAdapter adapter = load("PRINEREL", "image-zone");
        final InterstitialAd screen = show(adapter, 1);
        // The image arrives asynchronously; wait until it is decoded into frames and the server
        // has counted the first impression.
        waitFor(() -> ((BannerAd) child(screen, 0)).getDrawable() instanceof AnimationDrawable && server.impressions() == 1);
        child(screen, 0).performClick();
        assertEquals("https://example.com/image-ad", shadowOf(screen).getNextStartedActivity().getDataString());
        child(screen, 1).performClick();
        assertEquals("[ready, shown, click, dismiss]", events.toString());

        // The same ad in a BannerAd of the app's layout.
        final BannerAd banner = new BannerAd(activity);
        final int[] clicks = {0};
        // Reuses the adapter's loaded ad JSON, so the banner shows the same image and the server
        // counts a second impression, hence 2 below.
        banner.setAd((JSONObject) adapter.mAd, v -> clicks[0]++);
        waitFor(() -> banner.getDrawable() != null && server.impressions() == 2);
        AnimationDrawable frames = (AnimationDrawable) banner.getDrawable();
        // The served image decodes to 3 frames of 500 ms, 20 px wide, which sampled at (10, 10)
        // are red, green and blue in order.
        assertEquals(3, frames.getNumberOfFrames());
        int[] colours = new int[3];
        for (int i = 0; i < 3; i++) {
            assertEquals(500, frames.getDuration(i));
            colours[i] = ((BitmapDrawable) frames.getFrame(i)).getBitmap().getPixel(10, 10);
            assertEquals(20, ((BitmapDrawable) frames.getFrame(i)).getBitmap().getWidth());
        }
        assertEquals(0xFFFF0000, colours[0]);
        assertEquals(0xFF00FF00, colours[1]);
        assertEquals(0xFF0000FF, colours[2]);
        assertTrue(frames.isRunning());
        banner.pause();
        assertTrue(!frames.isRunning());
        banner.resume();
        assertTrue(frames.isRunning());
        // The click reaches the app's listener once and opens the ad URL from the host activity.
        banner.performClick();
        assertEquals(1, clicks[0]);
        assertEquals("https://example.com/image-ad", shadowOf(activity).getNextStartedActivity().getDataString());
        banner.destroy();
        assertNull(banner.getDrawable());
    }

    @Test
    public void houseInterstitialOfAnotherTypeOrZoneFails() throws Exception {
        // Each load waits for its own event, so both fails are recorded in order: a zone serving
        // another ad type, then an unknown zone.
        load("PRINEREL", "type2-zone");
        load("PRINEREL", "no-such-zone");
        assertEquals("[fail, fail]", events.toString());
    }

    @Test
    public void crossPromotionInterstitial() throws Exception {
        // CROSS ads open in mode 3 and link to the cross-promotion URL built from the zone name.
        InterstitialAd screen = show(load("CROSS", "image-zone"), 3);
        clickAndClose(screen, "<html><body><a href=\"https://example.com/cp/image-zone\">Our other app</a></body></html>",
                "https://example.com/cp/image-zone");
        events.clear();
        load("CROSS", "type2-zone");
        assertEquals("[fail]", events.toString());
    }

    @Test
    public void houseQueryCarriesDeviceDataLocationAndNetworkData() throws Exception {
        // Permission and a simulated GPS fix are set before init runs again, and the ad query then
        // ends in lat=52.5&lon=13.25.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.5);
        location.setLongitude(13.25);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        init("{'AdServer': '" + server.address() + "'}");
        PrineRelBannerResponseItem item = item("PRINEREL", "interstitial", "script-zone", 0);
        // A LinkedHashMap keeps s, n, d in insertion order, which the asserted suffix relies on;
        // "a b&c" is form-encoded to a+b%26c.
        item.NetworkData = new LinkedHashMap<>();
        item.NetworkData.put("s", "a b&c");
        item.NetworkData.put("n", 5);
        item.NetworkData.put("d", 1.5);
        new PrineRelPrineRelFullScreenAdapter(item).load(activity, listener);
        waitFor(() -> events.size() > 0);
        assertEquals("[ready]", events.toString());
        String query = server.lastAdQuery();
        assertTrue(query, query.startsWith("k=script-zone&uId=" + PrineRelPreferences.getInstance().getGUID() + "&w=1&channel=3&device_model="));
        assertTrue(query, query.contains("&os_version=35&") && query.endsWith("&lat=52.5&lon=13.25&s=a+b%26c&n=5&d="));
        // Switching the same item to CROSS appends nojs=1 after the network data; waiting for a
        // second event covers this load.
        item.Network = "CROSS";
        new PrineRelPrineRelFullScreenAdapter(item).load(activity, listener);
        waitFor(() -> events.size() > 1);
        assertTrue(server.lastAdQuery().endsWith("&d=&nojs=1"));
    }
}
