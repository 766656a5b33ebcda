/*
 * Handles a tap in the device list by saving the picked device's address under "mac" and opening
 * the success screen. position is used directly as an index into activity.devices, so that list
 * must follow the adapter's order.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanmevel.podbuds.activity.DevicesActivity;
import com.lanmevel.podbuds.activity.SuccessActivity;

import app.pods.service.SettingsStore;

public final class DevicesItemClickListener implements AdapterView.OnItemClickListener {
	public final DevicesActivity activity;
	 
	  @Override
	  public final void onItemClick(AdapterView parent, View view, int position, long id) {
	     // Saves the chosen device as the tracked headset, then finishes setup.
	     SettingsStore.preferences.edit().putString("mac", activity.devices.get(position).address).apply();
	     // The device list is not finished here, so it stays on the back stack under
	     // SuccessActivity.
	     activity.startActivity(new Intent(activity, SuccessActivity.class));
	  }

	public DevicesItemClickListener(DevicesActivity devicesActivity) {
		this.activity = devicesActivity;
	}
}
