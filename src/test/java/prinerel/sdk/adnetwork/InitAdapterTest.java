/*
 * Starts PrineRel with a JSON configuration naming networks in InitIds and checks, by exact or
 * partial log text under each network's tag, the calls each init adapter makes: user data,
 * consent, test devices, keys and activity lifecycle forwarding. start builds a fresh activity
 * controller, kept in c so tests can later drive pause, resume, stop and destroy, and net looks
 * adapters up by network name in the shared manager. Tests that start PrineRel again, or check a
 * rule over many inputs in a loop, call resetSingletons before each new start. Offerwall spending
 * is checked through events, and init-listener timing through looper time.
 */
package prinerel.sdk.adnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import prinerel.sdk.AdTestBase;
import prinerel.sdk.PrineRelConfiguration;
import prinerel.sdk.base.*;
import prinerel.sdk.interfaces.*;
import prinerel.sdk.listener.*;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.fyber.requesters.AdDisplayActivity;
import com.mopub.common.MoPub;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class InitAdapterTest extends AdTestBase {
    /**
     * Controller of the activity made by start; tests drive its lifecycle to see what the networks
     * receive.
     */
    private ActivityController<Activity> c;
    /**
     * Records a payout as network, currency and amount joined by single spaces, or the error
     * message alone, in the same events list the spend checks read.
     */
    private final PrineRelVirtualCurrencyListener vc = new PrineRelVirtualCurrencyListener() {
        public void onSuccess(String n, String cur, double a) { events.add(n + " " + cur + " " + a); }
        public void onError(String n, String m) { events.add(m); }
    };

    private static PrineRel r() {
        return PrineRel.getInstance();
    }

    /**
     * Single quotes become double quotes so the JSON can be written inline; each call inits on a
     * newly built activity.
     */
    private void start(String settings) throws Exception {
        c = Robolectric.buildActivity(Activity.class).setup();
        activity = c.get();
        r().init(activity, new PrineRelConfiguration(settings.replace('\'', '"')));
    }

    private static PrineRelAdNetworkInitInterface net(String n) {
        return PrineRelAdNetworkManager.getInstance().getInitAdapter(n);
    }

    /**
     * Logs told under the given tag when called, so a test sees in the log whether and when the
     * adapter told its init listener, in order with its other calls.
     */
    private static PrineRelInitializationListener told(final String tag) {
        return new PrineRelInitializationListener() {
            public void onInitialized() { Log.i(tag, "told"); }
            public void onError(String e) {}
        };
    }

    /**
     * Each expected line must end at a line break, so a shorter prefix of a logged line does not
     * match; a failed check names the tag and the line.
     */
    private static void has(String tag, String... lines) {
        for (String l : lines) assertTrue(tag + ": " + l, logs(tag).contains(l + "\n"));
    }

    /**
     * Grants fine location, sets a last known GPS fix of 1.5, 2.5 and sets the app version name to
     * 2.5, which the Flurry and InMobi expectations read back.
     */
    private static void locate() {
        Application a = RuntimeEnvironment.getApplication();
        shadowOf(a).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location l = new Location("gps");
        l.setLatitude(1.5);
        l.setLongitude(2.5);
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation("gps", l);
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionName = "2.5";
    }

    /** AppLovin gets consent, is muted and its banner refresh is 0. */
    @Test
    public void applovin() throws Exception {
        start("{'InitIds':{'APPLOVIN':['a']},'UserConsent':'1'}");
        // UserConsent '1' reaches AppLovin as setHasUserConsent true, before init.
        assertEquals("setHasUserConsent true\ninitializeSdk prinerel.sdk\nsetMuted true\nsetBannerAdRefreshSeconds 0\n", logs("AppLovin"));
    }

    /** Facebook gets each test device id in order. */
    @Test
    public void facebook() throws Exception {
        start("{'InitIds':{'FACEBOOK':['f']},'TestDevices':{'FACEBOOK':['d1','d2','d3']}}");
        // Test devices are added in the order listed in TestDevices.
        assertEquals("addTestDevice d1\naddTestDevice d2\naddTestDevice d3\n", logs("Facebook"));
    }

    /** Flurry gets version name, location, gender, age and API key. */
    @Test
    public void flurry() throws Exception {
        locate();
        r().setGender(1);
        r().setAge(30);
        start("{'InitIds':{'FLURRY':['flurrykey']}}");
        // Flurry gets gender as the raw number 1, and its API key last, in build.
        assertEquals("setVersionName 2.5\nsetReportLocation true\nsetGender 1\nsetAge 30\nwithLogEnabled true\nbuild flurrykey\n", logs("Flurry"));
    }

    /** Fyber gets GDPR consent, app id and security token. */
    @Test
    public void fyber() throws Exception {
        start("{'InitIds':{'FYBER':['app','token']},'UserConsent':'1'}");
        // The two FYBER InitIds values are app id first, security token second.
        assertEquals("setGdprConsent true\nstart appId app securityToken token\n", logs("Fyber"));
    }

    /** Glispa gets gender, birth year from age and consent. */
    @Test
    public void glispa() throws Exception {
        r().setGender(0);
        r().setAge(30);
        start("{'InitIds':{'GLISPA':['g']},'UserConsent':'1'}");
        // Birth year is the current year minus the age; the month and day are always 02-01 in the
        // expected line.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 30;
        assertEquals("setUserGender MALE\nsetUserBirthday " + year + "-02-01\nhasConsent true\n", logs("Glispa"));
    }

    /** InMobi gets interests, location, gender, age, account id and consent JSON. */
    @Test
    public void inmobi() throws Exception {
        locate();
        r().setInterests("sports");
        r().setGender(1);
        r().setAge(30);
        start("{'InitIds':{'INMOBI':['acc']},'UserConsent':'1'}");
        // Consent '1' gives a consent JSON with gdpr_consent_available true and no gdpr key.
        assertEquals("setLogLevel DEBUG\nsetInterests sports\nsetLocation 1.5,2.5\nsetGender FEMALE\nsetAge 30\n"
                + "init accountId acc consent {\"gdpr_consent_available\":true}\n", logs("InMobi"));
    }

    /** ironSource gets user id, age, gender, app key and consent, then pause and resume. */
    @Test
    public void ironsource() throws Exception {
        r().setUserId("u1");
        r().setAge(30);
        r().setGender(1);
        start("{'InitIds':{'IRONSOURCE':['iskey']},'UserConsent':'1'}");
        // Only after init does pause and resume of PrineRel's own activity reach ironSource, each
        // logged with that activity.
        c.pause().resume();
        assertEquals("setUserId u1\nsetAge 30\nsetGender female\ninit iskey\nsetConsent true\nonPause " + activity
                + "\nonResume " + activity + "\n", logs("IronSource"));
    }

    /** LeadBolt gets session, age bucket and gender, then pause, resume and destroy. */
    @Test
    public void leadbolt() throws Exception {
        r().setAge(20);
        r().setGender(1);
        start("{'InitIds':{'LEADBOLT':['lbkey']}}");
        // Two pauses and one resume are logged, stop logs nothing, and destroy logs destroyModule.
        c.pause().resume().pause().stop().destroy();
        // LeadBolt's pause and resume are logged with the application's class name, not the
        // activity.
        String app = activity.getApplication().getClass().getName();
        assertEquals("startSession lbkey autoCache true\nsetAgeRange 18-25\nsetGender Female\npause " + app + "\nresume "
                + app + "\npause " + app + "\ndestroyModule\n", logs("LeadBolt"));
    }

    /** MoPub gets its ad unit; on completion consent, then init listeners; lifecycle and back. */
    @Test
    public void mopub() throws Exception {
        start("{'InitIds':{'MOPUB':['unit1']},'UserConsent':'1'}");
        net("MOPUB").setInitListener(told("MoPub"));
        // Init is not complete until the looper runs.
        assertFalse(net("MOPUB").isInitCompleted);
        idle();
        assertTrue(net("MOPUB").isInitCompleted);
        c.pause().stop().restart().resume();
        // onBackPressed returns true and is also forwarded to MoPub.
        assertTrue(r().onBackPressed(activity));
        c.pause().stop().destroy();
        String a = " " + activity + "\n";
        // After initializeSdk, consent is granted before the init listener is told; lifecycle
        // calls follow in the order driven above.
        assertEquals("initializeSdk unit1\ngrantConsent\ntold\nonPause" + a + "onStop" + a + "onStart" + a + "onResume" + a
                + "onBackPressed" + a + "onPause" + a + "onStop" + a + "onDestroy" + a, logs("MoPub"));
    }

    /** RevMob gets app id, gender, age range and interests. */
    @Test
    public void revmob() throws Exception {
        r().setGender(0);
        r().setAge(40);
        r().setInterests("sports,music");
        start("{'InitIds':{'REVMOB':['rmapp']}}");
        // Age 40 falls in the 36 to 45 range, and the interests string is logged inside brackets.
        assertEquals("init rmapp\nsetUserGender MALE\nsetUserAgeRangeMin 36\nsetUserAgeRangeMax 45\nsetUserInterests [sports,music]\n", logs("RevMob"));
    }

    /** NativeX and Pubnative have no init step and are ready at once. */
    @Test
    public void nativexPubnative() throws Exception {
        start("{'InitIds':{'NATIVEX':['nx'],'PUBNATIVE':['pn']}}");
        assertTrue(net("NATIVEX").isInitCompleted);
        assertTrue(net("PUBNATIVE").isInitCompleted);
    }

    /**
     * Casts each of the three init adapters to the spend interface and runs the looper so their
     * answers are recorded.
     */
    private void spend() {
        for (String n : new String[]{"FYBER", "IRONSOURCE", "NATIVEX"}) {
            ((PrineRelOfferwallSpendInterface) net(n)).spendVirtualCurrency(vc);
        }
        idle();
    }

    /** Fyber, ironSource and NativeX pay what their offerwalls earned; nothing earned, nothing paid. */
    @Test
    public void spendVirtualCurrency() throws Exception {
        start("{'InitIds':{'FYBER':['f','t'],'IRONSOURCE':['iskey'],'NATIVEX':['nx']}}");
        idle();
        // Spends before any offerwall is shown; whatever this records is cleared before the payout
        // check.
        spend();
        for (PrineRelFullScreenInterface a : new PrineRelFullScreenInterface[]{
                new PrineRelFyberFullScreenAdapter(item("FYBER", "offerwall", "fow", 0)),
                new PrineRelIronsourceFullScreenAdapter(item("IRONSOURCE", "offerwall", "iow", 0)),
                new PrineRelNativexFullScreenAdapter(item("NATIVEX", "offerwall", "nxow", 0))}) {
            a.load(activity, listener);
            idle();
            a.show();
            idle();
        }
        // Fyber's offerwall finishes through the same activity round trip as in the full-screen
        // test.
        Activity fa = Robolectric.buildActivity(PrineRelFyberActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Intent ad = shadowOf(fa).getNextStartedActivityForResult().intent;
        Activity da = Robolectric.buildActivity(AdDisplayActivity.class, ad).setup().get();
        shadowOf(fa).receiveResult(ad, shadowOf(da).getResultCode(), null);
        events.clear();
        spend();
        // ironSource gives an empty currency name, so n + " " + "" + " " + a yields the double
        // space in IRONSOURCE  10.0.
        String paid = "[FYBER coins 10.0, IRONSOURCE  10.0, NATIVEX Coins 1.0]";
        assertEquals(paid, events.toString());
        // A second spend leaves the list unchanged, so each earning is paid once.
        spend();
        assertEquals(paid, events.toString());
    }

    /** Rules: LeadBolt and RevMob age buckets, Glispa birth year, gender 0/1 per network, unset gender sent nowhere. */
    @Test
    public void genderAndAge() throws Exception {
        // Ages sit on bucket edges; each ages[i] pairs with b[i], and 12 has no bucket.
        int[] ages = {12, 13, 17, 18, 25, 26, 35, 36, 45, 46};
        String[] b = {null, "13-17", "13-17", "18-25", "18-25", "26-35", "26-35", "36-45", "36-45", "46+"};
        for (int i = 0; i < ages.length; i++) {
            resetSingletons();
            // i % 3 - 1 cycles gender -1, 0, 1; for example i = 9, age 46, gives 0 - 1 = -1, an
            // unset gender.
            int g = i % 3 - 1;
            r().setAge(ages[i]);
            r().setGender(g);
            start("{'InitIds':{'FLURRY':['flurrykey'],'GLISPA':['g'],'INMOBI':['a'],'IRONSOURCE':['k'],'LEADBOLT':['l'],'REVMOB':['r']}}");
            has("Glispa", "setUserBirthday " + (Calendar.getInstance().get(Calendar.YEAR) - ages[i]) + "-02-01");
            if (b[i] == null) {
                assertFalse(logs("LeadBolt").contains("Age") || logs("RevMob").contains("Age"));
            } else {
                has("LeadBolt", "setAgeRange " + b[i]);
                // RevMob's minimum is the bucket's first two characters and its maximum the part
                // after the dash, except 46+, whose maximum is 55; for example 26-35 gives 26 and
                // 35.
                has("RevMob", "setUserAgeRangeMin " + b[i].substring(0, 2), "setUserAgeRangeMax " + (i == 9 ? "55" : b[i].substring(3)));
            }
            // m is only used when g is 0 or 1: 0 is MALE, 1 is FEMALE.
            String m = g == 0 ? "MALE" : "FEMALE";
            if (g < 0) {
                // With gender -1 no network log mentions gender in any letter case.
                assertFalse((logs("Flurry") + logs("Glispa") + logs("InMobi") + logs("IronSource") + logs("LeadBolt")
                        + logs("RevMob")).toLowerCase().contains("gender"));
            } else {
                has("Flurry", "setGender " + g);
                has("Glispa", "setUserGender " + m);
                has("InMobi", "setGender " + m);
                has("IronSource", "setGender " + m.toLowerCase());
                // LeadBolt takes the capitalised word, Male or Female.
                has("LeadBolt", "setGender " + m.charAt(0) + m.substring(1).toLowerCase());
                has("RevMob", "setUserGender " + m);
            }
        }
    }

    /** Rules: UserConsent "0" denies AppLovin, Glispa, InMobi, ironSource and Fyber; "-1" leaves Fyber's GDPR unset. */
    @Test
    public void consent() throws Exception {
        // Consent '0' is expected to reach every listed network as a denial.
        start("{'InitIds':{'APPLOVIN':['a'],'GLISPA':['g'],'INMOBI':['acc'],'IRONSOURCE':['k'],'FYBER':['f','t']},'UserConsent':'0'}");
        has("AppLovin", "setHasUserConsent false");
        has("Glispa", "hasConsent false");
        // When consent is denied, InMobi's JSON also carries gdpr "1".
        has("InMobi", "init accountId acc consent {\"gdpr_consent_available\":false,\"gdpr\":\"1\"}");
        has("IronSource", "setConsent false");
        has("Fyber", "setGdprConsent false");
        resetSingletons();
        // With consent '-1', Fyber starts without any setGdprConsent call.
        start("{'InitIds':{'FYBER':['f','t']},'UserConsent':'-1'}");
        assertEquals("start appId f securityToken t\n", logs("Fyber"));
    }

    /** Rules: MoPub's consent window loads the dialog and shows it; without it, consent "0" revokes. */
    @Test
    public void mopubConsent() throws Exception {
        Field f = MoPub.class.getDeclaredField("personalInfoManager");
        f.setAccessible(true);
        // Clearing the static personalInfoManager makes MoPub start with no consent manager from
        // an earlier test.
        f.set(null, null);
        // ShowConsentWindow true and no UserConsent send MoPub down the dialog path.
        start("{'InitIds':{'MOPUB':['u']},'Networks':{'MOPUB':{'ShowConsentWindow':true}}}");
        idle();
        assertEquals("initializeSdk u\nshouldShowConsentDialog true\nloadConsentDialog\nshowConsentDialog loaded=true\n", logs("MoPub"));
        resetSingletons();
        start("{'InitIds':{'MOPUB':['u']},'UserConsent':'0'}");
        idle();
        // Without the window setting, consent '0' gives only revokeConsent after initializeSdk.
        assertEquals("initializeSdk u\nrevokeConsent\n", logs("MoPub"));
    }

    /** Rules: a second Flurry API key is logged, not thrown; an empty user id gives ironSource the GUID. */
    @Test
    public void fallbacks() throws Exception {
        start("{'InitIds':{'FLURRY':['flurrykey']}}");
        resetSingletons();
        // A second start with a different Flurry key must log the failure under the PrineRel tag
        // instead of throwing.
        start("{'InitIds':{'FLURRY':['key2'],'IRONSOURCE':['k']}}");
        has("PrineRel", "FLURRY initialization failed - reason : Only one API key per application is supported!");
        // No user id was set, so ironSource gets the stored GUID.
        has("IronSource", "setUserId " + PrineRelPreferences.getInstance().getGUID());
    }

    /** Rule: the lifecycle of an activity other than PrineRel's reaches no network. */
    @Test
    public void lifecycleOnlyForPrineRelActivity() throws Exception {
        start("{'InitIds':{'MOPUB':['u'],'IRONSOURCE':['k'],'LEADBOLT':['l']}}");
        idle();
        // Logs are cleared after init, so any later line could only come from the second activity.
        ShadowLog.clear();
        // A plain Activity, not the one PrineRel was started with.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        assertEquals("", logs("MoPub") + logs("IronSource") + logs("LeadBolt"));
    }

    /** Rule: AppLovin tells its init listeners 1.5 s after init, ironSource 3 s after. */
    @Test
    public void initListenersToldAfterCompletion() throws Exception {
        start("{'InitIds':{'APPLOVIN':['a'],'IRONSOURCE':['k']}}");
        net("APPLOVIN").setInitListener(told("AppLovin"));
        net("IRONSOURCE").setInitListener(told("IronSource"));
        Supplier<String> t = () -> logs("AppLovin").contains("told") + " " + logs("IronSource").contains("told");
        // Time adds up: after 1499 ms no listener is told, at 1500 AppLovin is, at 2999 ironSource
        // still is not, and at 3000 both are.
        idleFor(1499);
        assertEquals("false false", t.get());
        idleFor(1);
        assertEquals("true false", t.get());
        idleFor(1499);
        assertEquals("true false", t.get());
        idleFor(1);
        assertEquals("true true", t.get());
    }
}
