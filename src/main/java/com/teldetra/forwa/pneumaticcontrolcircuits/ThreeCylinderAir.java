/*
 * Shows two pneumatic circuit images for three single-acting cylinders, a power circuit and a
 * control circuit, plus a banner ad, an interstitial ad and a button that opens a simulation
 * video. All wiring happens in onCreate. Each image has its own zoom controls and share button,
 * which start hidden and appear when that image is touched. A zoom tap changes the image's scale
 * by 0.2 and hides the controls again, so each further step needs another touch first. Sharing
 * first passes isPermissionGrantedTA, then stores the drawable in the media store and offers its
 * URI through a chooser.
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

public class ThreeCylinderAir extends AppCompatActivity {
    private ImageView air3PowerImageView;
    private ImageView air3ControlImageView;
    private ZoomControls air3PowerZoom;
    private ImageView air3PowerShare;
    private ZoomControls air3ControlZoom;
    private ImageView air3ControlShare;
    private Button air3SimulationButton;
    /**
     * Banner ad view, bound from the layout and loaded once in onCreate.
     */
    private AdView double3AdsView;
    /**
     * Interstitial created and loaded in onCreate, and shown at most once per back press in
     * onBackPressed.
     */
    private InterstitialAd myInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_cylinder_air);
        // Applies the left_in and left_out animations to the transition into this screen.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);

        // The SDK is initialized before either ad is built or loaded.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        myInterstitialAd = new InterstitialAd(this);
        myInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial starts loading here so that it may be ready by the time onBackPressed
        // checks isLoaded. If it is still loading then, no ad is shown.
        myInterstitialAd.loadAd(adRequest);

        // Google mobile ADS:
        double3AdsView = findViewById(R.id.double3_cylinder_adunit);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        double3AdsView.loadAd(adRequest2);

        // Both callbacks only pass through to the superclass, so a failed or finished banner load
        // changes nothing on screen.
        double3AdsView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        air3SimulationButton = findViewById(R.id.air3SimulationButton);
        air3SimulationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String videoUrl = "https://www.youtube.com/watch?v=EuKsG7vB3u4";
                // ACTION_VIEW with a web URI lets the system pick a browser or video app to open
                // the simulation.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(videoUrl));
                startActivity(intent);
            }
        });

        air3PowerImageView = findViewById(R.id.air3Power);
        air3PowerZoom = findViewById(R.id.air3PowerZoom);
        air3PowerShare = findViewById(R.id.air3PowerShare);
        // The share icon and the zoom controls stay out of sight until the power image is touched.
        air3PowerShare.setVisibility(View.GONE);
        air3PowerZoom.hide();

        air3PowerImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                air3PowerShare.setVisibility(View.VISIBLE);
                air3PowerZoom.show();
                // Returning false leaves the touch unconsumed, so the view still handles it as it
                // would without this listener.
                return false;
            }
        });

        air3PowerShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the permission is missing, the check asks for it and returns false, so this
                // tap shares nothing and the user has to tap again after granting.
                if (isPermissionGrantedTA()) {
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.air3_power);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    // Writes the bitmap into the device's image store under the title "Title" and
                    // returns its content URI as a string. A new entry is added on each successful
                    // share.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), b, "Title", null);
                    // insertImage returns null when the store fails, and then nothing is shared.
                    if (path == null) return;
                    Uri imageUri = Uri.parse(path);

                    // The stream extra carries the stored image, and the text extra adds a caption
                    // with a store link built from this app's package name.
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    share.putExtra(Intent.EXTRA_TEXT, "Power Circuit for 3 Single acting pneumatic cylinders. Get more from here: https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(share, "Share Power Circuit!"));
                }
            }
        });

        // Each tap adds 0.2 to both axes with no upper limit, for example 1.0 to 1.2, and then
        // hides the controls.
        air3PowerZoom.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float scaleX = air3PowerImageView.getScaleX();
                float scaleY = air3PowerImageView.getScaleY();
                air3PowerImageView.setScaleX((float) (scaleX + 0.2));
                air3PowerImageView.setScaleY( (float) (scaleY + 0.2));
                Toast.makeText(getApplicationContext(), "Zoom in", Toast.LENGTH_SHORT).show();
                air3PowerZoom.hide();
            }
        });

        // Each tap takes 0.2 off both axes, for example 1.4 back to 1.2, but never below 0.2. The
        // controls hide again afterwards.
        air3PowerZoom.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float scaleX = air3PowerImageView.getScaleX();
                float scaleY = air3PowerImageView.getScaleY();
                air3PowerImageView.setScaleX((float) Math.max(scaleX - 0.2, 0.2));
                air3PowerImageView.setScaleY( (float) Math.max(scaleY - 0.2, 0.2));
                Toast.makeText(getApplicationContext(), "Zoom out", Toast.LENGTH_SHORT).show();
                air3PowerZoom.hide();
            }
        });

        // The control image gets the same hidden-until-touched share and zoom setup as the power
        // image.
        air3ControlImageView = findViewById(R.id.air3Control);

        air3ControlShare = findViewById(R.id.air3ControlShare);
        air3ControlShare.setVisibility(View.GONE);

        air3ControlZoom = findViewById(R.id.air3ControlZoom);
        air3ControlZoom.hide();

        air3ControlImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                air3ControlZoom.show();
                air3ControlShare.setVisibility(View.VISIBLE);
                return false;
            }
        });

        air3ControlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same permission gate as the power share applies here, so a first tap without
                // permission only raises the request.
                if (isPermissionGrantedTA()){
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.air3_control);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), b, "Title", null);
                    // A null path ends the click before any intent is started.
                    if (path == null) return;
                    Uri imageUri = Uri.parse(path);

                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    share.putExtra(Intent.EXTRA_TEXT, "Control Circuit for 3 Single acting pneumatic cylinders. Get more from here: https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(share, "Share Control Circuit!"));
                }

            }
        });

        // Zooming in here grows only the control image, by 0.2 per tap on each axis, for example
        // 1.2 to 1.4.
        air3ControlZoom.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float scaleX = air3ControlImageView.getScaleX();
                float scaleY = air3ControlImageView.getScaleY();
                air3ControlImageView.setScaleX((float) (scaleX + 0.2));
                air3ControlImageView.setScaleY( (float) (scaleY + 0.2));
                Toast.makeText(getApplicationContext(), "Zoom in", Toast.LENGTH_SHORT).show();
                air3ControlZoom.hide();
            }
        });

        // Shrinks the control image by 0.2 per tap with a floor of 0.2, for example 0.3 goes to
        // 0.2 and stays there.
        air3ControlZoom.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float scaleX = air3ControlImageView.getScaleX();
                float scaleY = air3ControlImageView.getScaleY();
                air3ControlImageView.setScaleX((float) Math.max(scaleX - 0.2, 0.2));
                air3ControlImageView.setScaleY( (float) Math.max(scaleY - 0.2, 0.2));
                Toast.makeText(getApplicationContext(), "Zoom out", Toast.LENGTH_SHORT).show();
                air3ControlZoom.hide();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The superclass call runs first. The interstitial is then shown only if its load from
        // onCreate has completed.
        super.onBackPressed();
        // showing interstitial ad, when user hit the back button:
        if (myInterstitialAd.isLoaded()) {
            myInterstitialAd.show();
        }
    }


    /**
     * On Android 6 and later, storage write access is a runtime permission, so it is checked each
     * time. If it is missing, a request with code 1 is sent and false is returned at once, because
     * the user's answer arrives later. Older versions grant it at install, so the method returns
     * true.
     */
    public boolean isPermissionGrantedTA() {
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
