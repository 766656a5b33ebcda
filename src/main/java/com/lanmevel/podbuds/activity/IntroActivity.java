/*
 * Runs the first setup screen. It loads the ad configuration, asks for fine location permission if
 * it is not yet granted, and wires the paired and not-paired buttons to listeners that receive
 * this activity. launchIntent is the shared way to start another screen, routed through
 * AdController when ads are on and resultAction is "1" or "2". Permission replies come back to
 * onRequestPermissionsResult under permissionRequestCode and only produce a toast. The back press
 * follows the same ad branching as the other screens.
 */
package com.lanmevel.podbuds.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanmevel.podbuds.R;

import app.ads.AdController;
import app.ads.AppConfig;
import app.ui.listener.IntroBluetoothClickListener;
import app.ui.listener.IntroSettingsClickListener;

public class IntroActivity extends AppCompatActivity {
    public String adsEnabled;
    public String resultAction;
    public String backAction;

    /**
     * Sent with every permission request in this class and matched in onRequestPermissionsResult;
     * any other code is ignored there.
     */
    public int permissionRequestCode = 1;

    @Override
    public void onBackPressed() {
        AdController adController = new AdController();
        // adsEnabled and backAction are set in onCreate; a backAction other than "1" or "2"
        // finishes the screen.
        if(adsEnabled.equals("1")){
            if(backAction.equals("1")){
                adController.showLoadingInterstitial(IntroActivity.this);
            }else if(backAction.equals("2")){
                adController.showLoadingAd(IntroActivity.this);
            }else{
                finish();
            }
        }else{
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // Asks for a 32-bit RGBA window surface before the layout is inflated.
        window.setFormat(PixelFormat.RGBA_8888);
        setContentView(R.layout.activity_check_connection);
        getSupportActionBar().hide();

        // Copied from AppConfig into fields so the back handler and launchIntent see the same
        // values later.
        adsEnabled = AppConfig.introAdsEnabled;
        resultAction = AppConfig.introResultAction;
        String bannerAdNetwork = AppConfig.introBannerNetwork;
        String nativeAdNetwork = AppConfig.introNativeNetwork;
        backAction = AppConfig.introBackAction;


        if(adsEnabled.equals("1")){
            AdController adController = new AdController();
            if(bannerAdNetwork.equals("1")){
                adController.loadFacebookBanner(this,  getWindow().getDecorView().findViewById(android.R.id.content),R.id.banner_container,R.id.ad_view_container, R.id.admobad, R.id.startappbannerlayout);
            }else if(bannerAdNetwork.equals("2")){
                adController.loadBannerAdFallback(this,  getWindow().getDecorView().findViewById(android.R.id.content),R.id.banner_container,R.id.ad_view_container, R.id.admobad, R.id.startappbannerlayout);
            }
            if(nativeAdNetwork.equals("1")){
                adController.loadNativeAd(this,getWindow().getDecorView().findViewById(android.R.id.content),R.id.fbnativead_container, R.id.admobnativead_container, R.id.startappnative);
            }else if(nativeAdNetwork.equals("2")){
                adController.loadUnifiedNativeAd(this,getWindow().getDecorView().findViewById(android.R.id.content), R.id.fbnativead_container, R.id.admobnativead_container, R.id.startappnative);
            }
        }

        Button but = (Button) findViewById(R.id.check_connection_button_paired);

        // Checked on each creation, so a rotation or relaunch while still denied asks again.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean permissionGranted = permissionCheck == PackageManager.PERMISSION_GRANTED;

        if (!permissionGranted) {
            // The request is asynchronous; onCreate carries on to set up the buttons without
            // waiting for the reply.
            requestLocationPermission();
        }

        but.setOnClickListener(new IntroBluetoothClickListener(this));

        // Add listener to settings link.
        findViewById(R.id.check_connection_button_not_paired)
                .setOnClickListener(new IntroSettingsClickListener(this));
    }

    /**
     * Adds nothing beyond the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Starts the given intent without finishing this screen; example: ads "1" with resultAction
     * "1" passes it to showLoadingInterstitialAndStart, while ads "0" starts it at once.
     */
    public void launchIntent(Intent intent){

        if(adsEnabled.equals("1")){
            AdController adController = new AdController();
            if(resultAction.equals("1")){
                adController.showLoadingInterstitialAndStart(IntroActivity.this,intent);
            }else if(resultAction.equals("2")){
                adController.loadSecondaryAd(IntroActivity.this,intent);
            }else{
                IntroActivity.this.startActivity(intent);
            }
        }else{
            IntroActivity.this.startActivity(intent);
        }


    }
    /**
     * Below API 23 the rationale check is skipped and the request goes out directly; from 23 on,
     * the explanation dialog appears only when the system reports that a rationale should be
     * shown.
     */
    public final void requestLocationPermission() {

        // Should we show an explanation?
        if (Build.VERSION.SDK_INT >= 23 ? shouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_FINE_LOCATION) : false) {

            // Show an explanation to the user *asynchronously* -- don't block
            // this thread waiting for the user's response! After the user
            // sees the explanation, try again to request the permission.

            new AlertDialog.Builder(this)
                    .setTitle("Permission needed")
                    .setMessage("This permission is needed because of this and that ")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        // The request is sent only after the user accepts the dialog, with the
                        // same request code as the direct path.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //Prompt the user once explanation has been shown
                            ActivityCompat.requestPermissions(IntroActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    permissionRequestCode);
                        }
                    })
                    .setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling just closes the dialog; no request is made, so the
                            // permission stays denied until the next creation of this screen.
                            dialog.dismiss();
                            return;
                        }
                    })
                    .create()
                    .show();


        } else {
            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(IntroActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    permissionRequestCode);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // Only the first grant result is read, since each request here asks for a single
        // permission; an empty array counts as denied.
        if (requestCode == permissionRequestCode) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                Toast.makeText(IntroActivity.this, "Permission GRANTED", Toast.LENGTH_SHORT).show();
            } else {
                // Permission Denied
                Toast.makeText(IntroActivity.this, "Permission Needed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
