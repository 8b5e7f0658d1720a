/*
 * Shows the pneumatic applications layout with two ads. A banner ad is loaded into the layout's
 * AdView during onCreate. An interstitial ad is requested at the same time but is shown only from
 * onBackPressed, and only if it has finished loading by then.
 */
package com.teldetra.forwa.pneumaticcontrolcircuits;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class PneumaticApplications extends AppCompatActivity {

    private AdView applicationAdsView;
    private InterstitialAd myInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pneumatic_applications);
        //animation for transitioning from one activity to another
        overridePendingTransition(R.anim.left_in, R.anim.left_out);

        //To initialize and request and interstitial ad
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // The interstitial is kept in a field because onBackPressed reads it later. It has to be
        // created here, before any back press can happen, or that read would hit null.
        myInterstitialAd = new InterstitialAd(this);
        myInterstitialAd.setAdUnitId("YOUR_APPLICATIONS_INTERSTITIAL_AD_UNIT_ID");
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        myInterstitialAd.loadAd(interstitialAdRequest);

        //To set up and display an ad
        applicationAdsView = findViewById(R.id.pneumatic_application_adunit);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        applicationAdsView.loadAd(adRequest2);

        applicationAdsView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // isLoaded guards the show call. If the request made in onCreate has not finished or did
        // not succeed, the back press just closes the screen without showing an ad.
        if (myInterstitialAd.isLoaded()) {
            myInterstitialAd.show();
        }
    }

}
