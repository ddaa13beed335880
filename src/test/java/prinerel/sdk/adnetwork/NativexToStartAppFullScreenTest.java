package prinerel.sdk.adnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import prinerel.sdk.AdTestBase;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

public class NativexToStartAppFullScreenTest extends AdTestBase {
    /**
     * Interstitial formats report no completion; rewarded ones add "complete" before "dismiss".
     */
    private static final String INT = "[ready, shown, dismiss]", RWD = "[ready, shown, complete, dismiss]";

    @Before
    public void start() throws Exception {
        // "pfkey" and "1100" are the ids that show up in the Pollfish and Smaato logs below.
        init("{'InitIds': {'NATIVEX': ['nxapp'], 'POLLFISH': ['pfkey'], 'PUBNATIVE': ['pntoken'], 'SMAATO': ['1100']}}");
    }

    /**
     * Clears events first so the result covers this adapter only. Show and destroy run only after
     * "ready", so a failed load gives "[fail]" alone.
     */
    private String run(PrineRelFullScreenInterface a) {
        events.clear();
        a.load(activity, listener);
        idle();
        if (events.contains("ready")) {
            a.show();
            idle();
            a.destroy();
        }
        return events.toString();
    }

    /** NativeX interstitial, rewarded and offerwall; an empty placement has no ad. */
    @Test
    public void nativex() {
        // NativeX reports completion for all three formats, including the interstitial.
        for (String t : new String[]{"interstitial", "video", "offerwall"})
            assertEquals(RWD, run(new PrineRelNativexFullScreenAdapter(item("NATIVEX", t, "nx34" + t, 0))));
        assertEquals("[fail]", run(new PrineRelNativexFullScreenAdapter(item("NATIVEX", "video", "", 0))));
    }

    /** A Pollfish survey with the API key, user id, gender and birth year. */
    @Test
    public void pollfish() {
        PrineRel.getInstance().setGender(1);
        PrineRel.getInstance().setAge(30);
        PrineRel.getInstance().setUserId("u35");
        assertEquals(RWD, run(new PrineRelPollfishFullScreenAdapter(item("POLLFISH", "interstitial", "s", 0))));
        // Age 30 goes out as a birth year, the current year minus 30, and the user id goes out as
        // requestUUID.
        assertEquals("setGender 1\nsetYearOfBirth " + (Calendar.getInstance().get(Calendar.YEAR) - 30)
                + "\ninitWith apiKey=pfkey customMode=true requestUUID=u35\n", logs("Pollfish"));
    }

    /** Pubnative interstitial and video; an empty zone fails. */
    @Test
    public void pubnative() {
        assertEquals(INT, run(new PrineRelPubnativeFullScreenAdapter(item("PUBNATIVE", "interstitial", "pn-i", 0))));
        assertEquals(RWD, run(new PrineRelPubnativeFullScreenAdapter(item("PUBNATIVE", "video", "pn-v", 0))));
        assertEquals("[fail]", run(new PrineRelPubnativeFullScreenAdapter(item("PUBNATIVE", "video", "", 0))));
    }

    /** RevMob interstitial and rewarded (completion adds a dismiss before the SDK's own); empty fails. */
    @Test
    public void revmob() {
        assertEquals(INT, run(new PrineRelRevmobFullScreenAdapter(item("REVMOB", "interstitial", "rm-i", 0))));
        // The rewarded RevMob ad reports "dismiss" twice.
        assertEquals("[ready, shown, complete, dismiss, dismiss]",
                run(new PrineRelRevmobFullScreenAdapter(item("REVMOB", "video", "rm-v", 0))));
        assertEquals("[fail]", run(new PrineRelRevmobFullScreenAdapter(item("REVMOB", "video", "", 0))));
    }

    /** SeventyNine interstitial (no completion) and offerwall (completion); empty fails. */
    @Test
    public void seventyNine() {
        assertEquals(INT, run(new PrineRelSVGFullScreenAdapter(item("SEVENTYNINE", "interstitial", "svg-i", 0))));
        assertEquals(RWD, run(new PrineRelSVGFullScreenAdapter(item("SEVENTYNINE", "offerwall", "svg-o", 0))));
        assertEquals("[fail]", run(new PrineRelSVGFullScreenAdapter(item("SEVENTYNINE", "offerwall", "", 0))));
    }

    /** Smaato interstitial and rewarded with publisher, ad space, age and gender; ad space 0 fails. */
    @Test
    public void smaato() {
        PrineRel.getInstance().setAge(25);
        PrineRel.getInstance().setGender(0);
        assertEquals(INT, run(new PrineRelSmaatoFullScreenAdapter(item("SMAATO", "interstitial", "391", 0))));
        assertEquals(RWD, run(new PrineRelSmaatoFullScreenAdapter(item("SMAATO", "video", "392", 0))));
        // Ad space "0" counts as no ad space.
        assertEquals("[fail]", run(new PrineRelSmaatoFullScreenAdapter(item("SMAATO", "interstitial", "0", 0))));
        // Only the video load is checked here; gender 0 is sent as MALE.
        assertTrue(logs("Smaato").contains("setPublisherId 1100\nsetAdspaceId 392\nsetAge 25\nsetUserGender MALE\n"));
    }

