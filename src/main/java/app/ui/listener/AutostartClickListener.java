/*
 * Shows the autostart explanation dialog when the bound view on the settings screen is clicked.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import com.lanmevel.podbuds.R;
import com.lanmevel.podbuds.activity.SettingsActivity;

public final class AutostartClickListener implements View.OnClickListener {
   public final SettingsActivity activity;

   public AutostartClickListener(SettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
	     // The positive button's listener does nothing, yet an AlertDialog closes on any button
	     // press by default; the negative button also dismisses explicitly.
	     new AlertDialog.Builder(activity).setTitle(R.string.general_alert_autostart_title)
	             .setMessage(R.string.general_alert_autostart_message)
	             .setPositiveButton(R.string.general_alert_autostart_button_positive, NoopDialogListener.INSTANCE)
	             .setNegativeButton(R.string.general_alert_autostart_button_negative, DismissDialogListener.INSTANCE).show();
	  }
	}
