/*
 * Battery listener for the settings screen that logs the left, right and case levels and puts each
 * one into its matching charge view.
 */
package app.ui.listener;

import com.lanmevel.podbuds.activity.SettingsActivity;

import app.model.BatteryLevels;
import app.notification.BatteryListener;
import app.util.Logger;

public final class SettingsDataListener implements BatteryListener {
   public final SettingsActivity activity;

   public SettingsDataListener(SettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onBatteryChanged(BatteryLevels levels) {
	     Logger.log("Левый: " + levels.left + ", правый: " + levels.right + ", футляр: " + levels.caseLevel);
	     // The values reach the views as received, with no range check or conversion here.
	     activity.leftCharge.setCharge(levels.left);
	     activity.rightCharge.setCharge(levels.right);
	     activity.caseCharge.setCharge(levels.caseLevel);
	}
}
