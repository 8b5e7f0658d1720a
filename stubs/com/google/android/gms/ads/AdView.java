// Stand-in for the Google Mobile Ads SDK: a plain grey banner placeholder that fills every request
// with a blank ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /** The load result is posted, so a listener set right after this call still hears it. */
    public void loadAd(AdRequest adRequest) {
        // Always reports onAdLoaded and never onAdFailedToLoad, unlike the SDK, where a load can
        // fail.
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
