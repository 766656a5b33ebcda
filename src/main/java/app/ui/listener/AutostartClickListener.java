package app.ui.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
          SettingsActivity activity = this.activity;
	     // Shows the autostart explanation; the positive button uses NoopDialogListener, the
	     // negative one closes the dialog.
	     AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.general_alert_autostart_title);
	     android.app.AlertDialog.Builder builder2 = builder.setMessage(R.string.general_alert_autostart_message);
	     DialogInterface.OnClickListener onClickListener = NoopDialogListener.INSTANCE;
	     android.app.AlertDialog.Builder builder3 = builder2.setPositiveButton(R.string.general_alert_autostart_button_positive, onClickListener);
	     builder3.setNegativeButton(R.string.general_alert_autostart_button_negative, DismissDialogListener.INSTANCE).show();
	  }
	}
