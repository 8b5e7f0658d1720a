/*
 * Walks all nine launcher targets through FromLauncher, which already checks that the right class
 * was started. For each one it checks that a view id expected in that screen's content can be
 * found and that the screen has not finished itself during setup.
 */
package com.teldetra.forwa.pneumaticcontrolcircuits;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensEachOfItsNineScreens() {
        // Each row holds the class, its launcher button id and one view id that the opened screen
        // must contain.
        Object[][] screens = {
                {OneCylinderAir.class, R.id.oneCylinderAirButton, R.id.air1Power},
                {TwoCylindersAir.class, R.id.twoCylindersAirButton, R.id.air2Power},
                {ThreeCylinderAir.class, R.id.threeCylinderAirButton, R.id.air3Power},
                {FourCylindersAir.class, R.id.fourCylindersAirButton, R.id.air4Power},
                {SixCylinderAir.class, R.id.sixCylinderAirButton, R.id.air6Power},
                {SingleActingSpringReturn.class, R.id.singleActingSpringReturnButton, R.id.spring1Power},
                {PneumaticApplications.class, R.id.pneumaticApplicationsButton, R.id.pneumatic_application_adunit},
                {Help.class, R.id.helpButton, R.id.followUsFaceBook},
                {PreferenceActivity.class, R.id.preferencesButton, R.id.fragment_container},
        };
        for (Object[] screen : screens) {
            // The rows are Object arrays, so the class must be cast back; the cast cannot be
            // checked at runtime.
            @SuppressWarnings("unchecked")
            Activity opened = FromLauncher.open((Class<Activity>) screen[0], (Integer) screen[1]);
            assertNotNull(opened.findViewById((Integer) screen[2]));
            assertFalse(opened.isFinishing());
        }
    }
}
