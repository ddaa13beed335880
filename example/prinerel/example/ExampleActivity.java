/*
 * Shows how an app drives the SDK. onCreate builds a vertical layout and gives PrineRel the user's
 * age and gender. It then initializes PrineRel with a JSON configuration carrying one network's
 * init id, consent and the ad server passed in the launching intent. Next it loads a native ad and
 * an interstitial through two adapters, each given a Printer listener whose onReady override does
 * the real work: the native ad's view is added to the layout and the interstitial is shown. Both
 * adapters are stored in fields before load because those callbacks read them.
 */
package prinerel.example;

import prinerel.sdk.PrineRelConfiguration;
import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.R;
import prinerel.sdk.adnetwork.PrineRelAppnextBannerAdapter;
import prinerel.sdk.adnetwork.PrineRelPrineRelFullScreenAdapter;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelAdListener;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An app's use of the library: a native ad through the Appnext adapter in its layout, and a house
 * interstitial from the ad server named by the "AdServer" extra.
 */
public class ExampleActivity extends Activity {
    private LinearLayout layout;
    private PrineRelBannerInterface nativeAd;
    private PrineRelFullScreenInterface interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);

        // The user's data first: the networks read it while init sets them up.
        PrineRel.getInstance().setAge(30);
        PrineRel.getInstance().setGender(1);
        try {
            // The extra's text is pasted between quotes without escaping, so an address holding a
            // quote would break the JSON.
            PrineRel.getInstance().init(this, new PrineRelConfiguration("{\"InitIds\": {\"APPNEXT\": [\"example-app\"]},"
                    + " \"UserConsent\": \"1\", \"AdServer\": \"" + getIntent().getStringExtra("AdServer") + "\"}"));
        } catch (Exception e) {
            // A malformed configuration makes the constructor throw JSONException; rethrowing it
            // unchecked stops the activity at creation instead of loading ads with no SDK set up.
            throw new RuntimeException(e);
        }

        nativeAd = new PrineRelAppnextBannerAdapter(item("APPNEXT", "native", "example-native", 250));
        nativeAd.load(this, new PrineRelViewBinder(), new Printer("native") {
            @Override
            public void onReady(String network, int zoneSize) {
                super.onReady(network, zoneSize);
                View view = nativeAd.getView(layout);
                layout.addView(view);
                // R.id.ad_title is the title id that the no-argument PrineRelViewBinder uses, so
                // the lookup finds the title of the default layout.
                System.out.println("native: title " + ((TextView) view.findViewById(R.id.ad_title)).getText());
            }
        });

        interstitial = new PrineRelPrineRelFullScreenAdapter(item("PRINEREL", "interstitial", "script-zone", 0));
        interstitial.load(this, new Printer("interstitial") {
            @Override
            public void onReady(String network, int zoneSize) {
                super.onReady(network, zoneSize);
                // Showing from onReady puts the interstitial up as soon as it has loaded.
                interstitial.show();
            }
        });
    }

    /**
     * Builds by hand the response item an adapter is constructed from, filling only its four
     * fields.
     */
    private static PrineRelBannerResponseItem item(String network, String type, String adSpaceId, int zoneSize) {
        PrineRelBannerResponseItem item = new PrineRelBannerResponseItem();
        item.Network = network;
        item.Type = type;
        item.AdSpaceId = adSpaceId;
        item.ZoneSize = zoneSize;
        return item;
    }

    /** Prints what an ad's listener hears. */
    private static class Printer implements PrineRelAdListener {
        private final String name;

        Printer(String name) {
            this.name = name;
        }

        public void onReady(String network, int zoneSize) { System.out.println(name + ": ready (" + network + ")"); }
        public void onFail(int zoneSize) { System.out.println(name + ": fail"); }
        public void onClicked(String network) { System.out.println(name + ": clicked"); }
        public void onShown(String network) { System.out.println(name + ": shown"); }
        public void onDismiss(String network) { System.out.println(name + ": closed"); }
        public void onAction(int action) { System.out.println(name + ": action " + action); }
        public void onComplete(String network) { System.out.println(name + ": complete"); }
    }
}
