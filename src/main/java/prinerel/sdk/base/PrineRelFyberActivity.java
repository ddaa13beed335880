package prinerel.sdk.base;

import prinerel.sdk.PrineRelFyberObservable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts the Fyber ad Intent of its "intent" extra, then publishes 162 when the ad was completed and
 * 164 when it is closed.
 */
public class PrineRelFyberActivity extends Activity {
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the ad only on first creation. After a recreation the ad is already running, and
        // its result still arrives here.
        if (savedInstanceState == null) {
            startActivityForResult((Intent) getIntent().getParcelableExtra("intent"), REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Completion is published before close, so observers see 162 first. 164 follows every
        // result, cancellations included.
        if (resultCode == RESULT_OK) {
            PrineRelFyberObservable.getInstance().publish(162);
        }
        PrineRelFyberObservable.getInstance().publish(164);
        finish();
    }
}
