/*
 * Exercises the banner and native adapters of Appnext, Avazu, Flurry, Fyber, Glispa, InMobi and
 * Inneractive under Robolectric. Each test loads adapters with the shared listener and idles the
 * main looper so posted callbacks arrive. It then reads the views getView returns, clicks them,
 * and checks the recorded events in order. An empty ad space id is expected to fail. Further rules
 * are checked: zone size maps to banner size, InMobi ids must be numeric, handed-out views have no
 * parent, and calls appear in the logs in the expected order.
 */
package prinerel.sdk.adnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import prinerel.sdk.AdTestBase;
import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.R;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelUtil;
import prinerel.sdk.interfaces.PrineRelBannerInterface;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.banners.BannerView;
import com.inmobi.ads.InMobiBanner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppnextToInneractiveBannerTest extends AdTestBase {
    /**
     * A fresh parent per test, passed to getView so the detaching step has something to act on.
     */
    private FrameLayout parent;

    @Before
    public void start() throws Exception {
        // Fyber is set up with app id "fyberapp" and a token; the Fyber banner shows that app id
        // in its title.
        init("{'InitIds': {'FYBER': ['fyberapp', 'tok']}}");
        parent = new FrameLayout(activity);
    }

    /**
     * Idling after load lets callbacks posted to the main looper reach the listener before any
     * assertion. The generic return hands back the same adapter type.
     */
    private <T extends PrineRelBannerInterface> T load(T a) {
        a.load(activity, new PrineRelViewBinder(), listener);
        idle();
        return a;
    }

    private static String title(View v) {
        // An empty binder leads to the SDK's default native layout, whose title lives in ad_title.
        return ((TextView) v.findViewById(R.id.ad_title)).getText().toString();
    }

    private static ViewGroup.LayoutParams size(PrineRelBannerInterface a) {
        // Only layout params are read here, so getView gets a null parent.
        return a.getView(null).getLayoutParams();
    }

    /** Appnext banner and native; an empty placement fails. */
    @Test
    public void appnextBannerAndNative() {
        View b = load(new PrineRelAppnextBannerAdapter(item("APPNEXT", "banner", "axb", 50))).getView(parent);
        assertTrue(b instanceof BannerView);
        assertEquals("Title axb", shown(b));
        b.performClick();
        View n = load(new PrineRelAppnextBannerAdapter(item("APPNEXT", "native", "axn", 250))).getView(parent);
        assertEquals("Title axn", title(n));
        // The native height comes from the zone size: 250 is converted by getDip into pixels.
        assertEquals(PrineRelUtil.getDip(250), n.getLayoutParams().height);
        ((ViewGroup) n).getChildAt(0).performClick();
        load(new PrineRelAppnextBannerAdapter(item("APPNEXT", "banner", "", 50)));
        load(new PrineRelAppnextBannerAdapter(item("APPNEXT", "native", "", 50)));
        // Each loaded ad gives ready and then click, and the two empty ids add one fail each.
        assertEquals("[ready, click, ready, click, fail, fail]", events.toString());
    }

    /** Avazu banner renders the ad into its view; an empty placement fails. */
    @Test
    public void avazuBanner() {
        ViewGroup v = (ViewGroup) load(new PrineRelAvazuBannerAdapter(item("AVAZU", "banner", "avz", 50))).getView(parent);
        assertEquals("Title avz", ((TextView) v.getChildAt(0)).getText().toString());
        v.performClick();
        load(new PrineRelAvazuBannerAdapter(item("AVAZU", "banner", "", 50)));
        assertEquals("[ready, click, fail]", events.toString());
    }

    /** Flurry banner and native; the ad_flurry choices view shows with the native and hides on destroy; an app's own layout works too. */
    @Test
    public void flurryBannerAndNativeWithAdChoices() {
        View b = load(new PrineRelFlurryBannerAdapter(item("FLURRY", "banner", "fb", 50))).getView(parent);
        assertEquals("Title fb", shown(b));
        b.performClick();
        PrineRelFlurryBannerAdapter a = load(new PrineRelFlurryBannerAdapter(item("FLURRY", "native", "fn", 50)));
        View n = a.getView(parent);
        assertEquals("Title fn", title(n));
        // tap sends real down and up touch events to the call to action, rather than calling
        // performClick.
        assertEquals(View.VISIBLE, n.findViewById(R.id.ad_flurry).getVisibility());
        tap(n, n.findViewById(R.id.ad_call_to_action));
        a.destroy();
        assertEquals(View.GONE, n.findViewById(R.id.ad_flurry).getVisibility());
        // The app's own two-line layout also gets the title and adds one more ready to the events.
        assertEquals("Title fo", inOwnLayout(new PrineRelFlurryBannerAdapter(item("FLURRY", "native", "fo", 50))));
        load(new PrineRelFlurryBannerAdapter(item("FLURRY", "banner", "", 50)));
        load(new PrineRelFlurryBannerAdapter(item("FLURRY", "native", "", 50)));
        assertEquals("[ready, click, ready, click, ready, fail, fail]", events.toString());
    }

    /** Fyber banner fills once Fyber is set up with an app id, fails without one. */
    @Test
    public void fyberBanner() {
        PrineRelFyberBannerAdapter a = load(new PrineRelFyberBannerAdapter(item("FYBER", "banner", "fyb", 90)));
        assertEquals(PrineRelUtil.getDip(90), size(a).height);
        // The banner title shows the Fyber app id, not the ad space id.
        assertEquals("Title fyberapp", shown(a.getView(parent)));
        a.getView(parent).performClick();
        // Setting Fyber up again with an empty app id makes the next banner load fail.
        new PrineRelFyberInitAdapter().initialize(activity, new String[]{"", "tok"});
        load(new PrineRelFyberBannerAdapter(item("FYBER", "banner", "", 50)));
        assertEquals("[ready, click, fail]", events.toString());
    }

    /** Glispa banner and native; its ad choices icon shows in ad_choices and goes on destroy; an app's own layout works too. */
    @Test
    public void glispaBannerAndNativeWithAdChoices() {
        View b = load(new PrineRelGlispaBannerAdapter(item("GLISPA", "banner", "gb", 50))).getView(parent);
        assertEquals("Title gb", shown(b));
        b.performClick();
        PrineRelGlispaBannerAdapter a = load(new PrineRelGlispaBannerAdapter(item("GLISPA", "native", "gn", 50)));
        View n = a.getView(parent);
        assertEquals("Title gn", title(n));
        // The ad choices holder has one child while the native is shown. After destroy it has none
        // and is gone.
        ViewGroup choices = n.findViewById(R.id.ad_choices);
        assertEquals(1, choices.getChildCount());
        n.performClick();
        a.destroy();
        assertEquals(0, choices.getChildCount());
        assertEquals(View.GONE, choices.getVisibility());
        assertEquals("Title go", inOwnLayout(new PrineRelGlispaBannerAdapter(item("GLISPA", "native", "go", 50))));
        load(new PrineRelGlispaBannerAdapter(item("GLISPA", "banner", "", 50)));
        load(new PrineRelGlispaBannerAdapter(item("GLISPA", "native", "", 50)));
        assertEquals("[ready, click, ready, click, ready, fail, fail]", events.toString());
    }

    /** InMobi banner and native from numeric ids; the banner comes off its loading container. */
    @Test
    public void inmobiBannerAndNative() {
        View b = load(new PrineRelInmobiBannerAdapter(item("INMOBI", "banner", "123", 50))).getView(parent);
        assertTrue(b instanceof InMobiBanner);
        // The InMobi banner comes back detached from the container it loaded in.
        assertNull(b.getParent());
        assertEquals("Title 123", shown(b));
        b.performClick();
        // The ad's title, text and call to action are read from the second child of the returned
        // view.
        View n = ((ViewGroup) load(new PrineRelInmobiBannerAdapter(item("INMOBI", "native", "77", 50))).getView(parent)).getChildAt(1);
        assertEquals("Title 77", title(n));
        assertEquals("Description 77", shown(n.findViewById(R.id.ad_text)));
        assertEquals("Call to action 77", shown(n.findViewById(R.id.ad_call_to_action)));
        n.performClick();
        assertEquals("[ready, click, ready, click]", events.toString());
    }

    /** Inneractive banner and native (its main image shown), with the user's age, gender and interests in the request. */
    @Test
    public void inneractiveBannerAndNative() {
        // Gender 1 reaches Inneractive as FEMALE, as the log check at the end shows.
        PrineRel.getInstance().setAge(30);
        PrineRel.getInstance().setGender(1);
        PrineRel.getInstance().setInterests("sports");
        View b = load(new PrineRelInneractiveBannerAdapter(item("INNERACTIVE", "banner", "ib", 50))).getView(parent);
        assertEquals("Title ib", shown(b));
        b.performClick();
        View n = load(new PrineRelInneractiveBannerAdapter(item("INNERACTIVE", "native", "in", 50))).getView(parent);
        assertEquals("Title in", title(n));
        assertTrue(((ImageView) n.findViewById(R.id.ad_main_image)).getDrawable() instanceof ColorDrawable);
        n.performClick();
        load(new PrineRelInneractiveBannerAdapter(item("INNERACTIVE", "banner", "", 50)));
        load(new PrineRelInneractiveBannerAdapter(item("INNERACTIVE", "native", "", 50)));
        assertEquals("[ready, click, ready, click, fail, fail]", events.toString());
        // The log must list keywords, age, gender and then the user params, one per line in that
        // order.
        assertTrue(logs("Inneractive").contains("setKeywords sports\nsetAge 30\nsetGender FEMALE\nsetUserParams age 30 gender FEMALE"));
    }

    /** Rule: ZoneSize picks the banner size (Appnext BannerSize, Glispa and InMobi layout sizes); Glispa's 90 zone needs 728 dp of screen. */
    @Test
    public void zoneSizePicksBannerSize() {
        // Zones 50, 90 and 250 map to the Appnext sizes BANNER, LARGE_BANNER and MEDIUM_RECTANGLE,
        // in load order.
        for (int zone : new int[]{50, 90, 250}) {
            load(new PrineRelAppnextBannerAdapter(item("APPNEXT", "banner", "axs", zone)));
        }
        // The regex deletes every log line that does not start with setBannerSize, leaving just
        // the three sizes.
        assertEquals("setBannerSize BANNER\nsetBannerSize LARGE_BANNER\nsetBannerSize MEDIUM_RECTANGLE\n", logs("Appnext").replaceAll("(?m)^(?!setBannerSize).*\n", ""));
        // Each row is zone, width in dp, height in dp. On the default screen, zone 90 falls back
        // to 320 by 50.
        int[][] sizes = {{50, 320, 50}, {90, 320, 50}, {250, 300, 250}};
        for (int[] s : sizes) {
            ViewGroup.LayoutParams g = size(load(new PrineRelGlispaBannerAdapter(item("GLISPA", "banner", "gs", s[0]))));
            assertEquals(PrineRelUtil.getDip(s[1]), g.width);
            assertEquals(PrineRelUtil.getDip(s[2]), g.height);
            ViewGroup.LayoutParams i = size(load(new PrineRelInmobiBannerAdapter(item("INMOBI", "banner", "5", s[0]))));
            assertEquals(PrineRelUtil.getDip(s[1]), i.width);
            assertEquals(PrineRelUtil.getDip(s[2]), i.height);
        }
        // A 411 dp wide screen keeps Glispa's zone 90 at 320 dp wide; an 800 dp wide screen gets
        // the full 728 dp.
        RuntimeEnvironment.setQualifiers("w411dp-h731dp-xxhdpi");
        assertEquals(PrineRelUtil.getDip(320), size(load(new PrineRelGlispaBannerAdapter(item("GLISPA", "banner", "gp", 90)))).width);
        RuntimeEnvironment.setQualifiers("w800dp-h1280dp-xhdpi");
        assertEquals(PrineRelUtil.getDip(728), size(load(new PrineRelGlispaBannerAdapter(item("GLISPA", "banner", "gt", 90)))).width);
    }

    /** Rule: InMobi ids must be numeric and non-zero, for banner and native. */
    @Test
    public void inmobiNeedsNonZeroNumericId() {
        for (String type : new String[]{"banner", "native"}) {
            // "abc" fails synchronously and load returns false, while "0" fails through the
            // listener. Two types with two ids each give four fails.
            assertFalse(new PrineRelInmobiBannerAdapter(item("INMOBI", type, "abc", 50)).load(activity, new PrineRelViewBinder(), listener));
            load(new PrineRelInmobiBannerAdapter(item("INMOBI", type, "0", 50)));
        }
        assertEquals("[fail, fail, fail, fail]", events.toString());
    }

    /** Rules: getView hands out a view without parent; InMobi native pause/resume reach the ad, destroy pauses and destroys it. */
    @Test
    public void viewWithoutParentAndNativePauseResume() {
        PrineRelInneractiveBannerAdapter b = load(new PrineRelInneractiveBannerAdapter(item("INNERACTIVE", "banner", "ip", 50)));
        View v = b.getView(parent);
        parent.addView(v);
        // Asking again returns the same view, now taken off the parent it was added to.
        assertSame(v, b.getView(parent));
        assertNull(v.getParent());
        PrineRelInmobiBannerAdapter n = load(new PrineRelInmobiBannerAdapter(item("INMOBI", "native", "88", 50)));
        n.pause();
        n.resume();
        n.destroy();
        // destroy logs a pause before the destroy, after the explicit pause and resume.
        assertEquals("pause native 88\nresume native 88\npause native 88\ndestroy native 88\n", logs("InMobi"));
    }
}
