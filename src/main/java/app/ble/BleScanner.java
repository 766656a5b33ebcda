/*
 * Listens to Bluetooth LE scan results, reads battery levels from manufacturer data with id 76,
 * and passes them to registered battery listeners. The constructor sets up the LE scanner, the
 * callback, the registry and the shared BatteryLevels only when an LE scanner exists. Otherwise
 * available stays false and these fields stay null. PodScanCallback writes into the one
 * BatteryLevels instance and hands that same object to every non-null listener, then drops the
 * null entries. close stops the scan only while scanning is true.
 */
package app.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import app.core.ServiceApplication;
import app.model.BatteryLevels;
import app.notification.BatteryListener;
import app.notification.bluetooth.BatteryListenerRegistry;

import java.io.Closeable;
import java.util.ArrayList;

public class BleScanner implements Closeable {
    public BluetoothLeScanner scanner;
    public boolean available = false;
    /**
     * One shared instance that is overwritten on each new record and handed to listeners, so any
     * listener keeping the reference sees later updates too.
     */
    public BatteryLevels batteryLevels;
    public PodScanCallback scanCallback;
    /**
     * Controls close: stopScan is called only while this is true, and close resets it to false.
     */
    public boolean scanning = false;
    public BatteryListenerRegistry listenerRegistry;

    /**
     * The fields stay null and available stays false when there is no BluetoothManager, adapter or
     * LE scanner.
     */
    @SuppressLint("NewApi")
    public BleScanner() {
        BluetoothManager manager = (BluetoothManager) ServiceApplication.getInstance().getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager != null) {
            BluetoothAdapter adapter = manager.getAdapter();
            this.scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
            if (this.scanner != null) {
                this.available = true;
                this.scanCallback = new PodScanCallback();

                this.listenerRegistry = new BatteryListenerRegistry();
                this.batteryLevels = new BatteryLevels();
            }
        }
    }

    @Override
    public void close() {
        if (scanning) {
            this.scanner.stopScan(this.scanCallback);
            scanning = false;
        }
    }

    public class PodScanCallback extends ScanCallback {

        /**
         * Holds the hex form of the last four data bytes of the previous record that was handled;
         * a record whose bytes match it is ignored.
         */
        public String lastAddress = "";

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // A result is dropped if it has no scan record, has no data for id 76, or has fewer
            // than 8 bytes, because the parsing below reads up to index 7.
            if (result.getScanRecord() == null) return;
            byte[] data = result.getScanRecord().getManufacturerSpecificData(76);
            if (data == null || data.length < 8) return;
            // Results reported with callback type 0 are ignored.
            if (callbackType != 0) {
                // Copies the last four bytes of data into address, back to front; for example, a
                // 10-byte record gives data[6..9]. Since data has at least 8 bytes, all four slots
                // are always filled.
                byte[] address = new byte[4];
                int index = data.length - 1;
                int index2 = address.length - 1;
                while (index >= 0 && index2 >= 0) {
                    address[index2] = data[index];
                    index--;
                    index2--;
                }
                // Upper-case hex string of the last four bytes
                char[] hexDigits = "0123456789ABCDEF".toCharArray();
                String addressHex = "";
                for (int i = 0; i < address.length; i++) {
                    int value = address[i];
                    // Java bytes are signed, so adding 256 maps for example -1 to 255, which keeps
                    // both nibble indexes within 0..15 and yields "FF".
                    if (value < 0) {
                        value += 256;
                    }
                    addressHex = addressHex + hexDigits[value >> 4] + hexDigits[value & 0xf];
                }
                // When the trailing bytes are unchanged, the levels are not parsed again and
                // listeners are not called again.
                if (!addressHex.equals(lastAddress)) {
                    lastAddress = addressHex;
                    // A nibble maps to nibble*10+5, capped at 100: nibble 3 gives 35, nibble 10
                    // gives 105 which becomes 100. A nibble of 0xF means unknown and yields -1.
                    int pod1level = (data[6] & 0xf) * 10 + 5;
                    int pod2level = ((data[6] & 0xf0) >> 4) * 10 + 5;
                    if (pod1level > 100) {
                        pod1level = 100;
                    }
                    if (pod2level > 100) {
                        pod2level = 100;
                    }
                    if ((data[6] & 0xf) == 0xf) {
                        pod1level = -1;
                    }
                    if ((data[6] & 0xf0) == 0xf0) {
                        pod2level = -1;
                    }
                    int caseLevel = (data[7] & 0xf) * 10 + 5;
                    if (caseLevel > 100) {
                        caseLevel = 100;
                    }
                    if ((data[7] & 0xf) == 0xf) {
                        caseLevel = -1;
                    }
                    // Bit 0x20 of data[5] decides which nibble of data[6] becomes left. With
                    // data[6] = 0x3A and the bit set, left is 100 (from 0xA) and right is 35. With
                    // the bit clear, the two values swap.
                    if ((data[5] & 0x20) != 0) {
                        batteryLevels.left = pod1level;
                        batteryLevels.right = pod2level;
                        batteryLevels.caseLevel = caseLevel;
                    } else {
                        batteryLevels.left = pod2level;
                        batteryLevels.right = pod1level;
                        batteryLevels.caseLevel = caseLevel;
                    }
                    BatteryListenerRegistry registry = listenerRegistry;
                    BatteryLevels levels = batteryLevels;

                    // Null entries are collected here and removed after the loop, because removing
                    // them from the SparseArray during the loop would shift indexes and skip
                    // entries.
                    ArrayList<Integer> listenersToRemove = new ArrayList<>();
                    for (int i = 0; i < registry.listeners.size(); i++) {
                        BatteryListener listener = registry.listeners.valueAt(i);
                        if (listener != null) {
                            listener.onBatteryChanged(levels);
                        } else {
                            listenersToRemove.add(registry.listeners.keyAt(i));
                        }
                    }
                    registry.removeKeys(listenersToRemove);
                }
            }
        }
    }
}
