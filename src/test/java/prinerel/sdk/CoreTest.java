package prinerel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import prinerel.sdk.adnetwork.PrineRelAppnextBannerAdapter;
import prinerel.sdk.adnetwork.PrineRelMopubBannerAdapter;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelPreferences;

import org.junit.Test;

public class CoreTest extends AdTestBase {

    /** The placement's Type picks the format; another Type fails, and so does a load without a required activity. */
    @Test
    public void bannerLoadDispatchesOnTypeAndNeedsAnActivity() throws Exception {
        init("{'InitIds': {'MOPUB': ['unit']}}");
        // "video" is no banner Type, and Appnext needs an activity, so both fail before the looper
        // runs.
        new PrineRelAppnextBannerAdapter(item("APPNEXT", "video", "p1", 50)).load(activity, new PrineRelViewBinder(), listener);
        new PrineRelAppnextBannerAdapter(item("APPNEXT", "native", "p1", 50)).load(null, new PrineRelViewBinder(), listener);
        assertEquals("[fail, fail]", events.toString());
        idle();
        // Mopub needs neither activity nor binder; its ready arrives only once the looper runs.
        new PrineRelMopubBannerAdapter(item("MOPUB", "banner", "m1", 50)).load(null, null, listener);
        idle();
        assertEquals("[fail, fail, ready]", events.toString());
    }

    /** The user id set on PrineRel reaches every network set up; an empty one gives ironSource the GUID. */
    @Test
    public void userIdReachesNetworksSetUp() throws Exception {
        init("{'InitIds': {'IRONSOURCE': ['key']}}");
        PrineRel.getInstance().setUserId("user7");
        // A null id is replaced by the stored GUID before it reaches ironSource.
        PrineRel.getInstance().setUserId(null);
        assertTrue(logs("IronSource").contains("setUserId user7\nsetUserId " + PrineRelPreferences.getInstance().getGUID()));
    }
}
