/*
 * Registry of battery listeners, which BleScanner walks through when new levels arrive.
 */
package app.notification.bluetooth;

import app.notification.BatteryListener;

public class BatteryListenerRegistry extends ListenerRegistry<BatteryListener> {

}
