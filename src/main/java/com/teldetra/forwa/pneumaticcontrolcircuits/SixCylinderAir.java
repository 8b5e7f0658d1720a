/*
 * Shows power and control diagrams for six single-acting pneumatic cylinders. Each diagram can be
 * zoomed and shared, and a button opens a simulation video; a banner ad loads with the screen and
 * an interstitial is shown on back press. onCreate sets up every view: share buttons and zoom
 * controls start hidden, a touch on a diagram reveals its pair, and every zoom press hides its
 * controls again. Sharing calls isPermissionGrantedSixA first, then saves the drawable to the
 * device image store and passes the returned URI to a chooser.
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

public class SixCylinderAir extends AppCompatActivity {
    // declarations
    private ImageView air6PowerImageView, air6ControlImageView, air6PowerShare, air6ControlShare;
    /**
     * Each ZoomControls instance scales only the ImageView of its own diagram.
     */
    private ZoomControls air6PowerZoom, air6ControlZoom;
    private Button air6SimulationButton;
    /**
     * Created and loaded in onCreate, read only by onBackPressed.
     */
    private InterstitialAd myInterstitialAd;
    /**
     * Banner ad view from the layout, loaded separately from the interstitial.
     */
    private AdView double6AdsView;
    // End declarations

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // implement animation
        super.onCreate(savedInstanceState);
        // setContentView has to come before the findViewById calls, which would otherwise return
        // null.
        setContentView(R.layout.activity_six_cylinder_air);
        // Same entrance animation as the spring-return screen.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        // end animation

        // initialize ADs client
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        myInterstitialAd = new InterstitialAd(this);
        // The ad unit ID must be set before loadAd; loading this early gives the ad time to be
        // ready when the user leaves.
        myInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        myInterstitialAd.loadAd(new AdRequest.Builder().build());

        double6AdsView = findViewById(R.id.double6_cylinder_adunit);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        double6AdsView.loadAd(adRequest2);
        // These overrides only defer to the base listener, so banner load success or failure has
        // no visible effect here.
        double6AdsView.setAdListener(new AdListener() {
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
        air6SimulationButton = findViewById(R.id.air6SimulationButton);
        air6SimulationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://www.youtube.com/watch?v=5nL3TbLxe4g";
                // An ACTION_VIEW intent with a web address hands the video to whatever browser or
                // video app the system picks.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        // end watch simulation

        // power circuit
        air6PowerImageView = findViewById(R.id.air6Power);
        air6PowerZoom = findViewById(R.id.air6PowerZoom);
        air6PowerShare = findViewById(R.id.air6PowerShare);
        // Hidden at start, so only the diagram shows until it is touched.
        air6PowerShare.setVisibility(View.GONE);
        air6PowerZoom.hide();

        // Every touch event reveals the share button and zoom controls. Returning false does not
        // consume the event, so the image still gets its default touch handling.
        air6PowerImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                air6PowerShare.setVisibility(View.VISIBLE);
                air6PowerZoom.show();
                return false;
            }
        });
        // end power circuit

        // share
        air6PowerShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the permission is missing, the check requests it and returns false. The
                // share then waits for a later tap after the user grants it.
                if(isPermissionGrantedSixA()) {
                    //create bitmap from drawable resource
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.air6_power);

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    // The stored image's content URI, not the in-app resource, is what the
                    // receiving app can open.
                    String path = MediaStore.Images.Media.insertImage(
                            getContentResolver(), b, "Title", null);
                    // insertImage returns null when the store fails, and then nothing is shared.
                    if (path == null) return;
                    Uri imageUri = Uri.parse(path);
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // getPackageName makes the store link point at the package this build runs as.
                    share.putExtra(android.content.Intent.EXTRA_TEXT, "Power Circuit for 6 Single" +
                            " acting pneumatic cylinders. Get more from here: https://play.google.com/store/apps/details?id=" + getPackageName());
                    // The chooser appears every time, even if the user has set a default share
                    // target.
                    startActivity(Intent.createChooser(share, "Share Power Circuit!"));
                }
            }
        });
        // end share

        air6PowerZoom.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press adds 0.2 to both scales, e.g. 1.0 to 1.2 to 1.4; the double result is
                // narrowed to float for setScaleX and setScaleY.
                float x = air6PowerImageView.getScaleX();
                float y = air6PowerImageView.getScaleY();
                air6PowerImageView.setScaleX((float) (x + 0.2));
                air6PowerImageView.setScaleY((float) (y + 0.2));
                Toast.makeText(getApplicationContext(), "Zoom in", Toast.LENGTH_SHORT).show();
                // Controls vanish after each press, so another zoom step needs another touch on
                // the image.
                air6PowerZoom.hide();
            }
        });

        air6PowerZoom.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float x = air6PowerImageView.getScaleX();
                float y = air6PowerImageView.getScaleY();
                // Each press takes 0.2 off both scales, for example 1.0 to 0.8 to 0.6, never
                // going below 0.2.
                air6PowerImageView.setScaleX((float) Math.max(x - 0.2, 0.2));
                air6PowerImageView.setScaleY((float) Math.max(y - 0.2, 0.2));

                Toast.makeText(getApplicationContext(), "Zoom out", Toast.LENGTH_SHORT).show();
                air6PowerZoom.hide();
            }
        });

        // control circuit
        air6ControlImageView = findViewById(R.id.air6Control);
        // The control diagram mirrors the power setup with its own share button, zoom controls,
        // drawable and caption.
        air6ControlShare = findViewById(R.id.air6ControlShare);
        air6ControlShare.setVisibility(View.GONE);
        air6ControlZoom = findViewById(R.id.air6ControlZoom);
        air6ControlZoom.hide();
        air6ControlImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Same reveal as on the power image; the order of the two calls does not matter.
                air6ControlZoom.show();
                air6ControlShare.setVisibility(View.VISIBLE);
                return false;
            }
        });

        air6ControlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gate as the power share: no permission means a request and an early end to
                // this click.
                if(isPermissionGrantedSixA()) {
                    //create bitmap from drawable resource
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.air6_control);

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    String path = MediaStore.Images.Media.insertImage(
                            getContentResolver(), b, "Title", null);
                    // A failed store gives no URI to attach, so the chooser is never opened.
                    if (path == null) return;
                    Uri imageUri = Uri.parse(path);
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    share.putExtra(android.content.Intent.EXTRA_TEXT, "Control Circuit for 6 Single" +
                            " acting pneumatic cylinders. Get more from here: https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(share, "Share Control Circuit!"));
                }
            }
        });

        air6ControlZoom.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float x = air6ControlImageView.getScaleX();
                float y = air6ControlImageView.getScaleY();
                // From 0.4, two presses give 0.6 and then 0.8.
                air6ControlImageView.setScaleX((float) (x + 0.2));
                air6ControlImageView.setScaleY((float) (y + 0.2));
                Toast.makeText(getApplicationContext(), "Zoom in", Toast.LENGTH_SHORT).show();
                air6ControlZoom.hide();
            }
        });

        air6ControlZoom.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    float x = air6ControlImageView.getScaleX();
                    float y = air6ControlImageView.getScaleY();
                    // Math.max keeps the scale at 0.2 or more. From 0.3, 0.1 is raised to 0.2, so
                    // the image never collapses or mirrors through a negative scale.
                    air6ControlImageView.setScaleX((float) Math.max(x - 0.2, 0.2));
                    air6ControlImageView.setScaleY((float) Math.max(y - 0.2, 0.2));

                    Toast.makeText(getApplicationContext(), "Zoom out", Toast.LENGTH_SHORT).show();
                    air6ControlZoom.hide();
            }
        });
    }

    /**
     * The default back behaviour runs before the ad check. The interstitial appears only if its
     * load has finished; otherwise back just leaves the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (myInterstitialAd.isLoaded()) {
            myInterstitialAd.show();
        }
    }

    // checks the storage write permission needed for sharing and requests it if missing
    public boolean isPermissionGrantedSixA() {
        // Only API 23 (M) and above ask for permissions at runtime; older versions grant them at
        // install, so the method returns true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // Request code 1 labels this request in the result callback. The answer comes back
                // asynchronously, so the method reports false for now.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }
}
