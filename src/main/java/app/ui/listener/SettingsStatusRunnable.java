/*
 * Updates the settings screen for a new connection state: the status text and its colour, plus the
 * charge views and the battery subscription when battery display is on. SettingsConnectionListener
 * runs it on the UI thread.
 */
package app.ui.listener;

import android.widget.TextView;

import com.lanmevel.podbuds.R;
import com.lanmevel.podbuds.activity.SettingsActivity;

import app.core.ServiceApplication;
import app.pods.service.PodsService;
import app.pods.service.SettingsStore;
import app.notification.BatteryListener;

public final class SettingsStatusRunnable implements Runnable {
	public final SettingsActivity activity;
	public final boolean connected;

	public SettingsStatusRunnable(SettingsActivity activity, boolean connected) {
		this.activity = activity;
		this.connected = connected;
	}

	@Override
	public final void run() {
		TextView view = (TextView) activity.findViewById(R.id.generalSubTitle);
		int getResource = connected ? R.string.general_connected : R.string.general_disconnected;
		view.setText(activity.getString(getResource));
		int color = connected ? R.color.textGreenColor : R.color.textRedColor;
		view.setTextColor(activity.getResources().getColor(color));
		// With battery display turned off, only the status text changes.
		if (SettingsStore.isBatteryChargeShown()) {
			if (connected) {
				// The data listener is created once and then reused, so repeated connects register
				// the same object.
				if (activity.connectionReceiver == null)
					activity.connectionReceiver = new SettingsDataListener(activity);

				Class key = activity.getClass();
				BatteryListener listener = activity.connectionReceiver;
				// Подписка на изменения заряда, если сервис уже подключён
				synchronized (ServiceApplication.class) {
					PodsService service = ServiceApplication.service;
					// Registration is keyed by the activity class; if the service is not bound
					// yet, nothing is registered and only the progress indicators appear.
					if (service != null)
						service.registerListener(key, listener);
				}

				activity.leftCharge.showProgress();
				activity.rightCharge.showProgress();
				activity.caseCharge.showProgress();
			} else {
				// On disconnect the three charge views are cleared.
				activity.leftCharge.resetBattery();
				activity.rightCharge.resetBattery();
				activity.caseCharge.resetBattery();
			}
		}

	}
}
