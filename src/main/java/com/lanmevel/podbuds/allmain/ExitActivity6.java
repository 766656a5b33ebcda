/*
 * Exit confirmation screen: the no button returns to MainActivity2, while the yes button, like
 * Back, closes the screen and clears AppOpenManager.lastSource so that no app-open ad appears when
 * the app next comes to the foreground. When exit ads are on, AdController fills the banner and
 * native slots according to the AppConfig type codes, and Links.showLink is called with the flag
 * either way.
 */
package com.lanmevel.podbuds.allmain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevel.podbuds.R;

import app.ads.AdController;
import app.ads.AppConfig;
import app.ads.Links;

public class ExitActivity6 extends AppCompatActivity {
    public String adEnabled;
    @Override

    public void onBackPressed() {
        finish();
        // This is reset after finish; AppOpenManager.onStart shows an ad only when lastSource is
        // not "", so leaving by Back also suppresses the next foreground ad.
        AppOpenManager.lastSource = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit6);
        adEnabled = AppConfig.exitAdsEnabled;
        String bannerType = AppConfig.exitBannerType;
        String nativeType = AppConfig.exitNativeType;
        String placement = AppConfig.exitPlacement;
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new MainActivity2 and finishes this screen, so the exit screen does not
                // stay behind it.
                Intent i = new Intent(ExitActivity6.this, MainActivity2.class);
                startActivity(i);
                finish();
            }
        };
        Button button = findViewById(R.id.no);
        button.setOnClickListener(onClickListener);
        View.OnClickListener onClickListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                AppOpenManager.lastSource = "";
            }
        };
        Button button2 = findViewById(R.id.yes);
        button2.setOnClickListener(onClickListener2);
        // The config values are strings and only "1" turns exit ads on; a banner or native code
        // other than "1" or "2" loads nothing in that slot.
        if (adEnabled.equals("1"))
        {
            AdController adController = new AdController();
            if (bannerType.equals("1")) {
                // Both banner loaders receive the root content view and the same four container
                // ids; the type code only changes which method is called.
                adController.loadFacebookBanner(this, getWindow().getDecorView().findViewById(android.R.id.content), com.lanmevel.podbuds.R.id.banner_container, com.lanmevel.podbuds.R.id.ad_view_container, com.lanmevel.podbuds.R.id.admobad, com.lanmevel.podbuds.R.id.startappbannerlayout);
            }
            else if (bannerType.equals("2")) {
                adController.loadBannerAdFallback(this, getWindow().getDecorView().findViewById(android.R.id.content), com.lanmevel.podbuds.R.id.banner_container, com.lanmevel.podbuds.R.id.ad_view_container, com.lanmevel.podbuds.R.id.admobad, com.lanmevel.podbuds.R.id.startappbannerlayout);
            }
            if (nativeType.equals("1")) {
                adController.loadNativeAd(this, getWindow().getDecorView().findViewById(android.R.id.content), com.lanmevel.podbuds.R.id.fbnativead_container, com.lanmevel.podbuds.R.id.admobnativead_container, com.lanmevel.podbuds.R.id.startappnative);
            }
            else if (nativeType.equals("2")) {
                adController.loadUnifiedNativeAd(this, getWindow().getDecorView().findViewById(android.R.id.content), com.lanmevel.podbuds.R.id.fbnativead_container, com.lanmevel.podbuds.R.id.admobnativead_container, com.lanmevel.podbuds.R.id.startappnative);
            }
        }
        // Runs even when ads are off; the flag and placement are passed on, and Links makes the
        // choice.
        Links.showLink(this, getWindow().getDecorView().findViewById(android.R.id.content), adEnabled, placement);
    }

}
