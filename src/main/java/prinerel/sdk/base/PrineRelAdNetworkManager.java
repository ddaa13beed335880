/*
 * Creates and caches one init adapter per network name, initializing it once with PrineRel's
 * activity and the configuration's ids. It hands out the cached set for PrineRel to forward
 * lifecycle events and back presses to. It also carries two shared ad-manager fields that adapters
 * read.
 */
package prinerel.sdk.base;

import prinerel.sdk.adnetwork.PrineRelApplovinInitAdapter;
import prinerel.sdk.adnetwork.PrineRelFacebookInitAdapter;
import prinerel.sdk.adnetwork.PrineRelFlurryInitAdapter;
import prinerel.sdk.adnetwork.PrineRelFyberInitAdapter;
import prinerel.sdk.adnetwork.PrineRelGlispaInitAdapter;
import prinerel.sdk.adnetwork.PrineRelInmobiAdManager;
import prinerel.sdk.adnetwork.PrineRelInmobiInitAdapter;
import prinerel.sdk.adnetwork.PrineRelIronsourceInitAdapter;
import prinerel.sdk.adnetwork.PrineRelLeadBoltInitAdapter;
import prinerel.sdk.adnetwork.PrineRelMopubInitAdapter;
import prinerel.sdk.adnetwork.PrineRelNativexInitAdapter;
import prinerel.sdk.adnetwork.PrineRelPubnativeInitAdapter;
import prinerel.sdk.adnetwork.PrineRelRevmobInitAdapter;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the one init adapter of each network set up, and the ad managers that adapters share.
 */
public class PrineRelAdNetworkManager {
    private static PrineRelAdNetworkManager instance;

    /**
     * Starts null; nothing in this class assigns it, unlike the field below, which exists from
     * construction.
     */
    public PrineRelInmobiAdManager inmobiAdManager;
    public PrineRelStartAppAdManager startAppAdManager = new PrineRelStartAppAdManager();

    /**
     * Insertion order is kept, so lifecycle events and back presses reach adapters in the order
     * they were set up.
     */
    private final Map<String, PrineRelAdNetworkInitInterface> mInitAdapters = new LinkedHashMap<>();

    public static synchronized PrineRelAdNetworkManager getInstance() {
        if (instance == null) {
            instance = new PrineRelAdNetworkManager();
        }
        return instance;
    }

    /**
     * The init adapter of the network, created and initialized on the first call; null for a network
     * with none.
     */
    public PrineRelAdNetworkInitInterface getInitAdapter(String network) {
        PrineRelAdNetworkInitInterface adapter = mInitAdapters.get(network);
        if (adapter == null) {
            adapter = createInitAdapter(network);
            // Unknown names are not cached, so each call for them runs the switch again and
            // returns null.
            if (adapter == null) {
                return null;
            }
            // The adapter is stored before initialize runs, so a call for the same network made
            // during initialization gets this adapter back instead of creating a second one.
            mInitAdapters.put(network, adapter);
            // Before PrineRel.init the activity is null and getInitId throws, so this must run
            // after init has set both.
            adapter.initialize(PrineRel.getInstance().getActivity(), PrineRel.getInstance().getInitId(network));
        }
        return adapter;
    }

    Collection<PrineRelAdNetworkInitInterface> getInitAdapters() {
        // A live view of the map: adapters added later show up in it.
        return mInitAdapters.values();
    }

    private PrineRelAdNetworkInitInterface createInitAdapter(String network) {
        // Switching on a null name throws NullPointerException; only the twelve exact upper-case
        // names below produce an adapter.
        switch (network) {
            case "APPLOVIN":
                return new PrineRelApplovinInitAdapter();
            case "FACEBOOK":
                return new PrineRelFacebookInitAdapter();
            case "FLURRY":
                return new PrineRelFlurryInitAdapter();
            case "FYBER":
                return new PrineRelFyberInitAdapter();
            case "GLISPA":
                return new PrineRelGlispaInitAdapter();
            case "INMOBI":
                return new PrineRelInmobiInitAdapter();
            case "IRONSOURCE":
                return new PrineRelIronsourceInitAdapter();
            case "LEADBOLT":
                return new PrineRelLeadBoltInitAdapter();
            case "MOPUB":
                return new PrineRelMopubInitAdapter();
            case "NATIVEX":
                return new PrineRelNativexInitAdapter();
            case "PUBNATIVE":
                return new PrineRelPubnativeInitAdapter();
            case "REVMOB":
                return new PrineRelRevmobInitAdapter();
            default:
                return null;
        }
    }
}
