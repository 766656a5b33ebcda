package com.lanmevel.podbuds.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevel.podbuds.R;

import app.pods.service.SettingsStore;

/**
 * Last setup step: it marks the app configured and opens the settings screen.
 */
public class SuccessActivity extends AppCompatActivity {

    @SuppressLint("WrongConstant")
    public void goToSettings(View view) {
        // Mark the app as configured.
        SettingsStore.preferences.edit().putBoolean("app_configured", true).apply();
        // As in goToIntro, the flags are CLEAR_TOP and NEW_TASK; this screen is not finished.
        startActivity(new Intent(this, SettingsActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
    }
}
