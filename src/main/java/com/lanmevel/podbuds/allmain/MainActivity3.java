/*
 * Second screen, reached from MainActivity2. Its start button opens Connect_Activity, its back
 * button and the Back key share one exit path, and its share button sends a store link through a
 * chooser. The ad settings come from activity3AdsEnabled and the Alt fields of AppConfig, so they
 * are set apart from MainActivity2's, and the same string codes choose the AdController path or
 * none.
 */
package com.lanmevel.podbuds.allmain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevel.podbuds.Connect_Activity;
import com.lanmevel.podbuds.R;

import app.ads.AdController;
import app.ads.AppConfig;
import app.ads.Links;

public class MainActivity3 extends AppCompatActivity {
    public String adType;
    public String adsEnabled;

    /**
     * With ads on, adType "1" or "2" leaves the exit to AdController and nothing here calls
     * finish; any other code, or ads off, finishes at once and drops back to the screen
     * underneath.
     */
    @Override
    public void onBackPressed() {
        AdController adController = new AdController();
        if (adsEnabled.equals("1")) {
            if (adType.equals("1")) {
                adController.showLoadingInterstitial(this);
            }
             else if (adType.equals("2")) {
                adController.showLoadingAd(this);
            }
             else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        // Read into fields because onBackPressed, which the back button also reaches, needs
        // adsEnabled and adType after onCreate returns.
        adsEnabled = AppConfig.activity3AdsEnabled;
        String startAdType = AppConfig.startAdTypeAlt;
        String bannerType = AppConfig.bannerTypeAlt;
        String nativeType = AppConfig.nativeTypeAlt;
        String placement = AppConfig.placementAlt;
        this.adType = AppConfig.adTypeAlt;

        //start connect
        final Activity activity = this;
        LinearLayout startBtn = findViewById(R.id.start);
        startBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity3.this, Connect_Activity.class);
                if(adsEnabled.equals("1"))
                {
                    AdController adController = new AdController();
                    // As on MainActivity2, codes "1" and "2" pass the Connect_Activity intent to
                    // AdController; otherwise the intent starts directly and this screen stays on
                    // the back stack.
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

        LinearLayout backBtn = findViewById(R.id.back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to onBackPressed, so the on-screen button takes the same ad path as
                // the Back key.
                onBackPressed();
            }
        });

        // Only the ad slots depend on the flag; the link and share setup below run either way.
        if (adsEnabled.equals("1")) {
            final AdController adController = new AdController();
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
        // Links gets the flag and placement even when ads are off, and the choice is left to it.
        Links.showLink(this, getWindow().getDecorView().findViewById(android.R.id.content), adsEnabled, placement);

        LinearLayout shareBtn =findViewById(R.id.share);
        shareBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try
                {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // The text is the app name, a blank line, and the web store link built from
                    // the package name.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)+"\n\nDownload from here :\n"+"http://play.google.com/store/apps/details?id=" + getPackageName());
                    // The chooser lets the user pick the target app; any exception from building
                    // or starting it is caught and reported with a short toast.
                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                }
                catch (Exception e)
                {
                    Toast.makeText(MainActivity3.this, "Something problem please try again!!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

}
