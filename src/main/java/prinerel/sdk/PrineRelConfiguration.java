package prinerel.sdk;

import prinerel.sdk.model.PrineRelAdNetworkMeta;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's settings, built from its settings JSON, for example
 * {"InitIds": {"MOPUB": ["unit"]}, "TestDevices": {"FACEBOOK": ["id"]}, "UserConsent": "1", "UseHttps": true,
 * "Networks": {"MOPUB": {"ShowConsentWindow": false}}, "AdServer": "http://127.0.0.1:8080"}.
 */
public class PrineRelConfiguration {
    private final JSONObject mSettings;

    /**
     * Throws on text that is not a JSON object. No key is checked at this point.
     */
    public PrineRelConfiguration(String settingsJson) throws JSONException {
        mSettings = new JSONObject(settingsJson);
    }

    /**
     * The networks that the settings give init ids for.
     */
    public ArrayList<String> getInitIdNetworks() {
        // Empty, never null, when InitIds is absent.
        ArrayList<String> networks = new ArrayList<>();
        JSONObject initIds = mSettings.optJSONObject("InitIds");
        if (initIds != null) {
            for (Iterator<String> i = initIds.keys(); i.hasNext(); ) {
                networks.add(i.next());
            }
        }
        return networks;
    }

    public String[] getInitIds(String network) {
        ArrayList<String> ids = getList("InitIds", network);
        // Gives null when the network has no list, and an empty array when its list is empty.
        return ids == null ? null : ids.toArray(new String[0]);
    }

    public ArrayList<String> getTestDeviceIds(String network) {
        return getList("TestDevices", network);
    }

    /**
     * "1" the user consents, "0" the user refuses, "-1" no decision.
     */
    public String getUserConsent() {
        return mSettings.optString("UserConsent", "-1");
    }

    public boolean showPersonalizedAd() {
        // Only an explicit "0" refuses. "-1" and any other value allow personalized ads.
        return !getUserConsent().equals("0");
    }

    public boolean useHttps() {
        return mSettings.optBoolean("UseHttps", false);
    }

    public PrineRelAdNetworkMeta getAdNetworkMeta(String network) {
        PrineRelAdNetworkMeta meta = new PrineRelAdNetworkMeta();
        JSONObject networks = mSettings.optJSONObject("Networks");
        if (networks != null && networks.optJSONObject(network) != null) {
            // The key defaults to false. Without an entry for the network, the meta keeps its own
            // default.
            meta.ShowConsentWindow = networks.optJSONObject(network).optBoolean("ShowConsentWindow", false);
        }
        return meta;
    }

    /**
     * The scheme and host that replace those of the house ad server's URLs, or null to keep them.
     */
    public String getAdServer() {
        return mSettings.optString("AdServer", null);
    }

    private ArrayList<String> getList(String key, String network) {
        JSONObject lists = mSettings.optJSONObject(key);
        JSONArray values = lists == null ? null : lists.optJSONArray(network);
        if (values == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < values.length(); i++) {
            // Elements that are not strings are taken as their text.
            list.add(values.optString(i));
        }
        return list;
    }
}
