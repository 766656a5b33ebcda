/*
 * Shows a screen that checks for a network link, lays its content out under a transparent status
 * bar and loads ads chosen by AppConfig codes. onCreate copies the splash codes, loads banner and
 * native ads, and runs checkInternet. It then adjusts window flags by API level and wires the
 * continue button to IntroActivity. The continue button and onBackPressed both branch on codes
 * that onCreate stores in fields, so both rely on onCreate having run. checkInternet repeats
 * through its dialog until a link is found.
 */
package com.lanmevel.podbuds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevel.podbuds.activity.IntroActivity;

import app.ads.AdController;
import app.ads.AppConfig;

public class splesh_screen extends AppCompatActivity {


    public String adsEnabled;

    public String navigationMode;

    public String backMode;

    /**
     * Sets or clears the given bits in the window's layout flags, and setAttributes is what makes
     * the window apply the changed flags. For example, flags 0x5 with bits 0x4 and on false gives
     * 0x1, while bits 0x2 with on true gives 0x7.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (on) {
            layoutParams.flags |= bits;
        } else {
            layoutParams.flags &= ~bits;
        }
        window.setAttributes(layoutParams);
    }

    @Override
    public void onBackPressed() {
        AdController adController = new AdController();
        // "1" and "2" choose different AdController exits; any other backMode, or ads off,
        // finishes directly.
        if (adsEnabled.equals("1")) {
            if (backMode.equals("1")) {
                adController.showLoadingInterstitial(splesh_screen.this);
            } else if (backMode.equals("2")) {
                adController.showLoadingAd(splesh_screen.this);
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
        setContentView(R.layout.activity_splesh_screen);


        getSupportActionBar().hide();


        adsEnabled = AppConfig.splashAdsEnabled;
        navigationMode = AppConfig.splashNavigationMode;
        String bannermode = AppConfig.splashBannerMode;
        String nativemode = AppConfig.splashNativeMode;
        backMode = AppConfig.splashBackMode;


        // A banner or native mode other than "1" or "2" loads nothing for that slot.
        if (adsEnabled.equals("1")) {
            AdController adController = new AdController();
            if (bannermode.equals("1")) {
                adController.loadFacebookBanner(splesh_screen.this, getWindow().getDecorView().findViewById(android.R.id.content), R.id.banner_container, R.id.ad_view_container, R.id.admobad, R.id.startappbannerlayout);
            } else if (bannermode.equals("2")) {
                adController.loadBannerAdFallback(splesh_screen.this, getWindow().getDecorView().findViewById(android.R.id.content), R.id.banner_container, R.id.ad_view_container, R.id.admobad, R.id.startappbannerlayout);
            }
            if (nativemode.equals("1")) {
                adController.loadNativeAd(splesh_screen.this, getWindow().getDecorView().findViewById(android.R.id.content), R.id.fbnativead_container, R.id.admobnativead_container, R.id.startappnative);
            } else if (nativemode.equals("2")) {
                adController.loadUnifiedNativeAd(splesh_screen.this, getWindow().getDecorView().findViewById(android.R.id.content), R.id.fbnativead_container, R.id.admobnativead_container, R.id.startappnative);
            }
        }


        // The check runs before the window flags and button listener are set. Showing its dialog
        // does not block, so the rest of setup still runs while offline.
        checkInternet();
        Button button_continue = (Button) findViewById(R.id.button_continue);

        // API levels 19 and 20 get a translucent status bar through the window flag.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }
        // From API 19 up, content is laid out as if the status bar were hidden. LAYOUT_STABLE
        // keeps the insets from shifting when bars change.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }
        // From API 21 the translucent flag is cleared again and the bar is painted transparent
        // instead. Traced by level: API 20 gets the first two steps, and API 28 gets the second
        // and third.
        if (Build.VERSION.SDK_INT >= 21) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        button_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(splesh_screen.this, IntroActivity.class);

                // With ads on, navigationMode "1" or "2" gives the intent to AdController.
                // Otherwise IntroActivity starts directly.
                if (adsEnabled.equals("1")) {
                    AdController adController = new AdController();
                    if (navigationMode.equals("1")) {
                        adController.showLoadingInterstitialAndStart(splesh_screen.this, intent);
                    } else if (navigationMode.equals("2")) {
                        adController.loadSecondaryAd(splesh_screen.this, intent);
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);
                }


            }
        });


    }


    /**
     * Counts the device as online when either the mobile or the Wi-Fi info exists and is
     * CONNECTED.
     */
    public void checkInternet() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either link may be absent on the device.
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isConnected = false;
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            isConnected = true;
        } else {
            isConnected = false;
        }
        // The dialog cannot be cancelled, so its only way out is Try Again.
        if (isConnected == false) {
            final AlertDialog alertDialog = new AlertDialog.Builder(splesh_screen.this).create();


            alertDialog.setTitle("Alert");
            alertDialog.setCancelable(false);


            alertDialog.setMessage("Please Check Your Internet Connection");

            // Keeps asking until a connection is found.
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Try Again",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dismissing first removes the old dialog. If the device is still
                            // offline, checkInternet builds and shows a fresh dialog, so only one
                            // is up at a time.
                            dialog.dismiss();
                            checkInternet();


                        }
                    });


            alertDialog.show();
        }

    }


}
