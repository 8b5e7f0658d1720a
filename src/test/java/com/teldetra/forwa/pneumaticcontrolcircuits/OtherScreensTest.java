/*
 * Covers the three screens outside the circuit set, each opened through FromLauncher. For Help,
 * each follow-us image must start an ACTION_VIEW intent for its site. For PneumaticApplications,
 * the banner must be an AdView and the interstitial must load at creation; back must then finish
 * the screen and show the ad. For PreferenceActivity, the container must hold a
 * Preference_Fragment whose preferences have been built, and back must close the screen.
 */
package com.teldetra.forwa.pneumaticcontrolcircuits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void helpsFollowUsImagesOpenTheirNetworks() {
        Help help = FromLauncher.open(Help.class, R.id.helpButton);
        int[] images = {R.id.followUsFaceBook, R.id.followUsInstagram, R.id.followUsLinkedIn};
        String[] sites = {"https://www.facebook.com", "https://www.instagram.com", "https://www.linkedin.com"};
        // images and sites are paired by index, so both arrays must stay in the same order.
        for (int i = 0; i < images.length; i++) {
            help.findViewById(images[i]).performClick();
            Intent site = shadowOf(help).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, site.getAction());
            assertEquals(Uri.parse(sites[i]), site.getData());
        }
    }

    @Test
    public void applicationsBackClosesTheScreenAndShowsTheLoadedInterstitial() {
        PneumaticApplications applications = FromLauncher.open(PneumaticApplications.class, R.id.pneumaticApplicationsButton);
        assertTrue(applications.findViewById(R.id.pneumatic_application_adunit) instanceof AdView);
        InterstitialAd interstitial = ReflectionHelpers.getField(applications, "myInterstitialAd");
        assertTrue(interstitial.isLoaded());

        applications.onBackPressed();
        assertTrue(applications.isFinishing());
        // InterstitialAd.show clears isLoaded, so false proves the loaded ad was shown on back.
        assertFalse(interstitial.isLoaded());
    }

    @Test
    public void preferencesHoldTheirFragmentInTheContainerAndBackCloses() {
        PreferenceActivity preferences = FromLauncher.open(PreferenceActivity.class, R.id.preferencesButton);
        Fragment fragment = preferences.getFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(fragment instanceof Preference_Fragment);
        // The preference screen is non-null only once addPreferencesFromResource has run in the
        // fragment's onCreate.
        assertNotNull(((Preference_Fragment) fragment).getPreferenceScreen());

        preferences.onBackPressed();
        assertTrue(preferences.isFinishing());
    }
}
