/*
 * Shows the static pairing layout; it adds no behavior of its own.
 */
package com.lanmevel.podbuds.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevel.podbuds.R;

public class PairingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pairing);
    }
}
