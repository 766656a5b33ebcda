/*
 * Lists the phone's paired Bluetooth devices and offers a jump to the system Bluetooth settings
 * screen. onCreate reads the ad switches from AppConfig, loads at most one banner, then fills a
 * ListView from the adapter's bonded devices and hands item clicks to DevicesItemClickListener.
 * Settings launches and back presses pass through AdController when ads are on and the matching
 * action is "1" or "2".
 */
package com.lanmevel.podbuds.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevel.podbuds.R;

import app.ads.AdController;
import app.ads.AppConfig;
import app.model.DeviceName;
import app.pods.service.BluetoothHolder;
import app.ui.listener.DevicesItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DevicesActivity extends AppCompatActivity {
    public String adsEnabled;
    public String resultAction;
    public String backAction;
    /**
     * Public and the very list given to the ArrayAdapter, so a row position is also an index into
     * it.
     */
    public List<DeviceName> devices;

    @SuppressLint("WrongConstant")
    public void goToBluetoothSettings(View view) {
        Intent intent = new Intent();
        // setFlags replaces any existing flags with NEW_TASK alone; this activity is not finished,
        // so it stays under the settings screen.
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Ads off, or any resultAction other than "1" or "2", starts the settings screen directly.
        if(adsEnabled.equals("1")){
            AdController adController = new AdController();
            if(resultAction.equals("1")){
                adController.showLoadingInterstitialAndStart(DevicesActivity.this,intent);
            }else if(resultAction.equals("2")){
                adController.loadSecondaryAd(DevicesActivity.this,intent);
            }else{
                DevicesActivity.this.startActivity(intent);
            }
        }else{
            DevicesActivity.this.startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        AdController adController = new AdController();
        // Same branching as goToBluetoothSettings but on backAction; values other than "1" and "2"
        // simply finish.
        if(adsEnabled.equals("1")){
            if(backAction.equals("1")){
                adController.showLoadingInterstitial(DevicesActivity.this);
            }else if(backAction.equals("2")){
                adController.showLoadingAd(DevicesActivity.this);
            }else{
                finish();
            }
        }else{
            finish();
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devices);
        getSupportActionBar().hide();


        // Read before any click can occur, since the click and back handlers compare these with
        // equals.
        adsEnabled = AppConfig.devicesAdsEnabled;
        resultAction = AppConfig.devicesResultAction;
        String bannerAdNetwork = AppConfig.devicesBannerNetwork;
        backAction = AppConfig.devicesBackAction;


        // Only a banner is loaded here.
        if(adsEnabled.equals("1")){
            AdController adController = new AdController();
            if(bannerAdNetwork.equals("1")){
                adController.loadFacebookBanner(this,  getWindow().getDecorView().findViewById(android.R.id.content),R.id.banner_container,R.id.ad_view_container, R.id.admobad, R.id.startappbannerlayout);
            }else if(bannerAdNetwork.equals("2")){
                adController.loadBannerAdFallback(this,  getWindow().getDecorView().findViewById(android.R.id.content),R.id.banner_container,R.id.ad_view_container, R.id.admobad, R.id.startappbannerlayout);
            }
        }

        // Get paired devices.
        BluetoothAdapter btAdapter = BluetoothHolder.adapter;
        List<DeviceName> list = new ArrayList<>();
        // With no adapter the list stays empty and the screen shows no rows rather than failing.
        if (btAdapter != null){
            Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
            // Each bonded device becomes a DeviceName of its hardware address and reported name,
            // in the set's iteration order.
            for (BluetoothDevice bt : pairedDevices)
                list.add(new DeviceName(bt.getAddress(), bt.getName()));
        }

        devices = list;
        ListView devicesList = (ListView) findViewById(R.id.devicesList);
        // ArrayAdapter shows each entry through its toString, using the spinner_item row layout.
        devicesList.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item, devices));
        devicesList.setOnItemClickListener(new DevicesItemClickListener(this));
    }

}
