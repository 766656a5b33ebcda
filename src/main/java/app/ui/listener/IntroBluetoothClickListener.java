/*
 * Handler for the intro-screen button that leads the user toward picking a headset, after first
 * checking that location permission is granted and that Bluetooth is on.
 */
package app.ui.listener;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.pods.service.BluetoothHolder;
import com.lanmevel.podbuds.activity.BluetoothActivity;
import com.lanmevel.podbuds.activity.DevicesActivity;
import com.lanmevel.podbuds.activity.IntroActivity;

public final class IntroBluetoothClickListener implements View.OnClickListener {
   public final IntroActivity activity;

   public IntroBluetoothClickListener(IntroActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
          // Without location permission the user is asked for it before any Bluetooth check.
          if(ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) activity.requestLocationPermission();
          else {
	     // A null adapter is treated the same as one that is switched off.
	     BluetoothAdapter adapter = BluetoothHolder.adapter;
	     boolean isEnabled = false;
	     if(adapter != null && adapter.isEnabled()) isEnabled = true;
	     // When Bluetooth is off, BluetoothActivity opens instead, carrying DevicesActivity's
	     // class name in the "class" extra.
	     if(isEnabled) activity.launchIntent(new Intent(activity, DevicesActivity.class));
	     else activity.launchIntent(new Intent(activity, BluetoothActivity.class).putExtra("class", DevicesActivity.class.getName()));
		}
	}
}
