/*
 * Drives ExampleActivity under Robolectric against a local house ad server and waits for the
 * interstitial it shows to start its screen. It builds that screen from the started intent, prints
 * what it holds, and clicks its second child.
 */
package prinerel.example;

import static org.robolectric.Shadows.shadowOf;

import prinerel.adserver.HouseAdServer;
import prinerel.sdk.housead.InterstitialAd;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs ExampleActivity as Android would: starts it against the house ad server, lets its looper run,
 * opens the screens it starts, and closes the shown interstitial as its user would.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {
    @Test
    public void run() throws Exception {
        HouseAdServer server = HouseAdServer.start(0);
        Intent start = new Intent().putExtra("AdServer", server.address());
        Activity app = Robolectric.buildActivity(ExampleActivity.class, start).setup().get();
        Intent next = null;
        // Polls at most 250 times with 20 ms sleeps, about five seconds; idling the main looper
        // each round delivers the network answers, which arrive on the main thread.
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        // Building the screen from the captured intent passes it the extras the SDK set, such as
        // MODE.
        Activity screen = Robolectric.buildActivity(InterstitialAd.class, next).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("screen: " + screen.getClass().getSimpleName() + " showing " + root.getChildAt(0).getClass().getSimpleName()
                + " (mode " + next.getIntExtra("MODE", -1) + ")");
        root.getChildAt(1).performClick();
        server.stop();
    }
}