    /** StartApp interstitial and rewarded, closed on destroy. */
    @Test
    public void startApp() {
        assertEquals(INT, run(new PrineRelStartAppFullScreenAdapter(item("STARTAPP", "interstitial", "", 0))));
        assertEquals(RWD, run(new PrineRelStartAppFullScreenAdapter(item("STARTAPP", "video", "", 0))));
        // Destroy closes each StartApp ad by its type, in load order.
        assertEquals("close FULLPAGE\nclose REWARDED_VIDEO\n", logs("StartApp"));
    }

    /** NativeX: a placement fetched again is already fetched, so ready again. */
    @Test
    public void nativexAlreadyFetched() {
        PrineRelFullScreenInterface a = new PrineRelNativexFullScreenAdapter(item("NATIVEX", "video", "nx34twice", 0));
        a.load(activity, listener);
        // Both loads run before the looper idles, and each one reports "ready".
        a.load(activity, listener);
        idle();
        a.show();
        idle();
        assertEquals("[ready, ready, shown, complete, dismiss]", events.toString());
    }

    /** A second show without a load fails (RevMob, SeventyNine, StartApp); NativeX stays silent. */
    @Test
    public void showWithoutAnAd() {
        PrineRelFullScreenInterface[] ads = {new PrineRelRevmobFullScreenAdapter(item("REVMOB", "video", "rm-2", 0)),
                new PrineRelSVGFullScreenAdapter(item("SEVENTYNINE", "interstitial", "svg-2", 0)),
                new PrineRelStartAppFullScreenAdapter(item("STARTAPP", "interstitial", "", 0)),
                new PrineRelNativexFullScreenAdapter(item("NATIVEX", "interstitial", "nx34-2", 0))};
        StringBuilder heard = new StringBuilder();
        for (PrineRelFullScreenInterface a : ads) {
            // Run shows the ad once, so the next show has no ad loaded.
            run(a);
            events.clear();
            a.show();
            idle();
            heard.append(events);
        }
        // Three adapters report "shown" before "fail"; NativeX reports only "shown".
        assertEquals("[shown, fail][shown, fail][shown, fail][shown]", heard.toString());
    }

    /** Pollfish: gender 0 goes as "2", other genders, age 0, "" and "notSet" ids not at all; an empty API key fails. */
    @Test
    public void pollfishUserData() throws Exception {
        // With an empty API key the load fails, but it still logs initWith.
        init("{'InitIds': {'POLLFISH': ['']}}");
        PrineRel.getInstance().setGender(0);
        PrineRel.getInstance().setUserId("notSet");
        assertEquals("[fail]", run(new PrineRelPollfishFullScreenAdapter(item("POLLFISH", "interstitial", "s", 0))));
        PrineRel.getInstance().setGender(2);
        PrineRel.getInstance().setUserId("");
        run(new PrineRelPollfishFullScreenAdapter(item("POLLFISH", "interstitial", "s", 0)));
        String init = "initWith apiKey= customMode=true requestUUID=null\n";
        // "setGender 2" comes from gender 0 in the first run. Gender 2 in the second run is not
        // sent, and both ids go out as null.
        assertEquals("setGender 2\n" + init + init, logs("Pollfish"));
    }

    /** Smaato: publisher id 0 fails both formats; unset age and gender are not sent. */
    @Test
    public void smaatoPublisherZero() throws Exception {
        init("{'InitIds': {'SMAATO': ['0']}}");
        assertEquals("[fail]", run(new PrineRelSmaatoFullScreenAdapter(item("SMAATO", "interstitial", "393", 0))));
        assertEquals("[fail]", run(new PrineRelSmaatoFullScreenAdapter(item("SMAATO", "video", "394", 0))));
        // setUserSettings follows the ad space directly, with no setAge or setUserGender line in
        // between.
        assertTrue(logs("Smaato").contains("setPublisherId 0\nsetAdspaceId 394\nsetUserSettings "));
    }

    /** Base rule: an unknown or missing Type, or a format the network lacks, fails at load; show then reports nothing. */
    @Test
    public void typeDispatch() {
        // StartApp does not accept "rewarded" as a Type; it uses "video".
        PrineRelFullScreenInterface a = new PrineRelStartAppFullScreenAdapter(item("STARTAPP", "rewarded", "", 0));
        a.load(activity, listener);
        idle();
        a.show();
        idle();
        a.destroy();
        // Show and destroy after a failed load add no events.
        assertEquals("[fail]", events.toString());
        assertEquals("[fail]", run(new PrineRelSmaatoFullScreenAdapter(item("SMAATO", null, "395", 0))));
        // SeventyNine has no video format and Pollfish has no offerwall.
        assertEquals("[fail]", run(new PrineRelSVGFullScreenAdapter(item("SEVENTYNINE", "video", "svg-v", 0))));
        assertEquals("[fail]", run(new PrineRelPollfishFullScreenAdapter(item("POLLFISH", "offerwall", "s", 0))));
    }
}
