package prinerel.sdk;

import static org.robolectric.Shadows.shadowOf;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.listener.PrineRelAdListener;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
    /**
     * Records only event names, so tests compare the order of callbacks, not networks or sizes.
     */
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
        // Each class holds its singleton in a static "instance" field. Nulling it makes the next
        // getInstance build a fresh one, so no state carries between tests. Renaming a class or
        // that field breaks every test here.
        for (String name : new String[]{"base.PrineRel", "base.PrineRelAdNetworkManager", "base.PrineRelLocation",
                "base.PrineRelPreferences", "base.PrinerelImageLoader", "PrineRelManager"}) {
            Field field = Class.forName("prinerel.sdk." + name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // Clears the log so logs() sees only this test's messages.
        ShadowLog.clear();
    }

    /** Starts the SDK with the settings JSON; quotes may be written as '. */
    protected void init(String settings) throws Exception {
        // setup() runs the activity through create, start and resume before the SDK starts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // For example, {'A': 1} becomes {"A": 1}, which also means no value can hold an
        // apostrophe.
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
        // Runs the tasks now due on the main looper, such as posted load callbacks; idleFor also
        // moves the clock on by ms.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** The text of the first TextView in the view's tree, the view itself included: what a banner shows. */
    protected static String shown(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        // Depth first, children in order; null when the tree has no TextView.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String text = shown(((ViewGroup) v).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /**
     * Loads the native into an app's own layout (a two-line list item, title above call to action,
     * with no ad choices holder), shows and destroys it; gives the title shown.
     */
    protected String inOwnLayout(PrineRelBannerInterface a) {
        PrineRelViewBinder binder = new PrineRelViewBinder();
        binder.layoutId = android.R.layout.simple_list_item_2;
        binder.titleId = android.R.id.text1;
        binder.callToActionId = android.R.id.text2;
        a.load(activity, binder, listener);
        idle();
        View v = a.getView(new FrameLayout(activity));
        a.destroy();
        // Read after destroy, so destroy must leave the title in place.
        return ((TextView) v.findViewById(android.R.id.text1)).getText().toString();
    }

    /** Shows root in the activity and taps the middle of target, a view inside it, as a finger would. */
    protected void tap(View root, View target) {
        activity.setContentView(root);
        idle();
        int[] r = new int[2];
        int[] t = new int[2];
        root.getLocationInWindow(r);
        target.getLocationInWindow(t);
        // dispatchTouchEvent takes root's own coordinates. For example, with root at (0,0) and a
        // 200x50 target at (10,100), the tap lands at (110,125).
        float x = t[0] - r[0] + target.getWidth() / 2f;
        float y = t[1] - r[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point make a click.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The messages logged under the tag, one string joined by newlines. */
    protected static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Every message ends in a newline, the last one too.
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }
}
