/*
 * Intro-screen handler that, once location permission is granted, opens the system Bluetooth
 * settings with the device list stacked underneath.
 */
package app.ui.listener;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanmevel.podbuds.activity.DevicesActivity;
import com.lanmevel.podbuds.activity.IntroActivity;

public final class IntroSettingsClickListener implements View.OnClickListener {
   public final IntroActivity activity;

   public IntroSettingsClickListener(IntroActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
          // Without the permission, only the request is made and nothing is launched.
          if(ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) activity.requestLocationPermission();
          else {
	     Intent intent1 = new Intent(activity, DevicesActivity.class);
	     Intent intent2 = new Intent().setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
	     // startActivities puts the last intent on top, so the settings screen shows first and
	     // Back from it lands on DevicesActivity.
	     activity.startActivities(new Intent[]{intent1, intent2});
	  }
	}
}
