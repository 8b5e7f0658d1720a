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
 * Screen for four single-acting cylinders. It shows a power image and a control image, each with a
 * share icon and zoom controls that stay hidden until that image is touched. It also has a
 * simulation video button, a banner ad and an interstitial ad.
 */
public class FourCylindersAir extends AppCompatActivity {

    private ZoomControls air4ControlZoom;
    private ZoomControls air4PowerZoom;
    private Button air4SimulationButton;
    private AdView double4AdsView;
    private ImageView air4PowerShare;
    private ImageView air4PowerImageView;
    private ImageView air4ControlShare;
    private ImageView air4ControlImageView;
    private InterstitialAd myInterstitialAd;

    /**
     * setContentView has to run before any findViewById call, because the lookups below only find
     * views once the layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_cylinders_air);
        //animation for transitioning from one activity to another
        overridePendingTransition(R.anim.left_in, R.anim.left_out);

        //To initialize and request and interstitial ad
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // The interstitial is requested as soon as the screen opens, so it has time to load before
        // onBackPressed checks isLoaded.
        myInterstitialAd = new InterstitialAd(this);
        myInterstitialAd.setAdUnitId("YOUR_FOUR_CYLINDERS_INTERSTITIAL_AD_UNIT_ID");
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        myInterstitialAd.loadAd(interstitialAdRequest);

        //To set up and display an ad
        double4AdsView = findViewById(R.id.double4_cylinder_adunit);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        double4AdsView.loadAd(adRequest2);

        // Both callbacks only forward to super, so a failed or finished banner load changes
        // nothing on screen.
        double4AdsView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        //To create button interface for opening the simulation video for 4 single acting cylinders
        air4SimulationButton = findViewById(R.id.air4SimulationButton);

        //initialize a CLickListener for the button
        air4SimulationButton.setOnClickListener(new View.OnClickListener() {
            //define the onclick method
            @Override
            public void onClick(View view) {
                String url = "https://www.youtube.com/watch?v=reGBfdD3bQE";
                // ACTION_VIEW with a web URL lets the system choose the app that opens the video.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);

            }
        });

        //To get the ImageView for the 4 Cylinder Power
        air4PowerImageView = findViewById(R.id.air4Power);

        // The power image has its own ZoomControls, separate from the control image's, so each
        // image keeps its own scale.
        air4PowerZoom = findViewById(R.id.air4PowerZoom);

        //To get the share icon for the 4 Cylinder Power
        air4PowerShare = findViewById(R.id.air4PowerShare);

        //To set the share icon Visibility to be gone
        air4PowerShare.setVisibility(View.GONE);

        //To set the zoom visibility to be gone
        air4PowerZoom.hide();

        // To initialize a touch listener to display the share and Zoom Icons
        air4PowerImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // To set the share icon visibility when image is touched
                air4PowerShare.setVisibility(View.VISIBLE);
                air4PowerZoom.show();
                // Returning false leaves the touch unconsumed. The icons are shown on every touch
                // event, not just the first one.
                return false;
            }
        });

        // To create a CLickListener for the share icon
        air4PowerShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the permission is missing, this call asks for it and returns false, so this
                // tap shares nothing. Nothing here reacts to the permission result, so the user
                // has to tap share again after granting.
                if(isPermissionGrantedFour()) {
                    //gets a reference to the image that requires sharing
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.air4_power);
                    //build a share intent and prepare it for image sharing
                    Intent share = new Intent(Intent.ACTION_SEND);
                    //identify the type of content that the share holds
                    share.setType("image/jpeg");

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                    b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    // insertImage writes the bitmap into the shared media store and returns a
                    // content URI string, which is attached as EXTRA_STREAM. Each tap inserts a
                    // new image entry.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), b, "Title", null);
                    // insertImage returns null when the store fails, and then nothing is shared.
                    if (path == null) return;
                    Uri imageUri = Uri.parse(path);
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    share.putExtra(Intent.EXTRA_TEXT, "Power Circuit for 4 Single acting pneumatic cylinders. Get more from here: https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(share, "Share Power Circuit!"));
                }
            }
        });

        //creates a click listener for the zoom in button
        air4PowerZoom.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float x = air4PowerImageView.getScaleX();
                float y = air4PowerImageView.getScaleY();


                // Each tap adds 0.2 to the current scale on both axes, for example 1.0 to 1.2 to
                // 1.4. The cast is needed because x + 0.2 is a double.
                air4PowerImageView.setScaleX((float) (x + 0.2));
                air4PowerImageView.setScaleY((float) (y + 0.2));

                // The zoom controls hide after every step, so the image must be touched again
                // before the next zoom step.
                Toast.makeText(getApplicationContext(),"Zoom in", Toast.LENGTH_SHORT).show();
                //set the zoom icons to became hidden
                air4PowerZoom.hide();

            }
        });

        air4PowerZoom.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float x = air4PowerImageView.getScaleX();
                float y = air4PowerImageView.getScaleY();


                // Each tap subtracts 0.2, for example 1.2 to 1.0 to 0.8, but never below 0.2 so the
                // image stays shown and can be touched again.
                air4PowerImageView.setScaleX((float) Math.max(x - 0.2, 0.2));
                air4PowerImageView.setScaleY((float) Math.max(y - 0.2, 0.2));

                Toast.makeText(getApplicationContext(),"Zoom out", Toast.LENGTH_SHORT).show();
                //set the zoom icons to became hidden
                air4PowerZoom.hide();
            }
        });

        //To get the ImageView for the 4 Single-Acting Cylinder Control
        air4ControlImageView = findViewById(R.id.air4Control);

        //To get the share icon for the 4 Cylinder Control air
        air4ControlShare = findViewById(R.id.air4ControlShare);

        //To set the share icon Visibility to be gone
        air4ControlShare.setVisibility(View.GONE);

        // This is a separate zoom control for the control image. Hiding it here keeps it out of
        // sight until air4ControlImageView is touched.
        air4ControlZoom = findViewById(R.id.air4ControlZoom);

        air4ControlZoom.hide();

        air4ControlImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                air4ControlZoom.show();
                //make the share icon seen
                air4ControlShare.setVisibility(View.VISIBLE);
                return false;
            }
        });

        //Creates a clicklistener for the share control air imageview
        air4ControlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This follows the same permission rule as the power share: a refused or pending
                // request means nothing is shared on this tap.
                if(isPermissionGrantedFour()) {
                    //gets a reference to the control image
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.air4_control);

                    //build a share intent and prepare it for image sharing
                    Intent share = new Intent(Intent.ACTION_SEND);
                    //identify the type of content that the share holds
                    share.setType("image/jpeg");

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                    b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), b, "Title", null);
                    if (path == null) return;
                    Uri imageUri = Uri.parse(path);
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    share.putExtra(Intent.EXTRA_TEXT, "Control Circuit for 4 Single acting pneumatic cylinders. Get more from here: https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(share, "Share Control Circuit!"));
                }
            }
        });

        //Create the click listener for the zoom in button
        air4ControlZoom.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float x = air4ControlImageView.getScaleX();
                float y = air4ControlImageView.getScaleY();


                // The control image zooms in steps of 0.2 too, independent of the power image's
                // scale.
                air4ControlImageView.setScaleX((float) (x + 0.2));
                air4ControlImageView.setScaleY((float) (y + 0.2));

                Toast.makeText(getApplicationContext(),"Zoom in", Toast.LENGTH_SHORT).show();
                //set the zoom icons to became hidden
                air4ControlZoom.hide();
            }
        });

        air4ControlZoom.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float x = air4ControlImageView.getScaleX();
                float y = air4ControlImageView.getScaleY();


                air4ControlImageView.setScaleX((float) Math.max(x - 0.2, 0.2));
                air4ControlImageView.setScaleY((float) Math.max(y - 0.2, 0.2));

                Toast.makeText(getApplicationContext(),"Zoom out", Toast.LENGTH_SHORT).show();
                //set the zoom icons to became hidden
                air4ControlZoom.hide();

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first and finishes the screen. The interstitial is shown
        // afterwards, and only if it finished loading; otherwise back just leaves with no ad.
        if (myInterstitialAd.isLoaded()) {
            myInterstitialAd.show();
        }
    }

    /**
     * Below API 23 storage permission comes with install, so the method returns true. From API 23
     * it returns true only if WRITE_EXTERNAL_STORAGE is already granted; otherwise it starts a
     * request with code 1 and returns false.
     */
    public boolean isPermissionGrantedFour()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        return true;
    }
}
