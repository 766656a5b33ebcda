/*
 * Receives headset connection changes and posts them to SettingsStatusRunnable with runOnUiThread,
 * because that runnable changes views, which may only be touched on the UI thread.
 */
package app.ui.listener;

import com.lanmevel.podbuds.activity.SettingsActivity;

import app.notification.HeadsetStateListener;

public final class SettingsConnectionListener implements HeadsetStateListener {
   public final SettingsActivity activity;

   public SettingsConnectionListener(SettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onConnectionChanged(boolean connected) {
      this.activity.runOnUiThread(new SettingsStatusRunnable(this.activity, connected));
   }
}
