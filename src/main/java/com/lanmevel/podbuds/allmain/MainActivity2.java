/*
 * Home screen whose start button opens MainActivity3, whose rate button opens the store page, and
 * whose Back key goes to ExitActivity6. onCreate copies adsEnabled and adType from AppConfig, and
 * onBackPressed reads them later. When ads are on, string codes decide whether navigation goes
 * through an AdController ad first, and banner and native slots are loaded the same way as on the
 * exit screen.
 */
package com.lanmevel.podbuds.allmain;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevel.podbuds.R;

import app.ads.AdController;
import app.ads.AppConfig;
import app.ads.Links;

public class MainActivity2 extends AppCompatActivity {
    public String adType;
    public String adsEnabled;
    /**
     * Both fields are set in onCreate, which runs before Back can be pressed. With ads on, adType
     * "1" or "2" hands the exit intent to AdController; any other code, or ads off, starts
     * ExitActivity6 and finishes this screen.
     */
    @Override
    public void onBackPressed()
    {
        Intent i = new Intent(this, ExitActivity6.class);
        AdController adController = new AdController();
        if(adsEnabled.equals("1"))
        {
            if(adType.equals("1"))
            {
                adController.showLoadingInterstitialAndLaunch(this,i);
            }
            else if(adType.equals("2"))
            {
                adController.showSplashDialogAndLoad(this,i);
            }
            else
            {
                startActivity(i);
                finish();
            }
        }
        else
        {
            startActivity(i);
            finish();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        adsEnabled = AppConfig.adsEnabled;
        String startAdType = AppConfig.startAdType;
        String bannerType = AppConfig.bannerType;
        String nativeType = AppConfig.nativeType;
        String placement = AppConfig.adPlacement;
        adType = AppConfig.adType;
        // Kept for the click listener, because inside the anonymous class this names the listener
        // and not the activity.
        final Activity activity = this;

        LinearLayout startBtn =findViewById(R.id.start);
        startBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity2.this, MainActivity3.class);
                if(adsEnabled.equals("1"))
                {
                    AdController adController = new AdController();
                    // startAdType "1" or "2" routes the intent through AdController; with any
                    // other code or with ads off, MainActivity3 is started without finishing this
                    // screen, so finishing there returns here.
                    if(startAdType.equals("1"))
                    {
                        adController.showLoadingInterstitialAndStart(activity,i);
                    }
                    else if(startAdType.equals("2"))
                    {
                        adController.loadSecondaryAd(activity,i);
                    }
                    else
                    {
                        startActivity(i);
                    }
                }
                else
                {
                    startActivity(i);
                }
            }
        });
        // Banner and native types are chosen separately, so the screen can get either slot, both
        // slots or neither.
        if (adsEnabled.equals("1"))
        {
            AdController adController = new AdController();
            if(bannerType.equals("1"))
            {
                adController.loadFacebookBanner(this,getWindow().getDecorView().findViewById(android.R.id.content),R.id.banner_container,R.id.ad_view_container,R.id.admobad,R.id.startappbannerlayout);
            }
            else if(bannerType.equals("2"))
            {
                adController.loadBannerAdFallback(this,getWindow().getDecorView().findViewById(android.R.id.content),R.id.banner_container,R.id.ad_view_container,R.id.admobad,R.id.startappbannerlayout);
            }
            if(nativeType.equals("1"))
            {
                adController.loadNativeAd(this,getWindow().getDecorView().findViewById(android.R.id.content),R.id.fbnativead_container,R.id.admobnativead_container,R.id.startappnative);
            }
            else if(nativeType.equals("2"))
            {
                adController.loadUnifiedNativeAd(this,getWindow().getDecorView().findViewById(android.R.id.content),R.id.fbnativead_container,R.id.admobnativead_container,R.id.startappnative);
            }
        }
        LinearLayout rate = (LinearLayout)findViewById(R.id.rate);
        rate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tries the Play Store app through the market scheme; when no app handles it, the
                // ActivityNotFoundException is caught and the web page opens instead.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));

                }

            }
        });
        // Called whether or not ads are on, with the flag and placement passed along.
        Links.showLink(this, getWindow().getDecorView().findViewById(android.R.id.content), adsEnabled, placement);
    }
}
