/*
 * Shows a screen with three buttons whose ad behaviour is set by string codes that onCreate copies
 * from AppConfig. onCreate loads banner and native ads when ads are on, then sends every button
 * through startWithAds. startWithAds uses navigationMode to choose between two AdController calls
 * or a plain startActivity. onBackPressed makes the same kind of choice from backMode. Both
 * methods read fields that onCreate fills, so onCreate must run before either of them.
 */
package com.lanmevel.podbuds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevel.podbuds.allmain.PrivacyActivity;

import app.ads.AdController;
import app.ads.AppConfig;

public class Connect_Activity extends AppCompatActivity {


    /**
     * Only "1" turns on ad handling; any other value skips ads here, in startWithAds and in
     * onBackPressed.
     */
    public String adsEnabled;

    public String navigationMode;

    public String backMode;

    /**
     * With ads on, backMode "1" and "2" each pass the exit to a different AdController call, and
     * any other code finishes at once. With ads off it always finishes. For example, adsEnabled
     * "1" with backMode "3" just finishes.
     */
    @Override
    public void onBackPressed() {
        AdController adController = new AdController();
        if (adsEnabled.equals("1")) {
            if (backMode.equals("1")) {
                adController.showLoadingInterstitial(Connect_Activity.this);
            } else if (backMode.equals("2")) {
                adController.showLoadingAd(Connect_Activity.this);
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);


        getSupportActionBar().hide();

        adsEnabled = AppConfig.connectAdsEnabled;
        navigationMode = AppConfig.connectNavigationMode;
        String bannermode = AppConfig.connectBannerMode;
        String nativemode = AppConfig.connectNativeMode;
        backMode = AppConfig.connectBackMode;


        // Banner and native modes are independent. "1" or "2" each selects one loader, and any
        // other value leaves that slot unloaded, so bannermode "0" with nativemode "2" loads only
        // the unified native ad. Each loader gets the content view plus the container ids it
        // fills.
        if (adsEnabled.equals("1")) {
            AdController adController = new AdController();
            if (bannermode.equals("1")) {
                adController.loadFacebookBanner(Connect_Activity.this, getWindow().getDecorView().findViewById(android.R.id.content), R.id.banner_container, R.id.ad_view_container, R.id.admobad, R.id.startappbannerlayout);
            } else if (bannermode.equals("2")) {
                adController.loadBannerAdFallback(Connect_Activity.this, getWindow().getDecorView().findViewById(android.R.id.content), R.id.banner_container, R.id.ad_view_container, R.id.admobad, R.id.startappbannerlayout);
            }
            if (nativemode.equals("1")) {
                adController.loadNativeAd(Connect_Activity.this, getWindow().getDecorView().findViewById(android.R.id.content), R.id.fbnativead_container, R.id.admobnativead_container, R.id.startappnative);
            } else if (nativemode.equals("2")) {
                adController.loadUnifiedNativeAd(Connect_Activity.this, getWindow().getDecorView().findViewById(android.R.id.content), R.id.fbnativead_container, R.id.admobnativead_container, R.id.startappnative);
            }
        }





        Button howtocoonect = (Button) findViewById(R.id.howtoconnect);
        Button connect = (Button) findViewById(R.id.connect);

        connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Connect_Activity.this, splesh_screen.class);
                Connect_Activity.this.startWithAds(intent);
            }
        });
        howtocoonect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Connect_Activity.this, How_To_Connect.class);
                Connect_Activity.this.startWithAds(intent);

            }
        });

        Button privacy = (Button) findViewById(R.id.privacy);

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Connect_Activity.this, PrivacyActivity.class);
                Connect_Activity.this.startWithAds(intent);

            }
        });





    }

    @Override
    public void onDestroy() {
        super.onDestroy();



    }

    /**
     * All three buttons use this method. With ads on, navigationMode "1" or "2" hands the intent
     * to AdController instead of starting it here. With ads off, or any other mode, the target
     * starts right away.
     */
    public void startWithAds(Intent intent) {


        if (adsEnabled.equals("1")) {
            AdController adController = new AdController();
            if (navigationMode.equals("1")) {
                adController.showLoadingInterstitialAndStart(Connect_Activity.this, intent);
            } else if (navigationMode.equals("2")) {
                adController.loadSecondaryAd(Connect_Activity.this, intent);
            } else {
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }

    }
}
