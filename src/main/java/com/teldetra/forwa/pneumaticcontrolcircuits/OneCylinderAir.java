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
 * Screen for a single-acting cylinder. It shows a power image and a control image, each with a
 * share icon and zoom controls that appear when the image is touched. It also has a simulation
 * video button, a banner ad and an interstitial ad.
 */
public class OneCylinderAir extends AppCompatActivity {

    private ZoomControls air1ControlZoom;
    private ZoomControls air1PowerZoom;
    private Button air1SimulationButton;
    private AdView double1AdsView;
    private ImageView air1PowerShare;
    private ImageView air1PowerImageView;
    private ImageView air1ControlShare;
    private ImageView air1ControlImageView;
    private InterstitialAd myInterstitialAd;

    /**
     * The layout must be set before the findViewById calls below, or the views would not be found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_cylinder_air);
        //animation for transitioning from one activity to another
        overridePendingTransition(R.anim.left_in, R.anim.left_out);

        //To initialize and request and interstitial ad
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // The interstitial starts loading while the screen opens, so that onBackPressed can show
        // it if isLoaded is true by then.
        myInterstitialAd = new InterstitialAd(this);
        myInterstitialAd.setAdUnitId("YOUR_ONE_CYLINDER_INTERSTITIAL_AD_UNIT_ID");
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        myInterstitialAd.loadAd(interstitialAdRequest);

        //To set up and display an ad
        double1AdsView = findViewById(R.id.double1_cylinder_adunit);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        double1AdsView.loadAd(adRequest2);

        // This listener only calls super, so banner load success or failure has no effect on the
        // screen.
        double1AdsView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        //To create button interface for opening the simulation video for a single acting cylinder
        air1SimulationButton = findViewById(R.id.air1SimulationButton);

        //initialize a CLickListener for the button
        air1SimulationButton.setOnClickListener(new View.OnClickListener() {
            //define the onclick method
            @Override
            public void onClick(View view) {
                String url = "https://www.youtube.com/watch?v=fPzmNwErZbo";
                // An ACTION_VIEW intent with a web URL lets the system choose the app that plays
                // the simulation video.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);

            }
        });

        //To get the ImageView for the 1 Single-Acting Cylinder Power
        air1PowerImageView = findViewById(R.id.air1Power);

        // Each image has its own ZoomControls, so zooming one image never changes the other.
        air1PowerZoom = findViewById(R.id.air1PowerZoom);

        //To get the share icon for the 1 Single-Acting Cylinder Power
        air1PowerShare = findViewById(R.id.air1PowerShare);

        //To set the share icon Visibility to be gone
        air1PowerShare.setVisibility(View.GONE);

        //To set the zoom visibility to be gone
        air1PowerZoom.hide();

        // To initialize a touch listener to display the share and Zoom Icons
        air1PowerImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // To set the share icon visibility when image is touched
                air1PowerShare.setVisibility(View.VISIBLE);
                air1PowerZoom.show();
                // Returning false leaves the touch unconsumed. The share icon and zoom controls
                // are shown again on every touch event.
                return false;
            }
        });

        // To create a CLickListener for the share icon
        air1PowerShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When permission is missing, isPermissionGranted requests it and returns false,
                // so this tap shares nothing. The user has to tap share again after granting.
                if(isPermissionGranted()) {
                    //gets a reference to the image that requires sharing
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.air1cylinder_power);
                    //build a share intent and prepare it for image sharing
                    Intent share = new Intent(Intent.ACTION_SEND);
                    //identify the type of content that the share holds
                    share.setType("image/jpeg");


                    //set up a bytearrayoutput stream to compress the image file
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                    //compress the file into a 100% quality
                    b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    //insert the image into the media store
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), b, "Title", null);
                    // insertImage returns null when the store fails, and then nothing is shared.
                    if (path == null) return;
                    //create a uri for the path of the file
                    Uri imageUri = Uri.parse(path);
                    //compose the share intent of the created uri holder
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // Create descriptive text for the share intent
                    share.putExtra(Intent.EXTRA_TEXT, "Power Circuit for a Single acting pneumatic cylinder. Get more from here: https://play.google.com/store/apps/details?id=" + getPackageName());
                    // The chooser makes the system show a picker for the apps that can take an
                    // image/jpeg share.
                    startActivity(Intent.createChooser(share, "Share Power Circuit!"));
                }

            }
        });

        //creates a click listener for the zoom in button
        air1PowerZoom.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float x = air1PowerImageView.getScaleX();
                float y = air1PowerImageView.getScaleY();


                // A zoom in adds 0.2 to both axes, for example 1.0 to 1.2. The double sum is cast
                // back to float for setScaleX and setScaleY.
                air1PowerImageView.setScaleX((float) (x + 0.2));
                air1PowerImageView.setScaleY((float) (y + 0.2));

                // After each step the controls hide again, so one touch of the image allows a
                // single zoom step.
                Toast.makeText(getApplicationContext(),"Zoom in", Toast.LENGTH_SHORT).show();
                //set the zoom icons to became hidden
                air1PowerZoom.hide();

            }
        });

        air1PowerZoom.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float x = air1PowerImageView.getScaleX();
                float y = air1PowerImageView.getScaleY();


                // A zoom out takes 0.2 off both axes, for example 1.0 to 0.8, but never below 0.2
                // so the image stays shown and can be touched again.
                air1PowerImageView.setScaleX((float) Math.max(x - 0.2, 0.2));
                air1PowerImageView.setScaleY((float) Math.max(y - 0.2, 0.2));

                Toast.makeText(getApplicationContext(),"Zoom out", Toast.LENGTH_SHORT).show();
                //set the zoom icons to became hidden
                air1PowerZoom.hide();

            }
        });

        //To get the ImageView for the 1 Cylinder Control air
        air1ControlImageView = findViewById(R.id.air1Control);

        //To get the share icon for the 1 Cylinder Control air
        air1ControlShare = findViewById(R.id.air1ControlShare);

        //To set the share icon Visibility to be gone
        air1ControlShare.setVisibility(View.GONE);

        // The control image's zoom controls are looked up and hidden here, and only appear after
        // air1ControlImageView is touched.
        air1ControlZoom = findViewById(R.id.air1ControlZoom);

        air1ControlZoom.hide();

        air1ControlImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                air1ControlZoom.show();
                //make the share icon seen
                air1ControlShare.setVisibility(View.VISIBLE);
                // Returning false leaves the touch unconsumed, like the power image's touch
                // handler.
                return false;
            }
        });

        //Creates a clicklistener for the share control air imageview
        air1ControlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This uses the same permission rule as the power share. A false result skips the
                // whole share for this tap.
                if(isPermissionGranted()) {
                    //gets a reference to the control image
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.air1cylinder_control);

                    //build a share intent and prepare it for image sharing
                    Intent share = new Intent(Intent.ACTION_SEND);
                    //identify the type of content that the share holds
                    share.setType("image/jpeg");


                    //set up a bytearrayoutput stream to compress the image file
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                    //compress the file into a 100% quality
                    b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    //insert the image into the media store
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), b, "Title", null);
                    if (path == null) return;
                    //create a uri for the path of the file
                    Uri imageUri = Uri.parse(path);
                    //compose the share intent of the created uri holder
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // Create descriptive text for the share intent
                    share.putExtra(Intent.EXTRA_TEXT, "Control Circuit for a Single acting pneumatic cylinder. Get more from here: https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(share, "Share Control Circuit!"));
                }
            }
        });

        air1ControlZoom.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float x = air1ControlImageView.getScaleX();
                float y = air1ControlImageView.getScaleY();


                // The control image zooms in steps of 0.2, kept apart from the power image's
                // scale.
                air1ControlImageView.setScaleX((float) (x + 0.2));
                air1ControlImageView.setScaleY((float) (y + 0.2));

                Toast.makeText(getApplicationContext(),"Zoom in", Toast.LENGTH_SHORT).show();
                //set the zoom icons to became hidden
                air1ControlZoom.hide();
            }
        });

        air1ControlZoom.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float x = air1ControlImageView.getScaleX();
                float y = air1ControlImageView.getScaleY();


                air1ControlImageView.setScaleX((float) Math.max(x - 0.2, 0.2));
                air1ControlImageView.setScaleY((float) Math.max(y - 0.2, 0.2));

                Toast.makeText(getApplicationContext(),"Zoom out", Toast.LENGTH_SHORT).show();
                //set the zoom icons to became hidden
                air1ControlZoom.hide();
            }
        });
    }

    /**
     * The screen is finished by super.onBackPressed first. The interstitial then appears only if
     * it has loaded; otherwise back just closes the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (myInterstitialAd.isLoaded()) {
            myInterstitialAd.show();
        }
    }

    /**
     * Returns true below API 23, where storage permission is granted at install. From API 23 it
     * returns true only when WRITE_EXTERNAL_STORAGE is already granted; otherwise it requests it
     * with code 1 and returns false.
     */
    public boolean isPermissionGranted()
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
