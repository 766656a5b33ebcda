/*
 * Asks the user to turn Bluetooth on. When the system reports success, it opens the activity whose
 * class name came in the "class" extra; with no such class it finishes or defers to an
 * AdController call. onCreate resolves that class, copies the ad switches from AppConfig into
 * fields and loads banner and native ads. requestEnableBluetooth launches the system request, and
 * onActivityResult and onBackPressed branch on the stored switches. A value of "1" or "2" hands
 * the next step to an AdController method, while any other value starts or finishes directly.
 */
package com.lanmevel.podbuds.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevel.podbuds.R;

import app.ads.AdController;
import app.ads.AppConfig;

public class BluetoothActivity extends AppCompatActivity {

    /**
     * Null when the extra is absent or names no loadable class; onActivityResult then takes its
     * branch with no target activity.
     */
    public Class targetClass;
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * These three strings are set in onCreate and compared with equals, so they must be non-null
     * before any result or back press arrives.
     */
    public String adsEnabled;
    public String resultAction;
    public String backAction;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Holds the same value 1 as the request code sent by requestEnableBluetooth, so the codes
        // match.
        final int REQUEST_ENABLE_BT = 1;
        // A refusal or any other request code falls through with no action, leaving the user on
        // this screen.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            if (targetClass != null) {
                Intent intent = new Intent(this, targetClass);
                AdController adController = new AdController();
                // Example: adsEnabled "1" and resultAction "2" give the intent to
                // showSplashDialogAndLoad; finish is called here only on the direct-start paths.
                if(adsEnabled.equals("1")){
                    if(resultAction.equals("1")){
                        adController.showLoadingInterstitialAndLaunch(BluetoothActivity.this,intent);
                    }else if(resultAction.equals("2")){
                        adController.showSplashDialogAndLoad(BluetoothActivity.this,intent);
                    }else{
                        BluetoothActivity.this.startActivity(intent);
                        finish();
                    }
                }else{
                    BluetoothActivity.this.startActivity(intent);
                    BluetoothActivity.this.finish();
                }
            } else {

                AdController adController = new AdController();
                if(adsEnabled.equals("1")){
                    if(resultAction.equals("1")){
                        adController.showLoadingInterstitial(BluetoothActivity.this);
                    }else if(resultAction.equals("2")){
                        adController.showLoadingAd(BluetoothActivity.this);
                    }else{
                        finish();
                    }
                }else{
                    finish();
                }
            }
        }
    }



    @Override
    public void onBackPressed() {
        AdController adController = new AdController();
        if(adsEnabled.equals("1")){
            if(backAction.equals("1")){
                adController.showLoadingInterstitial(BluetoothActivity.this);
            }else if(backAction.equals("2")){
                adController.showLoadingAd(BluetoothActivity.this);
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

        // Activity to open once Bluetooth is enabled.
        final String className = getIntent().getStringExtra("class");
        Class myClass = null;
        // A ClassNotFoundException only prints its stack trace, so a bad name behaves like no name
        // at all.
        try {
            if (className != null)
                myClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        targetClass = myClass;
        // Set GUI
        setContentView(R.layout.activity_bluetooth);

        adsEnabled = AppConfig.bluetoothAdsEnabled;
        resultAction = AppConfig.bluetoothResultAction;
        String bannerAdNetwork = AppConfig.bluetoothBannerNetwork;
        String nativeAdNetwork = AppConfig.bluetoothNativeNetwork;
        backAction = AppConfig.bluetoothBackAction;


        // Banner and native choices are independent: banner "2" with native "0" loads only the
        // fallback banner and no native ad.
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


    }

    /**
     * Its single View parameter matches the shape Android requires of a layout onClick handler;
     * the reply arrives in onActivityResult.
     */
    public void requestEnableBluetooth(View view) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }


}
