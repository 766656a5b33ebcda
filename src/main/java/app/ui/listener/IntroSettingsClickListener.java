package app.ui.listener;

import android.content.Intent;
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
          IntroActivity activity = this.activity;
          // Same location permission gate as the Bluetooth button.
          if(ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0) activity.requestLocationPermission();
          else {
	     Intent intent1 = new Intent(activity, DevicesActivity.class);
	     Intent hintent2 = new Intent();
	     Intent intent2 = hintent2.setAction("android.settings.BLUETOOTH_SETTINGS");
	     // Both are started together; the settings screen is on top and the devices screen is
	     // shown when the user returns.
	     activity.startActivities(new Intent[]{intent1, intent2});
	  }
	}
}
