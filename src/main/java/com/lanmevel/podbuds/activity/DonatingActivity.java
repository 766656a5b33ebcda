/*
 * Shows the donation layout and gives its donate button a DonatingClickListener built with this
 * activity, which handles the press.
 */
package com.lanmevel.podbuds.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevel.podbuds.R;

import app.ui.listener.DonatingClickListener;

public class DonatingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donating);
        findViewById(R.id.donate_button).setOnClickListener(new DonatingClickListener(this));

    }
}
