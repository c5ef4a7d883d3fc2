// Stand-in for the Adwo ad SDK's banner: a plain banner with a short word, no network, no timer.
package com.adwo.adsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdwoAdView extends TextView {
    public AdwoAdView(Activity activity, String publisherId, boolean testMode, int refreshSeconds) {
        super(activity);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0, 90, 160));
    }
}
