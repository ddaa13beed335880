package prinerel.sdk;

import static org.robolectric.Shadows.shadowOf;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.listener.PrineRelAdListener;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts each test as an app starts the SDK, with fresh SDK singletons, and records what the app's
 * listener hears as "ready", "fail", "click", "shown", "dismiss", "action" and "complete".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected Activity activity;
    protected final List<String> events = new ArrayList<>();
    protected final PrineRelAdListener listener = new PrineRelAdListener() {
        public void onReady(String network, int zoneSize) { events.add("ready"); }
        public void onFail(int zoneSize) { events.add("fail"); }
        public void onClicked(String network) { events.add("click"); }
        public void onShown(String network) { events.add("shown"); }
        public void onDismiss(String network) { events.add("dismiss"); }
        public void onAction(int action) { events.add("action"); }
        public void onComplete(String network) { events.add("complete"); }
    };

    @Before
    public void resetSingletons() throws Exception {
        for (String name : new String[]{"base.PrineRel", "base.PrineRelAdNetworkManager", "base.PrineRelLocation",
                "base.PrineRelPreferences", "base.PrinerelImageLoader", "PrineRelManager"}) {
            Field field = Class.forName("prinerel.sdk." + name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        ShadowLog.clear();
    }

    /** Starts the SDK with the settings JSON; quotes may be written as '. */
    protected void init(String settings) throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrineRel.getInstance().init(activity, new PrineRelConfiguration(settings.replace('\'', '"')));
    }

    protected static PrineRelBannerResponseItem item(String network, String type, String adSpaceId, int zoneSize) {
        PrineRelBannerResponseItem item = new PrineRelBannerResponseItem();
        item.Network = network;
        item.Type = type;
        item.AdSpaceId = adSpaceId;
        item.ZoneSize = zoneSize;
        return item;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** The messages logged under the tag, one string joined by newlines. */
    protected static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }
}
