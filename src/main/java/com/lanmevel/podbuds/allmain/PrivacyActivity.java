/*
 * Screen that only inflates the privacy layout, so the policy text comes from that layout alone.
 */
package com.lanmevel.podbuds.allmain;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevel.podbuds.R;

/**
 * Shows the privacy policy text.
 */
public class PrivacyActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }
}
