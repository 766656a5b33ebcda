package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.lanmevel.podbuds.activity.DonatingActivity;
import com.lanmevel.podbuds.activity.SettingsActivity;

public final class SettingsDonateClickListener implements View.OnClickListener {
   public final SettingsActivity activity;

   public SettingsDonateClickListener(SettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
          // Opens the donation screen on top of the settings screen.
          Intent intent = new Intent(this.activity, DonatingActivity.class);
	     this.activity.startActivity(intent);
	  }
}
