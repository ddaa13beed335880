/*
 * Loads banner and native adapters of several networks through a PrineRelViewBinder and checks
 * titles, call-to-action text, clicks and the ordered events. go starts a load and idles; load
 * then also asks the adapter for its view inside a new FrameLayout, so getView runs only after
 * idle has let the ad arrive. The later tests check rules: MoPub loads waiting for init, MoPub
 * keywords built from age and gender, the StartApp manager's shared waiting flag, and a Smaato
 * publisher id of 0.
 */
package prinerel.sdk.adnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import prinerel.sdk.AdTestBase;
import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.R;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.base.PrineRelStartAppAdManager;
import prinerel.sdk.interfaces.PrineRelBannerInterface;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smaato.soma.BannerView;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;

public class LeadboltToStartAppBannerTest extends AdTestBase {
    /**
     * Loads with a fresh binder and runs the looper so ready or fail is recorded before the caller
     * checks.
     */
    private void go(PrineRelBannerInterface a) {
        a.load(activity, new PrineRelViewBinder(), listener);
        idle();
    }

    /**
     * getView is called only after go has idled, so the view holds the loaded ad.
     */
    private View load(PrineRelBannerInterface a) {
        go(a);
        return a.getView(new FrameLayout(activity));
    }

    private static String t(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Native titles sit in the R.id.ad_title view inside the returned layout.
     */
    private static String title(View v) {
        return t(v.findViewById(R.id.ad_title));
    }

    /**
     * Loads without idling, so the test decides when the StartApp batch may arrive.
     */
    private void startApp(Activity a) {
        new PrineRelStartAppBannerAdapter(item("STARTAPP", "native", "", 0)).load(a, new PrineRelViewBinder(), listener);
    }

    /** LeadBolt native with the session's app key; clicks stop at destroy; an empty key fails. */
    @Test
    public void leadboltNative() throws Exception {
        init("{'InitIds':{'LEADBOLT':['lbkey']}}");
        PrineRelBannerInterface a = new PrineRelLeadboltBannerAdapter(item("LEADBOLT", "native", "", 0));
        View v = load(a);
        // The native title carries the app key given to the LeadBolt session.
        assertEquals("Title lbkey", title(v));
        assertEquals("Call to action lbkey", t(v.findViewById(R.id.ad_call_to_action)));
        v.performClick();
        a.destroy();
        // A click after destroy adds no event; the list below holds one click.
        v.performClick();
        resetSingletons();
        // An empty app key makes the next load fail.
        init("{'InitIds':{'LEADBOLT':['']}}");
        go(new PrineRelLeadboltBannerAdapter(item("LEADBOLT", "native", "", 0)));
        assertEquals("[ready, click, fail]", events.toString());
    }

    /** MoPub banner and native after MoPub init, ad choices shown then removed, also in an app's own layout; empty units fail. */
    @Test
    public void mopubBannerAndNative() throws Exception {
        init("{'InitIds':{'MOPUB':['unit']}}");
        idle();
        View b = load(new PrineRelMopubBannerAdapter(item("MOPUB", "banner", "mb", 50)));
        assertEquals("Title mb", shown(b));
        b.performClick();
        PrineRelBannerInterface n = new PrineRelMopubBannerAdapter(item("MOPUB", "native", "mn", 0));
        View v = load(n);
        assertEquals("Title mn", title(v));
        // The ad-choices view is visible while the native ad is live and gone after destroy.
        assertEquals(View.VISIBLE, v.findViewById(R.id.ad_mopub).getVisibility());
        v.performClick();
        n.destroy();
        assertEquals(View.GONE, v.findViewById(R.id.ad_mopub).getVisibility());
        // A click after destroy adds nothing.
        v.performClick();
        assertEquals("Title mo", inOwnLayout(new PrineRelMopubBannerAdapter(item("MOPUB", "native", "mo", 0))));
        go(new PrineRelMopubBannerAdapter(item("MOPUB", "banner", "", 50)));
        go(new PrineRelMopubBannerAdapter(item("MOPUB", "native", "", 0)));
        // Banner and native each give ready and click, the app-layout native ready, then the two
        // empty units fail.
        assertEquals("[ready, click, ready, click, ready, fail, fail]", events.toString());
        // Autorefresh is turned off right after the banner's unit id is set.
        assertTrue(logs("MoPub").contains("setAdUnitId mb\nsetAutorefreshEnabled false\n"));
    }

    /** Pubnative feed banner and native; empty zones fail. */
    @Test
    public void pubnativeFeedBannerAndNative() throws Exception {
        init("{'InitIds':{'PUBNATIVE':['tok']}}");
        View b = load(new PrineRelPubnativeBannerAdapter(item("PUBNATIVE", "banner", "pb", 50)));
        assertEquals("Title pb", t(b));
        b.performClick();
        View v = load(new PrineRelPubnativeBannerAdapter(item("PUBNATIVE", "native", "pn", 0)));
        assertEquals("Title pn", title(v));
        assertEquals("Install pn", t(v.findViewById(R.id.ad_call_to_action)));
        v.performClick();
        go(new PrineRelPubnativeBannerAdapter(item("PUBNATIVE", "banner", "", 50)));
        go(new PrineRelPubnativeBannerAdapter(item("PUBNATIVE", "native", "", 0)));
        assertEquals("[ready, click, ready, click, fail, fail]", events.toString());
    }

    /** RevMob banner and native (cached, then fetched); empty placements fail. */
    @Test
    public void revmobBannerAndNative() throws Exception {
        init("{}");
        View b = load(new PrineRelRevmobBannerAdapter(item("REVMOB", "banner", "rb", 50)));
        assertEquals("Title rb", t(b));
        b.performClick();
        View v = load(new PrineRelRevmobBannerAdapter(item("REVMOB", "native", "rn", 0)));
        assertEquals("Title rn", title(v));
        // The RevMob native click goes through the call-to-action view.
        v.findViewById(R.id.ad_call_to_action).performClick();
        go(new PrineRelRevmobBannerAdapter(item("REVMOB", "banner", "", 50)));
        go(new PrineRelRevmobBannerAdapter(item("REVMOB", "native", "", 0)));
        assertEquals("[ready, click, ready, click, fail, fail]", events.toString());
    }

    /** SeventyNine banner rendered into its layout; an empty ad space fails. */
    @Test
    public void seventyNineBanner() throws Exception {
        init("{}");
        View b = load(new PrineRelSVGBannerAdapter(item("SEVENTYNINE", "banner", "s9", 50)));
        // The returned banner is a ViewGroup whose first child holds the title text.
        assertEquals("Title s9", t(((ViewGroup) b).getChildAt(0)));
        b.performClick();
        go(new PrineRelSVGBannerAdapter(item("SEVENTYNINE", "banner", "", 50)));
        assertEquals("[ready, click, fail]", events.toString());
    }

    /** Smaato banner (ZoneSize 90 → leaderboard) and native opening its link; ad space 0 fails. */
    @Test
    public void smaatoBannerAndNative() throws Exception {
        init("{'InitIds':{'SMAATO':['123']}}");
        View b = load(new PrineRelSmaatoBannerAdapter(item("SMAATO", "banner", "45", 90)));
        assertTrue(b instanceof BannerView);
        assertEquals("Title 45", shown(b));
        // Size 90 maps to LEADERBOARD, set after the publisher and ad space ids.
        assertTrue(logs("Smaato").contains("setPublisherId 123\nsetAdspaceId 45\nsetAdDimension LEADERBOARD\n"));
        View v = load(new PrineRelSmaatoBannerAdapter(item("SMAATO", "native", "46", 0)));
        assertEquals("Title 46", title(v));
        v.findViewById(R.id.ad_call_to_action).performClick();
        // Clicking the native's call to action starts a view intent from the application, hence
        // FLAG_ACTIVITY_NEW_TASK.
        Intent i = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("http://localhost/smaato/46", i.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags());
        go(new PrineRelSmaatoBannerAdapter(item("SMAATO", "banner", "0", 50)));
        go(new PrineRelSmaatoBannerAdapter(item("SMAATO", "native", "0", 0)));
        // No click follows the banner here, so the only click is the native's.
        assertEquals("[ready, ready, click, fail, fail]", events.toString());
    }

    /** StartApp banner and native from the shared batch. */
    @Test
    public void startAppBannerAndNative() throws Exception {
        init("{}");
        View b = load(new PrineRelStartAppBannerAdapter(item("STARTAPP", "banner", "", 50)));
        assertTrue(b instanceof Banner);
        assertEquals("Title " + activity.getPackageName(), shown(b));
        b.performClick();
        View v = load(new PrineRelStartAppBannerAdapter(item("STARTAPP", "native", "", 0)));
        // The native title ends in " 1", unlike the banner's.
        assertEquals("Title " + activity.getPackageName() + " 1", title(v));
        v.performClick();
        assertEquals("[ready, click, ready, click]", events.toString());
    }

    /** Rule (21): MoPub loads before init completes wait and run once it finishes; a native without a binder fails. */
    @Test
    public void mopubLoadWaitsForInit() throws Exception {
        init("{'InitIds':{'MOPUB':['unit']}}");
        PrineRelBannerInterface n = new PrineRelMopubBannerAdapter(item("MOPUB", "native", "wn", 0));
        // load returns false while MoPub init is pending; the banner needs no binder.
        assertFalse(new PrineRelMopubBannerAdapter(item("MOPUB", "banner", "wb", 50)).load(activity, null, listener));
        assertFalse(n.load(activity, new PrineRelViewBinder(), listener));
        // A native with a null binder fails at once, before init completes.
        new PrineRelMopubBannerAdapter(item("MOPUB", "native", "wx", 0)).load(activity, null, listener);
        assertEquals("[fail]", events.toString());
        // No ad unit is set until init finishes.
        assertFalse(logs("MoPub").contains("setAdUnitId"));
        idle();
        // Both waiting loads report ready once idle lets init complete.
        assertEquals("[fail, ready, ready]", events.toString());
        assertEquals("Title wn", title(n.getView(new FrameLayout(activity))));
    }

    /** Rule (21): MoPub keywords from age and gender as banner and native requests carry them. */
    @Test
    public void mopubKeywords() throws Exception {
        init("{'InitIds':{'MOPUB':['unit']}}");
        idle();
        // Each pair is age then gender; age 0 leaves out m_age, and genders -1 and 5 leave out
        // m_gender, so {0, 5} logs no keywords call at all.
        for (int[] c : new int[][]{{25, 1}, {0, 0}, {30, -1}, {0, 5}, {40, 0}}) {
            PrineRel.getInstance().setAge(c[0]);
            PrineRel.getInstance().setGender(c[1]);
            go(new PrineRelMopubBannerAdapter(item("MOPUB", c[0] == 40 ? "native" : "banner", "k", 50)));
        }
        // The regex drops every log line without eywords; the native request logs keywords instead
        // of setKeywords, and age 0 with gender 0 leaves a leading comma.
        assertEquals("setKeywords m_age:25,m_gender:f\nsetKeywords ,m_gender:m\nsetKeywords m_age:30\nkeywords m_age:40,m_gender:m\n",
                logs("MoPub").replaceAll("(?m)^(?!.*eywords).*\n", ""));
    }

    /** Rule (26): the StartApp batch flag fails loads while up, comes down on arrival and on failure; a used-up batch is requested anew. */
    @Test
    public void startAppBatchFlag() throws Exception {
        init("{}");
        PrineRelStartAppAdManager m = PrineRelAdNetworkManager.getInstance().startAppAdManager;
        // The second request comes while the first batch is pending and fails at once.
        startApp(activity);
        startApp(activity);
        assertEquals("[fail]", events.toString());
        idle();
        // The flag comes down once the batch arrives.
        assertFalse(m.WAITING_FOR_STARTAPP_ADS);
        startApp(activity);
        // The next load raises the flag again, so the used batch is requested anew.
        assertTrue(m.WAITING_FOR_STARTAPP_ADS);
        idle();
        // An activity with an empty package name is expected to make the request fail, and the
        // flag must still come down.
        startApp(new Activity() {
            public String getPackageName() {
                return "";
            }
        });
        idle();
        assertFalse(m.WAITING_FOR_STARTAPP_ADS);
        // With the flag down after the failure, a new load gets a ready.
        startApp(activity);
        idle();
        assertEquals("[fail, ready, ready, fail, ready]", events.toString());
    }

    /** Rule (25): a Smaato publisher id 0 fails banner and native. */
    @Test
    public void smaatoPublisherIdZeroFails() throws Exception {
        // Publisher id 0 fails both banner and native, even with valid ad space ids.
        init("{'InitIds':{'SMAATO':['0']}}");
        go(new PrineRelSmaatoBannerAdapter(item("SMAATO", "banner", "45", 50)));
        go(new PrineRelSmaatoBannerAdapter(item("SMAATO", "native", "46", 0)));
        assertEquals("[fail, fail]", events.toString());
    }
}
