/*
 * Shows the power and control circuit images for two single-acting pneumatic cylinders, each with
 * zoom controls and a share button, together with a banner ad, an interstitial ad and a button
 * that opens a simulation video. onCreate binds every view and attaches every listener. Zoom and
 * share controls begin hidden and are revealed by touching their image. Every zoom tap rescales by
 * 0.2 and hides the controls again. Sharing depends on isPermissionGrantedTwA, after which the
 * drawable is written to the media store and handed to a chooser.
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

/**
 * Screen for the two-cylinder circuits; its state lives in the view fields below, which onCreate
 * fills before any listener can fire.
 */
public class TwoCylindersAir extends AppCompatActivity{
    private ImageView air2PowerImageView;
    private ImageView air2ControlImageView;
    private ZoomControls air2PowerZoom;
    private ImageView air2PowerShare;
    private ZoomControls air2ControlZoom;
    private ImageView air2ControlShare;
    private Button twoCylinderSimulationButton;

    /**
     * Banner ad bound from the layout and loaded once during onCreate.
     */
    private AdView double2AdsView;
    /**
     * Interstitial loaded during onCreate and checked again on each back press.
     */
    private InterstitialAd myInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_cylinders_air);
        // Plays the left_in and left_out animations as this screen opens.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);

        // Initializing the ADS:
        // initializing the SDK App ID:
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        myInterstitialAd = new InterstitialAd(this);
        myInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading begins as soon as the screen is created, so the ad may be ready when the user
        // goes back. Until isLoaded reports true, the back press shows nothing.
        myInterstitialAd.loadAd(adRequest);

        // Google mobile ADS:
        double2AdsView = findViewById(R.id.double2_cylinder_adunit);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        double2AdsView.loadAd(adRequest2);

        // Both overrides just call the superclass, so banner load results have no visible effect
        // here.
        double2AdsView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });


        twoCylinderSimulationButton = findViewById(R.id.air2SimulationButton);
        twoCylinderSimulationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String videoUrl = "https://www.youtube.com/watch?v=Gb25ZBrhreg";
                // An ACTION_VIEW intent on the video's web address lets the system choose the app
                // that plays it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(videoUrl));
                startActivity(intent);
            }
        });

        air2PowerImageView = findViewById(R.id.air2Power);
        air2PowerZoom = findViewById(R.id.air2PowerZoom);
        air2PowerShare = findViewById(R.id.air2PowerShare);
        // The share icon and zoom controls are hidden until the power image receives a touch.
        air2PowerShare.setVisibility(View.GONE);
        air2PowerZoom.hide();

        air2PowerImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                air2PowerShare.setVisibility(View.VISIBLE);
                air2PowerZoom.show();
                // The touch is not consumed, so normal view handling of the same event continues.
                return false;
            }
        });

        air2PowerShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the permission, the helper requests it and returns false, and the user
                // must tap share again once it is granted.
                if (isPermissionGrantedTwA()){
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.air2_power);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    // Saves the bitmap as a new entry titled "Title" in the device's image store
                    // and returns a content URI string for it.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), b, "Title", null);
                    // insertImage returns null when the store fails, and then nothing is shared.
                    if (path == null) return;
                    Uri imageUri = Uri.parse(path);

                    // The image travels as the stream extra, and the caption with a store link
                    // made from the package name travels as the text extra.
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    share.putExtra(Intent.EXTRA_TEXT, "Power Circuit for 2 Single acting pneumatic cylinders. Get more from here: https://play.google.com/store/apps/details?id=" + getPackageName());
                    // The chooser lets the user pick which app receives the image.
                    startActivity(Intent.createChooser(share, "Share Power Circuit!"));
                }

            }
        });

        // Adds 0.2 to both axes per tap with no cap, for example 1.0 to 1.2, then hides the
        // controls until the next touch.
        air2PowerZoom.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float scaleX = air2PowerImageView.getScaleX();
                float scaleY = air2PowerImageView.getScaleY();
                air2PowerImageView.setScaleX((float) (scaleX + 0.2));
                air2PowerImageView.setScaleY( (float) (scaleY + 0.2));
                Toast.makeText(getApplicationContext(), "Zoom in", Toast.LENGTH_SHORT).show();
                air2PowerZoom.hide();
            }
        });

        // Each tap lowers both axes by 0.2, for example 1.2 to 1.0, but never below 0.2, and the
        // controls hide again.
        air2PowerZoom.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float scaleX = air2PowerImageView.getScaleX();
                float scaleY = air2PowerImageView.getScaleY();
                air2PowerImageView.setScaleX((float) Math.max(scaleX - 0.2, 0.2));
                air2PowerImageView.setScaleY( (float) Math.max(scaleY - 0.2, 0.2));
                Toast.makeText(getApplicationContext(), "Zoom out", Toast.LENGTH_SHORT).show();
                air2PowerZoom.hide();
            }
        });

        // The control image repeats the power image's setup, with its own share icon and zoom
        // controls that start hidden.
        air2ControlImageView = findViewById(R.id.air2Control);


        air2ControlShare = findViewById(R.id.air2ControlShare);
        air2ControlShare.setVisibility(View.GONE);

        air2ControlZoom = findViewById(R.id.air2ControlZoom);
        air2ControlZoom.hide();

        air2ControlImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                air2ControlZoom.show();
                air2ControlShare.setVisibility(View.VISIBLE);
                return false;
            }
        });

        air2ControlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // To Check the Android permissions:
                if (isPermissionGrantedTwA()){
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.air2_control);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), b, "Title", null);
                    // A null path stops here, before any share intent is started.
                    if (path == null) return;
                    Uri imageUri = Uri.parse(path);

                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    share.putExtra(Intent.EXTRA_TEXT, "Control Circuit for 2 Single acting pneumatic cylinders. Get more from here: https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(share, "Share Control Circuit!"));
                }
            }
        });

        // Enlarges only the control image, by 0.2 on each axis per tap, for example 1.4 to 1.6.
        air2ControlZoom.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float scaleX = air2ControlImageView.getScaleX();
                float scaleY = air2ControlImageView.getScaleY();
                air2ControlImageView.setScaleX((float) (scaleX + 0.2));
                air2ControlImageView.setScaleY( (float) (scaleY + 0.2));
                Toast.makeText(getApplicationContext(), "Zoom in", Toast.LENGTH_SHORT).show();
                air2ControlZoom.hide();
            }
        });

        // Shrinks the control image by 0.2 per tap but not under 0.2, for example 0.35 becomes 0.2
        // and later taps keep it at 0.2.
        air2ControlZoom.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float scaleX = air2ControlImageView.getScaleX();
                float scaleY = air2ControlImageView.getScaleY();
                air2ControlImageView.setScaleX((float) Math.max(scaleX - 0.2, 0.2));
                air2ControlImageView.setScaleY( (float) Math.max(scaleY - 0.2, 0.2));
                Toast.makeText(getApplicationContext(), "Zoom out", Toast.LENGTH_SHORT).show();
                air2ControlZoom.hide();

            }
        });

    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press first. The interstitial then appears only if
        // loading finished.
        super.onBackPressed();
        // showing interstitial ad, when user hit the back button:
        if (myInterstitialAd.isLoaded()) {
            myInterstitialAd.show();
        }
    }

    /**
     * From Android 6 on, storage write access is granted at run time, so it is checked on every
     * call. If it is missing, a request with code 1 goes out and the method returns false without
     * waiting for the answer. Earlier versions grant it at install time, so the method returns
     * true.
     */
    public boolean isPermissionGrantedTwA() {
        // Check the if user allows or not if android version equal or more than marshmallow:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { // if less than android 6 then automatically permissions will be granted:
            return true;
        }
    }

}
