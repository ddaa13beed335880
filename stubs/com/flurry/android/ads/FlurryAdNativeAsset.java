// Stand-in for the Flurry SDK: the ad service cannot be reached here.
package com.flurry.android.ads;

import android.view.View;
import android.widget.TextView;

public class FlurryAdNativeAsset {

    private final String text;

    FlurryAdNativeAsset(String text) {
        this.text = text;
    }

    public void loadAssetIntoView(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
