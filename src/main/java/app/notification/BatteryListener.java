/*
 * Callback that BleScanner invokes with the shared BatteryLevels after it parses new levels.
 */
package app.notification;

import app.model.BatteryLevels;

public interface BatteryListener {
    void onBatteryChanged(BatteryLevels levels);
}
