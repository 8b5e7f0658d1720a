/*
 * Runs every test once for each row of screens(). The constructor splits a row into fields and
 * keeps the power and control diagrams as id triples {image, zoom controls, share icon}, so the
 * helpers index them as 0, 1 and 2. Before each test, openFromLauncher builds a fresh screen
 * through FromLauncher, so the activity receives the intent the launcher really sends. The helpers
 * touch, zoomButton, assertControls and assertShares drive the views by those ids. interstitial
 * reads the activity's private ad field by reflection.
 */
package com.teldetra.forwa.pneumaticcontrolcircuits;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collection;

/** The six circuit screens run the same jobs through their own code and ids: one row each. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CircuitScreensTest {

    /**
     * "{0}" names each run after the row's activity class, so a failure shows which screen broke.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // Each row must follow the constructor's parameter order: class, launcher button, banner,
        // simulation button, three power ids, three control ids, video URL, then the subject text
        // used in the share message.
        return Arrays.asList(new Object[][]{
                {OneCylinderAir.class, R.id.oneCylinderAirButton, R.id.double1_cylinder_adunit, R.id.air1SimulationButton,
                        R.id.air1Power, R.id.air1PowerZoom, R.id.air1PowerShare, R.id.air1Control, R.id.air1ControlZoom, R.id.air1ControlShare,
                        "https://www.youtube.com/watch?v=fPzmNwErZbo", "a Single acting pneumatic cylinder"},
                {TwoCylindersAir.class, R.id.twoCylindersAirButton, R.id.double2_cylinder_adunit, R.id.air2SimulationButton,
                        R.id.air2Power, R.id.air2PowerZoom, R.id.air2PowerShare, R.id.air2Control, R.id.air2ControlZoom, R.id.air2ControlShare,
                        "https://www.youtube.com/watch?v=Gb25ZBrhreg", "2 Single acting pneumatic cylinders"},
                {ThreeCylinderAir.class, R.id.threeCylinderAirButton, R.id.double3_cylinder_adunit, R.id.air3SimulationButton,
                        R.id.air3Power, R.id.air3PowerZoom, R.id.air3PowerShare, R.id.air3Control, R.id.air3ControlZoom, R.id.air3ControlShare,
                        "https://www.youtube.com/watch?v=EuKsG7vB3u4", "3 Single acting pneumatic cylinders"},
                {FourCylindersAir.class, R.id.fourCylindersAirButton, R.id.double4_cylinder_adunit, R.id.air4SimulationButton,
                        R.id.air4Power, R.id.air4PowerZoom, R.id.air4PowerShare, R.id.air4Control, R.id.air4ControlZoom, R.id.air4ControlShare,
                        "https://www.youtube.com/watch?v=reGBfdD3bQE", "4 Single acting pneumatic cylinders"},
                {SixCylinderAir.class, R.id.sixCylinderAirButton, R.id.double6_cylinder_adunit, R.id.air6SimulationButton,
                        R.id.air6Power, R.id.air6PowerZoom, R.id.air6PowerShare, R.id.air6Control, R.id.air6ControlZoom, R.id.air6ControlShare,
                        "https://www.youtube.com/watch?v=5nL3TbLxe4g", "6 Single acting pneumatic cylinders"},
                {SingleActingSpringReturn.class, R.id.singleActingSpringReturnButton, R.id.spring1_cylinder_adunit, R.id.spring1SimulationButton,
                        R.id.spring1Power, R.id.springPowerZoom, R.id.spring1PowerShare, R.id.spring1Control, R.id.spring1ControlZoom, R.id.spring1ControlShare,
                        "https://www.youtube.com/watch?v=wk7zo6giztE", "a Single acting spring return pneumatic cylinder"},
        });
    }

    private final Class<? extends Activity> type;
    private final int launcherButton;
    private final int adView;
    private final int simulationButton;
    private final int[] power;
    private final int[] control;
    private final String videoUrl;
    private final String subject;
    private Activity screen;

    public CircuitScreensTest(Class<? extends Activity> type, int launcherButton, int adView, int simulationButton,
                              int powerImage, int powerZoom, int powerShare, int controlImage, int controlZoom, int controlShare,
                              String videoUrl, String subject) {
        this.type = type;
        this.launcherButton = launcherButton;
        this.adView = adView;
        this.simulationButton = simulationButton;
        // Order matters: index 0 is the image, 1 the zoom controls and 2 the share icon, and every
        // helper reads them by these positions.
        this.power = new int[]{powerImage, powerZoom, powerShare};
        this.control = new int[]{controlImage, controlZoom, controlShare};
        this.videoUrl = videoUrl;
        this.subject = subject;
    }

    @Before
    public void openFromLauncher() {
        // A new activity per test, so zoom scales, permissions and ad state never carry over
        // between tests.
        screen = FromLauncher.open(type, launcherButton);
    }

    @Test
    public void opensWithBothCircuitsShownAndTheirControlsHidden() {
        for (int[] diagram : new int[][]{power, control}) {
            ImageView image = screen.findViewById(diagram[0]);
            assertNotNull(image.getDrawable());
            assertEquals(View.VISIBLE, image.getVisibility());
            // Both the zoom controls and the share icon start hidden; only a touch reveals them.
            assertControls(diagram, View.GONE);
        }
        assertTrue(screen.findViewById(adView) instanceof AdView);
        // The interstitial is already loaded once setup finishes, which is what the back test
        // later relies on.
        assertTrue(interstitial().isLoaded());
    }

    @Test
    public void touchingADiagramShowsOnlyItsOwnControls() {
        // Touching power reveals only its own controls; the control diagram's stay hidden until it
        // is touched itself.
        touch(power);
        assertControls(power, View.VISIBLE);
        assertControls(control, View.GONE);

        touch(control);
        assertControls(control, View.VISIBLE);
    }

    @Test
    public void zoomStepsOneDiagramByAFifthAndHidesItsControls() {
        // The first pass zooms power and the second zooms control; pair[1] is the other diagram,
        // whose scale must stay exactly 1.
        for (int[][] pair : new int[][][]{{power, control}, {control, power}}) {
            View image = screen.findViewById(pair[0][0]);
            // The zoom controls are hidden until the diagram is touched, so each click is preceded
            // by a touch.
            touch(pair[0]);
            zoomButton(pair[0], "zoomIn").performClick();
            // One zoom-in adds a fifth: 1.0 becomes 1.2, and one zoom-out below brings it back to
            // 1.0.
            assertEquals(1.2f, image.getScaleX(), 1e-5f);
            assertEquals(1.2f, image.getScaleY(), 1e-5f);
            assertEquals("Zoom in", ShadowToast.getTextOfLatestToast());
            // After a zoom click the controls hide again, which is why the next step touches the
            // diagram first.
            assertEquals(View.GONE, screen.findViewById(pair[0][1]).getVisibility());
            assertEquals(1f, screen.findViewById(pair[1][0]).getScaleX(), 0f);

            touch(pair[0]);
            zoomButton(pair[0], "zoomOut").performClick();
            assertEquals(1f, image.getScaleX(), 1e-5f);
            assertEquals(1f, image.getScaleY(), 1e-5f);
            assertEquals("Zoom out", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, screen.findViewById(pair[0][1]).getVisibility());
        }
        // Zoom out stops at 0.2, so a diagram never vanishes or shows mirrored.
        for (int[] diagram : new int[][]{power, control}) {
            View image = screen.findViewById(diagram[0]);
            // Starting from 1.0, six zoom-outs give 0.8, 0.6, 0.4 and 0.2, and the last two
            // presses leave it at 0.2, proving the floor holds.
            for (int i = 0; i < 6; i++) {
                touch(diagram);
                zoomButton(diagram, "zoomOut").performClick();
            }
            assertEquals(0.2f, image.getScaleX(), 1e-5f);
            assertEquals(0.2f, image.getScaleY(), 1e-5f);
        }
    }

    @Test
    public void shareAsksForStorageFirstThenSharesEachDiagram() {
        ShadowActivity shadow = shadowOf(screen);
        // Storage permission is not granted yet, so the click has to ask for it before anything is
        // shared.
        screen.findViewById(power[2]).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(1, request.requestCode);
        // The permission request appears as a started activity with this action; the null after it
        // proves no share chooser was started before the grant.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());

        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertShares(power[2], "Power");
        // parseId takes the id of the last stored image, and +1 predicts the id of the next
        // insert. The loop below assumes ids are handed out in sequence: if control was stored as
        // 5, the failing writes go to 6 and then 7.
        long nextId = ContentUris.parseId(assertShares(control[2], "Control")) + 1;

        // The image store takes each next insert but can't write it, so insertImage returns null.
        for (int[] diagram : new int[][]{power, control}) {
            // Registers a supplier for that exact URI that throws, so writing the bitmap into the
            // image store fails.
            shadowOf(screen.getContentResolver()).registerOutputStreamSupplier(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, nextId++),
                    () -> { throw new IllegalStateException("No space left on device"); });
            screen.findViewById(diagram[2]).performClick();
            // When storing fails, no chooser is started at all.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void simulationButtonOpensTheVideo() {
        screen.findViewById(simulationButton).performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(Uri.parse(videoUrl), video.getData());
    }

    @Test
    public void backClosesTheScreenAndShowsTheLoadedInterstitial() {
        // InterstitialAd.show clears isLoaded, so false afterwards proves that back both finished
        // the screen and showed the ad.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertFalse(interstitial().isLoaded());
    }

    /**
     * Clicks a share icon and checks that the chooser wraps an ACTION_SEND jpeg whose stream lies
     * under the external image store and whose text names the circuit and the row's subject. It
     * returns the stored URI so the caller can predict later ids.
     */
    private Uri assertShares(int shareIcon, String circuit) {
        screen.findViewById(shareIcon).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share " + circuit + " Circuit!", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stored = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is passed as the assertion message, so a failure shows where the image actually
        // went.
        assertTrue(stored.toString(), stored.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
        assertEquals(circuit + " Circuit for " + subject + ". Get more from here: "
                        + "https://play.google.com/store/apps/details?id=com.teldetra.forwa.pneumaticcontrolcircuits",
                send.getStringExtra(Intent.EXTRA_TEXT));
        return stored;
    }

    private void assertControls(int[] diagram, int visibility) {
        assertEquals(visibility, screen.findViewById(diagram[1]).getVisibility());
        assertEquals(visibility, screen.findViewById(diagram[2]).getVisibility());
    }

    private void touch(int[] diagram) {
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1,1) with down time and event time both set to now is all the
        // screens need to reveal a diagram's controls.
        screen.findViewById(diagram[0]).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private View zoomButton(int[] diagram, String name) {
        // The zoom buttons are children of the zoom controls view and carry the platform ids
        // zoomIn and zoomOut, resolved by name from the android package; assertNotNull then
        // reports which name was missing.
        View button = screen.findViewById(diagram[1]).findViewById(Resources.getSystem().getIdentifier(name, "id", "android"));
        assertNotNull(name, button);
        return button;
    }

    private InterstitialAd interstitial() {
        // Reads the field by name, so renaming myInterstitialAd in the activities breaks these
        // tests.
        return ReflectionHelpers.getField(screen, "myInterstitialAd");
    }
}
