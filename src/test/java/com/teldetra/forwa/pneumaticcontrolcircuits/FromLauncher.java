/*
 * Opens a screen the way a user would. It builds MainActivity from the package's launch intent,
 * checks that the intent resolves to MainActivity, clicks the given button and checks that the
 * started intent targets the expected class. It then builds that class from the very intent that
 * was started, so the screen sees exactly what the launcher sent.
 */
package com.teldetra.forwa.pneumaticcontrolcircuits;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens a screen as a user does: the launcher that the manifest names, then the screen's button. */
final class FromLauncher {

    private FromLauncher() {
    }

    static <T extends Activity> T open(Class<T> screen, int buttonId) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Checked after the build, since the intent only gets its component resolved when the
        // package manager creates it.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        launcher.findViewById(buttonId).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // setup drives the new activity through create, start and resume, so its views and
        // listeners are ready for clicks.
        return Robolectric.buildActivity(screen, started).setup().get();
    }
}
