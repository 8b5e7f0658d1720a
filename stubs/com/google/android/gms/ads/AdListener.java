// Stand-in for the Google Mobile Ads SDK: the callbacks a banner reports its load result to.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
