/*
 * Notification listener whose connection drives tracking. On connect it asks ServiceApplication
 * for an activity and refreshes its service. On disconnect it stops tracking while holding the
 * ServiceApplication class lock, which HeadsetManager.setConnected also takes when it starts
 * tracking.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.service.notification.NotificationListenerService;

import app.core.ServiceApplication;
import app.util.Logger;

@SuppressLint("OverrideAbstract")
public class PodsListenerService extends NotificationListenerService {

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        Logger.log("Коннектед");
        ServiceApplication.requestActivity(PodsListenerService.class);
        ServiceApplication.refreshService();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        Logger.log("Дисконнектед");
        synchronized (ServiceApplication.class) {
            ServiceApplication.getInstance().stopTracking();
        }
    }

}
