/*
 * Drives the full-screen adapters of Appnext, Fyber, InMobi, Inneractive, ironSource, LeadBolt and
 * MoPub through load, a looper run, show and sometimes destroy, then compares the ordered callback
 * names in events with one expected string. Each test first calls init with a single-quoted JSON
 * settings string, whose InitIds block supplies network keys, and builds adapters from item with a
 * network, an ad type, a placement and a number. Loads and shows finish on the looper, so idle()
 * between steps is what lets callbacks land before the check. An empty or zero placement is added
 * to produce the expected fail entry, and network calls are checked through log text from
 * logs(tag).
 */
package prinerel.sdk.adnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import prinerel.sdk.AdTestBase;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelFyberActivity;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;

import android.app.Activity;
import android.content.Intent;

import com.apptracker.android.track.AppTracker;
import com.fyber.requesters.AdDisplayActivity;
import com.ironsource.mediationsdk.IronSource;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppnextToMopubFullScreenTest extends AdTestBase {
    /**
     * Ad type strings passed to item; the offerwall type appears only in the Fyber and ironSource
     * tests.
     */
    private static final String I = "interstitial", V = "video", O = "offerwall";

    /**
     * Starts the load on the test activity with the shared listener and returns the same adapter,
     * so a test can chain a load into show or destroy; results may arrive only after idle runs.
     */
    private PrineRelFullScreenInterface load(PrineRelFullScreenInterface a) {
        a.load(activity, listener);
        return a;
    }

    /**
     * Runs the looper after each show, so every ad's shown, complete and dismiss events are
     * recorded before the next show starts; this is what keeps the expected event order fixed.
     */
    private static void show(PrineRelFullScreenInterface... ads) {
        for (PrineRelFullScreenInterface a : ads) {
            a.show();
            idle();
        }
    }

    /**
     * Compares the whole ordered list, so a missing, extra or reordered callback fails the test.
     */
    private void ev(String expected) {
        assertEquals(expected, events.toString());
    }

    /** Appnext interstitial (muted by the init value) and rewarded; an empty placement fails. */
    @Test
    public void appnext() throws Exception {
        // The Appnext init value 'true' is what the later check expects to see logged as setMute
        // true.
        init("{'InitIds': {'APPNEXT': ['true']}}");
        PrineRelFullScreenInterface i = load(new PrineRelAppnextFullScreenAdapter(item("APPNEXT", I, "an", 0)));
        PrineRelFullScreenInterface v = load(new PrineRelAppnextFullScreenAdapter(item("APPNEXT", V, "an", 0)));
        // The empty placement is loaded after the two good ones, so its fail comes third in the
        // list.
        load(new PrineRelAppnextFullScreenAdapter(item("APPNEXT", I, "", 0)));
        idle();
        // Interstitial gives shown, dismiss; rewarded gives shown, complete, dismiss.
        show(i, v);
        i.destroy();
        // The two lines must be adjacent in the Appnext log, so destroying placement an comes
        // right after the mute call.
        assertTrue(logs("Appnext").contains("setMute true\ndestroy an"));
        ev("[ready, ready, fail, shown, dismiss, shown, complete, dismiss]");
    }

    /** Fyber through PrineRelFyberActivity: only a completed ad completes, and each show is heard once. */
    @Test
    public void fyber() throws Exception {
        init("{}");
        // One slot per ad type, filled in the loop so each ad can go through the activity round
        // trip below.
        PrineRelFullScreenInterface[] ads = {null, null, null};
        String[] types = {I, V, O};
        // For n = 0, 1, 2 this gives placements fy0, fy1, fy2 as interstitial, video and
        // offerwall.
        for (int n = 0; n < 3; n++) {
            ads[n] = load(new PrineRelFyberFullScreenAdapter(item("FYBER", types[n], "fy" + n, 0)));
        }
        // The empty video placement supplies the fourth event, fail.
        load(new PrineRelFyberFullScreenAdapter(item("FYBER", V, "", 0)));
        idle();
        for (PrineRelFullScreenInterface a : ads) {
            a.show();
            // show starts PrineRelFyberActivity from the test activity; building it from that
            // intent runs its setup.
            Activity f = Robolectric.buildActivity(PrineRelFyberActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            // The Fyber activity launches the ad for a result; the ad activity is built from that
            // launch intent.
            Intent ad = shadowOf(f).getNextStartedActivityForResult().intent;
            Activity d = Robolectric.buildActivity(AdDisplayActivity.class, ad).setup().get();
            // Handing the ad activity's result code back is how the adapter learns the outcome,
            // and the Fyber activity must then be finishing.
            shadowOf(f).receiveResult(ad, shadowOf(d).getResultCode(), null);
            assertTrue(f.isFinishing());
        }
        // Only fy1, the video, adds complete; the interstitial and offerwall end with shown,
        // dismiss.
        ev("[ready, ready, ready, fail, shown, dismiss, shown, complete, dismiss, shown, dismiss]");
    }

    /** InMobi interstitial and rewarded; placement 0 fails; one destroyed while loading stays silent. */
    @Test
    public void inmobi() throws Exception {
        init("{}");
        // Each row is a type and a placement: 29 and 30 load, while 0 is expected to fail.
        for (String[] t : new String[][]{{I, "29"}, {V, "30"}, {I, "0"}}) {
            PrineRelFullScreenInterface a = load(new PrineRelInmobiFullScreenAdapter(item("INMOBI", t[0], t[1], 0)));
            idle();
            // mAd still null after idle means no ad arrived, so show is skipped for placement 0.
            if (a.mAd != null) show(a);
        }
        // Destroyed before idle lets it load; the expected list ends with the fail for placement 0
        // and has no entry for placement 28.
        load(new PrineRelInmobiFullScreenAdapter(item("INMOBI", I, "28", 0))).destroy();
        idle();
        // Unlike Appnext and ironSource here, the InMobi interstitial also reports complete.
        ev("[ready, shown, complete, dismiss, ready, shown, complete, dismiss, fail]");
    }

    /** Inneractive interstitial and rewarded with the user's age and gender; an empty spot fails. */
    @Test
    public void inneractive() throws Exception {
        // Age and gender are set before init so the adapter can pass them on; gender 1 shows up as
        // FEMALE in the log.
        PrineRel.getInstance().setAge(30);
        PrineRel.getInstance().setGender(1);
        init("{}");
        PrineRelFullScreenInterface i = load(new PrineRelInneractiveFullScreenAdapter(item("INNERACTIVE", I, "ia", 0)));
        PrineRelFullScreenInterface v = load(new PrineRelInneractiveFullScreenAdapter(item("INNERACTIVE", V, "iv", 0)));
        load(new PrineRelInneractiveFullScreenAdapter(item("INNERACTIVE", I, "", 0)));
        idle();
        show(i, v);
        // Destroying the rewarded ad is expected to log destroy fullscreen iv.
        v.destroy();
        assertTrue(logs("Inneractive").contains("setUserParams age 30 gender FEMALE"));
        assertTrue(logs("Inneractive").contains("destroy fullscreen iv"));
        // Both Inneractive ads report complete, the interstitial included.
        ev("[ready, ready, fail, shown, complete, dismiss, shown, complete, dismiss]");
    }

    /** ironSource interstitial, rewarded and offerwall; a capped (empty) placement fails. */
    @Test
    public void ironSource() throws Exception {
        init("{'InitIds': {'IRONSOURCE': ['iskey']}}");
        // Unlike waitingForInit, idle here lets ironSource init finish before any load.
        idle();
        PrineRelFullScreenInterface i = load(new PrineRelIronsourceFullScreenAdapter(item("IRONSOURCE", I, "is", 0)));
        idle();
        // The rewarded and offerwall loads run inside the argument list, so both start before the
        // first show; their ready events arrive during that show's idle, giving three leading
        // ready entries.
        show(i, load(new PrineRelIronsourceFullScreenAdapter(item("IRONSOURCE", V, "rv", 0))),
                load(new PrineRelIronsourceFullScreenAdapter(item("IRONSOURCE", O, "ow", 0))));
        // Loaded last, so its fail is the last event.
        load(new PrineRelIronsourceFullScreenAdapter(item("IRONSOURCE", I, "", 0)));
        idle();
        ev("[ready, ready, ready, shown, dismiss, shown, complete, dismiss, shown, dismiss, fail]");
    }

    /** LeadBolt interstitial and rewarded: a first load fails and caches, a later one is ready. */
    @Test
    public void leadBolt() throws Exception {
        init("{'InitIds': {'LEADBOLT': ['lbkey']}}");
        // The module is destroyed after init, and the next load is expected to fail; a second load
        // of the same placement is expected ready.
        AppTracker.destroyModule();
        load(new PrineRelLeadBoltFullScreenAdapter(item("LEADBOLT", I, "lb", 0)));
        idle();
        show(load(new PrineRelLeadBoltFullScreenAdapter(item("LEADBOLT", I, "lb", 0))));
        show(load(new PrineRelLeadBoltFullScreenAdapter(item("LEADBOLT", V, "lb", 0))));
        load(new PrineRelLeadBoltFullScreenAdapter(item("LEADBOLT", I, "", 0)));
        idle();
        // Both LeadBolt types report complete after dismiss, and the list ends with two fail
        // entries following the empty-placement load.
        ev("[fail, ready, shown, dismiss, complete, ready, shown, dismiss, complete, fail, fail]");
    }

    /** MoPub interstitial (with keywords) and rewarded loaded before MoPub init completes wait for it. */
    @Test
    public void mopub() throws Exception {
        PrineRel.getInstance().setAge(30);
        // Gender 0 appears as m_gender:m in the keywords below.
        PrineRel.getInstance().setGender(0);
        init("{'InitIds': {'MOPUB': ['unit1']}}");
        PrineRelFullScreenInterface i = load(new PrineRelMopubFullScreenAdapter(item("MOPUB", I, "mi", 0)));
        PrineRelFullScreenInterface v = load(new PrineRelMopubFullScreenAdapter(item("MOPUB", V, "mv", 0)));
        load(new PrineRelMopubFullScreenAdapter(item("MOPUB", I, "", 0)));
        // No event yet, not even the empty placement's fail: all three loads wait for MoPub init,
        // which only the idle below lets finish.
        ev("[]");
        // Before idle, initializeSdk is the only MoPub call logged.
        assertEquals("initializeSdk unit1\n", logs("MoPub"));
        idle();
        assertTrue(logs("MoPub").contains("setKeywords m_age:30,m_gender:m"));
        show(i, v);
        ev("[ready, ready, fail, shown, dismiss, shown, complete, dismiss]");
    }

    /** ironSource rewarded waits for availability before init completes and answers once; after init an unavailable one fails at once, and MoPub loads without waiting. */
    @Test
    public void waitingForInit() throws Exception {
        // Reflection sets the static rewardedVideoAvailable to false before init, so the rewarded
        // load cannot be answered from availability when it starts.
        Field f = IronSource.class.getDeclaredField("rewardedVideoAvailable");
        f.setAccessible(true);
        f.set(null, false);
        init("{'InitIds': {'IRONSOURCE': ['iskey'], 'MOPUB': ['unit1']}}");
        // Loaded before init finishes; the next check shows it stays silent until idle.
        PrineRelFullScreenInterface r = load(new PrineRelIronsourceFullScreenAdapter(item("IRONSOURCE", V, "rw", 0)));
        ev("[]");
        idle();
        show(r);
        // Moves looper time 3000 ms, the delay after which initListenersToldAfterCompletion sees
        // ironSource tell its listeners, so later loads run after init.
        idleFor(3000);
        // With init done, an unavailable rewarded placement fails at once.
        load(new PrineRelIronsourceFullScreenAdapter(item("IRONSOURCE", V, "", 0)));
        // MoPub init is already done, so this load reports ready without waiting.
        load(new PrineRelMopubFullScreenAdapter(item("MOPUB", I, "m2", 0)));
        idle();
        // Only one ready precedes rw's show, so the waiting load answered once.
        ev("[ready, shown, complete, dismiss, fail, ready]");
    }

    /** The shared InMobi manager hands every ad's events to the adapter that loaded last. */
    @Test
    public void inmobiRoutesToLastLoader() throws Exception {
        init("{}");
        PrineRelFullScreenInterface a = new PrineRelInmobiFullScreenAdapter(item("INMOBI", I, "31", 0));
        // Loaded with a null listener, so no event of its own can be recorded.
        a.load(activity, null);
        PrineRelFullScreenInterface b = load(new PrineRelInmobiFullScreenAdapter(item("INMOBI", V, "32", 0)));
        idle();
        show(b);
        // A null mAd on a shows the ad went to b, and both ready events in the list came through
        // b's listener.
        assertNull(a.mAd);
        ev("[ready, ready, shown, complete, dismiss]");
    }
}
