/*
 * Shows a house ad full screen, with a close button pinned to the top right. The content is the
 * view handed to setView if there is one; otherwise it is built from the intent's MODE and DATA,
 * as a web view for script or HTML or as a BannerAd for an image ad. The static listener hears
 * clicks from the ad, and it hears the dismiss when the screen closes. It is told the intent's
 * NETWORK each time. Both statics are read in onCreate, so setView has to run before the screen
 * starts.
 */
package prinerel.sdk.housead;

import prinerel.sdk.R;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.listener.PrineRelAdListener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import org.json.JSONObject;

/**
 * The house ad's full screen. Extras: MODE (0 JSON with a "Script", 1 JSON image ad, 3 HTML text ad),
 * NETWORK (reported to the listener) and DATA (the ad).
 */
public class InterstitialAd extends Activity {
    /**
     * These are static, so later screens share them, and they keep their values until setView is
     * called again.
     */
    private static View sView;
    private static PrineRelAdListener sListener;

    private String mNetwork;

    /**
     * The listener of the next screen, and a view it shows instead of the ad (when not null).
     */
    public static void setView(View view, PrineRelAdListener listener) {
        sView = view;
        sListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNetwork = getIntent().getStringExtra("NETWORK");
        FrameLayout root = new FrameLayout(this);

        View content = null;
        try {
            // A view from setView wins over the intent. A missing MODE defaults to -1, and adView
            // turns that into null. Bad JSON or a missing "Script" throws, and the exception is
            // only logged. In each of these cases only the close button shows.
            content = sView != null ? sView : adView(getIntent().getIntExtra("MODE", -1), getIntent().getStringExtra("DATA"));
        } catch (Exception e) {
            PrineRelLog.log("House ad not shown: " + e);
        }
        if (content != null) {
            // A reused view may still sit in an earlier screen's layout, and addView throws for a
            // child that already has a parent.
            if (content.getParent() != null) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        Button close = new Button(this);
        close.setText(R.string.prinerel_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so the button and the back key report the dismiss
                // the same way.
                onBackPressed();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setContentView(root);
    }

    /**
     * Closing the screen, by its close button or the back key, reports the dismiss.
     */
    @Override
    public void onBackPressed() {
        if (sListener != null) sListener.onDismiss(mNetwork);
        finish();
    }

    private View adView(int mode, String data) throws Exception {
        switch (mode) {
            case 0:
                return webView(new JSONObject(data).getString("Script"));
            case 1:
                BannerAd banner = new BannerAd(this);
                banner.setAd(new JSONObject(data), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sListener != null) sListener.onClicked(mNetwork);
                    }
                });
                return banner;
            case 3:
                return webView(data);
            default:
                return null;
        }
    }

    private WebView webView(String html) {
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (sListener != null) sListener.onClicked(mNetwork);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        return webView;
    }
}
