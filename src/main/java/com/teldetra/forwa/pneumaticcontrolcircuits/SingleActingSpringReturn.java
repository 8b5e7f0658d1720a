/*
 * Shows two diagrams of a single-acting spring-return cylinder, a power circuit and a control
 * circuit. Each diagram has its own zoom controls and share button, and the screen also has a
 * button that opens a simulation video, a banner ad and an interstitial ad. onCreate wires
 * everything in one pass: the share buttons and zoom controls start hidden, appear when their
 * image is touched, and each zoom press hides its controls again. A share first passes through
 * isPermissionGrantedSSR, then stores the drawable in the device image store and sends its URI
 * through a chooser.
 */
package com.teldetra.forwa.pneumaticcontrolcircuits;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;

public class SingleActingSpringReturn extends AppCompatActivity {
    // declarations
    private ImageView spring1PowerImageView, spring1ControlImageView, spring1PowerShare, spring1ControlShare;
    /**
     * One set of zoom controls per diagram; each set changes only the scale of its own ImageView.
     */
    private ZoomControls spring1PowerZoom, spring1ControlZoom;
    private Button simulationButton;
    /**
     * onCreate always assigns this before onBackPressed can run, and onBackPressed is the only
     * place it is shown.
     */
    private InterstitialAd myInterstitialAd;
    /**
     * Banner ad in the layout, loaded with its own request separate from the interstitial's.
     */
    private AdView spring1AdsView;
    // End declarations

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // implement animation
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, otherwise every lookup returns
        // null.
        setContentView(R.layout.activity_single_acting_spring_return);
        // Plays the slide-in entrance animation, using the same anim resources as the six-cylinder
        // screen.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        // end animation

        // initialize ADs client
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        // create and load interstitial ad
        myInterstitialAd = new InterstitialAd(this);
        // The unit ID has to be set before loadAd. Loading starts here so the ad has time to be
        // ready when the user presses back.
        myInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        myInterstitialAd.loadAd(new AdRequest.Builder().build());

        spring1AdsView = findViewById(R.id.spring1_cylinder_adunit);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        spring1AdsView.loadAd(adRequest2);
        // Both callbacks only call the base implementation, so a failed or successful banner load
        // changes nothing on screen.
        spring1AdsView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        // end ADs configs

        // watch simulation
        simulationButton = findViewById(R.id.spring1SimulationButton);
        simulationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://www.youtube.com/watch?v=wk7zo6giztE";
                // ACTION_VIEW with a web address lets the system pick a browser or video app to
                // play the simulation.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        // end watch simulation

        // power circuit
        spring1PowerImageView = findViewById(R.id.spring1Power);
        spring1PowerZoom = findViewById(R.id.springPowerZoom);
        // share
        spring1PowerShare = findViewById(R.id.spring1PowerShare);
        // The share button and zoom controls start hidden, so the diagram shows uncluttered until
        // it is touched.
        spring1PowerShare.setVisibility(View.GONE);
        spring1PowerZoom.hide();

