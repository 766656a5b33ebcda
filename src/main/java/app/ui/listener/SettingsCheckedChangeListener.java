/*
 * Passes a switch toggle on the settings screen to updateChargeVisibility, with the new checked
 * state, so the charge views follow the switch.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.lanmevel.podbuds.activity.SettingsActivity;

public final class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final SettingsActivity activity;

   public SettingsCheckedChangeListener(SettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
          this.activity.updateChargeVisibility(checked);
	}
}
