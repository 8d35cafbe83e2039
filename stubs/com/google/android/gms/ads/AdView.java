// Stand-in for the banner view of Google's ads SDK (an ad service, not rebuilt): a plain grey box
// reading "Ad". Loading an ad request does nothing; no ad is ever fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
    }

    /** Loads an ad request: the stand-in loads nothing. */
    public void loadAd(AdRequest request) {
    }
}
