/*
 * Tells whether PodsListenerService has notification listener access. On API O_MR1 and later, when
 * a NotificationManager is available, the manager answers directly. Otherwise the secure setting
 * that lists enabled listeners is read and searched for the service's flattened component name.
 */
package app.util;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.core.ServiceApplication;
import app.notification.PodsListenerService;

public class NotificationAccess {

	public static boolean isListenerEnabled()
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
			NotificationManager notificationManager = (NotificationManager) ServiceApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
			if (notificationManager != null) {
				ComponentName cn = new ComponentName(ServiceApplication.getInstance(), PodsListenerService.class);
				Logger.log("Проверка включенных нотификаций с помощью менеджера");
				return notificationManager.isNotificationListenerAccessGranted(cn);
			} else {
				Logger.log("Нотификатион менеджера нет!!!");
			}
		}
		// Also reached on newer APIs when the manager is null. The setting is a colon-separated
		// list of flattened component names, so a match must be exact, and a missing setting
		// counts as no access.
		String notificationListeners = Settings.Secure.getString(ServiceApplication.getInstance().getContentResolver(), "enabled_notification_listeners");

		if (notificationListeners == null) {
			Logger.log("ПРОБЛЕМА ПРОБЛЕМА!!!");
			return  false;
		}

		String[] notificationListenerList = notificationListeners.split(":");
		ComponentName cn = new ComponentName(ServiceApplication.getInstance(), PodsListenerService.class);
		String flat = cn.flattenToString();

		for (String notificationListener : notificationListenerList) {
			if (flat.equals(notificationListener)) {
				return true;
			}
		}
		return false;
	}
}