        // Any touch event on the image reveals both controls, not only a completed tap. Returning
        // false leaves the event unconsumed, so the image's normal touch handling still runs.
        spring1PowerImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                spring1PowerShare.setVisibility(View.VISIBLE);
                spring1PowerZoom.show();
                return false;
            }
        });
        // end power circuit
        // end share

        spring1PowerShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A false result means the check has just asked for the permission. This tap then
                // does nothing, and the user must tap share again after granting it.
                if(isPermissionGrantedSSR()) {
                    //create bitmap from drawable resource
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.spring1cylinder);

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    // insertImage copies the bitmap into the shared image store and returns a
                    // content URI string, which is what the receiving app reads through
                    // EXTRA_STREAM.
                    String path = MediaStore.Images.Media.insertImage(
                            getContentResolver(), b, "Title", null);
                    // insertImage returns null when the store fails, and then nothing is shared.
                    if (path == null) return;
                    Uri imageUri = Uri.parse(path);
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // The caption's store link is built from getPackageName, so it follows
                    // whatever package this build is installed as.
                    share.putExtra(android.content.Intent.EXTRA_TEXT, "Power Circuit for a" +
                            " Single acting spring return pneumatic cylinder. Get more from here: https://play.google.com/store/apps/details?id=" + getPackageName());
                    // createChooser makes the system show the app picker on every share rather
                    // than going straight to a default app.
                    startActivity(Intent.createChooser(share, "Share Power Circuit!"));
                }
            }
        });

        spring1PowerZoom.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zoom in adds 0.2 to each axis of the current scale, e.g. 1.0 to 1.2 to 1.4; the
                // double sum is cast back to float for the setters.
                float x = spring1PowerImageView.getScaleX();
                float y = spring1PowerImageView.getScaleY();
                spring1PowerImageView.setScaleX((float) (x + 0.2));
                spring1PowerImageView.setScaleY((float) (y + 0.2));
                Toast.makeText(getApplicationContext(), "Zoom in", Toast.LENGTH_SHORT).show();
                // Hiding the controls after every press means the user has to touch the image
                // again before zooming another step.
                spring1PowerZoom.hide();
            }
        });

        spring1PowerZoom.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float x = spring1PowerImageView.getScaleX();
                float y = spring1PowerImageView.getScaleY();
                // Each press subtracts 0.2 on both axes, for example 1.0 to 0.8 to 0.6, never
                // going below 0.2.
                spring1PowerImageView.setScaleX((float) Math.max(x - 0.2, 0.2));
                spring1PowerImageView.setScaleY((float) Math.max(y - 0.2, 0.2));

                Toast.makeText(getApplicationContext(), "Zoom out", Toast.LENGTH_SHORT).show();
                spring1PowerZoom.hide();
            }
        });

        // control circuit
        spring1ControlImageView = findViewById(R.id.spring1Control);
        // share
        spring1ControlShare = findViewById(R.id.spring1ControlShare);
        // The control diagram repeats the power diagram's setup with its own views, drawable,
        // caption and chooser title.
        spring1ControlShare.setVisibility(View.GONE);
        // zoom
        spring1ControlZoom = findViewById(R.id.spring1ControlZoom);
        spring1ControlZoom.hide();
        // Same reveal as on the power image. Showing the zoom controls before or after the share
        // button makes no difference.
        spring1ControlImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                spring1ControlZoom.show();
                spring1ControlShare.setVisibility(View.VISIBLE);
                return false;
            }
        });

        spring1ControlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same permission gate as the power share: a denied check requests the permission
                // and this click ends there.
                if(isPermissionGrantedSSR()) {
                    //create bitmap from drawable resource
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.spring1_control);

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    String path = MediaStore.Images.Media.insertImage(
                            getContentResolver(), b, "Title", null);
                    // With no stored image there is no URI to attach, so the click ends without
                    // opening the chooser.
                    if (path == null) return;
                    Uri imageUri = Uri.parse(path);
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    share.putExtra(android.content.Intent.EXTRA_TEXT, "Control Circuit for a" +
                            " Single acting spring return pneumatic cylinder. Get more from here: https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(share, "Share Control Circuit!"));
                }
            }
        });

        spring1ControlZoom.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float x = spring1ControlImageView.getScaleX();
                float y = spring1ControlImageView.getScaleY();
                // Adds 0.2 per press, so a diagram zoomed out to 0.6 returns to 1.0 after two
                // presses.
                spring1ControlImageView.setScaleX((float) (x + 0.2));
                spring1ControlImageView.setScaleY((float) (y + 0.2));
                Toast.makeText(getApplicationContext(), "Zoom in", Toast.LENGTH_SHORT).show();
                spring1ControlZoom.hide();
            }
        });

        spring1ControlZoom.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float x = spring1ControlImageView.getScaleX();
                float y = spring1ControlImageView.getScaleY();
                // Math.max clamps at 0.2. From 0.3, 0.3 - 0.2 = 0.1 is raised to 0.2, so the scale
                // never reaches zero or goes negative, which would mirror the image.
                spring1ControlImageView.setScaleX((float) Math.max(x - 0.2, 0.2));
                spring1ControlImageView.setScaleY((float) Math.max(y - 0.2, 0.2));

                Toast.makeText(getApplicationContext(), "Zoom out", Toast.LENGTH_SHORT).show();
                spring1ControlZoom.hide();
            }
        });
    }

    /**
     * Default back handling runs first. The interstitial is then shown only if its load has
     * completed; otherwise the back press simply leaves the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (myInterstitialAd.isLoaded()) {
            myInterstitialAd.show();
        }
    }

    // checks the storage write permission needed for sharing and requests it if missing
    public boolean isPermissionGrantedSSR() {
        // Runtime permissions start at API 23 (M). Below that, the permission is granted at
        // install time, so the method returns true without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // Request code 1 tags this request in the permission result. The method returns
                // false at once because the user's answer arrives later, asynchronously.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }
}
