// Stand-in for Google Mobile Ads, which no package registry serves: a placeholder that shows "Ad" once
// a request is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFDDDDDD);
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
