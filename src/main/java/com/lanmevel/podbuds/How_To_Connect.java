/*
 * Shows a help screen that loads banner and native ads from its own AppConfig codes and handles
 * leaving the screen. onCreate copies those codes into fields and picks the loaders. Both the
 * system back key and the on-screen back arrow go through onBackPressed, which uses backMode to
 * choose between an ad-backed exit and a plain finish.
 */
package com.lanmevel.podbuds;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdController;
import app.ads.AppConfig;

public class How_To_Connect extends AppCompatActivity {


    public String adsEnabled;


    public String backMode;

    @Override
    public void onBackPressed() {
        AdController adController = new AdController();
        // adsEnabled and backMode are filled in onCreate. "1" and "2" pick different AdController
        // calls, while any other backMode, or ads off, finishes directly.
        if (adsEnabled.equals("1")) {
            if (backMode.equals("1")) {
                adController.showLoadingInterstitial(How_To_Connect.this);
            } else if (backMode.equals("2")) {
                adController.showLoadingAd(How_To_Connect.this);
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
        setContentView(R.layout.activity_how__to__connect);


        getSupportActionBar().hide();


        adsEnabled = AppConfig.howToConnectAdsEnabled;
        String bannermode = AppConfig.howToConnectBannerMode;
        String nativemode = AppConfig.howToConnectNativeMode;
        backMode = AppConfig.howToConnectBackMode;


        // For each of the banner and native slots, a mode other than "1" or "2" loads nothing.
        if (adsEnabled.equals("1")) {
            AdController adController = new AdController();
            if (bannermode.equals("1")) {
                adController.loadFacebookBanner(How_To_Connect.this, getWindow().getDecorView().findViewById(android.R.id.content), R.id.banner_container, R.id.ad_view_container, R.id.admobad, R.id.startappbannerlayout);
            } else if (bannermode.equals("2")) {
                adController.loadBannerAdFallback(How_To_Connect.this, getWindow().getDecorView().findViewById(android.R.id.content), R.id.banner_container, R.id.ad_view_container, R.id.admobad, R.id.startappbannerlayout);
            }
            if (nativemode.equals("1")) {
                adController.loadNativeAd(How_To_Connect.this, getWindow().getDecorView().findViewById(android.R.id.content), R.id.fbnativead_container, R.id.admobnativead_container, R.id.startappnative);
            } else if (nativemode.equals("2")) {
                adController.loadUnifiedNativeAd(How_To_Connect.this, getWindow().getDecorView().findViewById(android.R.id.content), R.id.fbnativead_container, R.id.admobnativead_container, R.id.startappnative);
            }
        }


        final ImageView back = findViewById(R.id.iv_back);

        // Routing the arrow through onBackPressed keeps one exit path, so the arrow triggers the
        // same ad choice as the back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                How_To_Connect.this.onBackPressed();
            }
        });

    }


}
