/*
 * Builds the launcher screen by pairing each button id in BUTTONS with the activity class at the
 * same index in SCREENS, so that a click starts that class with an explicit Intent. The two arrays
 * must stay the same length and in matching order. Otherwise a button would open the wrong screen,
 * or the loop would index past the end of SCREENS. If a listed id is absent from activity_main,
 * findViewById returns null and onCreate fails when it sets the listener.
 */
package com.teldetra.forwa.pneumaticcontrolcircuits;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher screen with one button per screen of the app, each opening its screen.
 */
public class MainActivity extends AppCompatActivity {

    private static final int[] BUTTONS = {R.id.oneCylinderAirButton, R.id.twoCylindersAirButton,
            R.id.threeCylinderAirButton, R.id.fourCylindersAirButton, R.id.sixCylinderAirButton,
            R.id.singleActingSpringReturnButton, R.id.pneumaticApplicationsButton, R.id.helpButton,
            R.id.preferencesButton};
    private static final Class<?>[] SCREENS = {OneCylinderAir.class, TwoCylindersAir.class,
            ThreeCylinderAir.class, FourCylindersAir.class, SixCylinderAir.class,
            SingleActingSpringReturn.class, PneumaticApplications.class, Help.class,
            PreferenceActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The loop bound comes from BUTTONS, so a SCREENS array shorter than BUTTONS throws
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < BUTTONS.length; i++) {
            // Copied into a final local so each anonymous listener captures its own class; the
            // changing index i cannot be captured.
            final Class<?> screen = SCREENS[i];
            findViewById(BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MainActivity.this, screen));
                }
            });
        }
    }
}
