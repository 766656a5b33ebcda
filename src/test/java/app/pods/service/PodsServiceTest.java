/*
 * Checks PodsService: it runs in the foreground, owns a BLE scanner whose filter passes only
 * adverts with the expected manufacturer data, decodes each accepted advert into left, right and
 * case levels, and hands them to registered listeners. The advert helper builds raw scan records
 * with chosen status, pod and case bytes, and the decoding tests trace each nibble rule through
 * it. Scanning starts once the "show_battery_charge" preference is on or startScan is called, and
 * a second start command reuses the scanner and its single scan. SettingsStore's rule for reading
 * the saved button actions is checked as well.
 */
package app.pods.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import app.AppState;
import app.ble.BleScanner;
import app.model.BatteryLevels;
import app.model.MediaButton;

@RunWith(RobolectricTestRunner.class)
public class PodsServiceTest {
    /**
     * Each entry is {left, right, case} as one listener call received it.
     */
    private final List<int[]> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** A headset advert: Apple's manufacturer data with the status, pods and case bytes. */
    public static ScanResult advert(int status, int pods, int caseByte, int tail) {
        // 27 data bytes; the first two, 7 and 25, are the ones the scan filter matches exactly.
        byte[] data = new byte[27];
        data[0] = 7;
        data[1] = 25;
        data[5] = (byte) status;
        data[6] = (byte) pods;
        data[7] = (byte) caseByte;
        // Byte 26 is among the last four bytes, which the service compares to skip repeats, so a
        // new tail makes an advert count as new.
        data[26] = (byte) tail;
        byte[] record = new byte[data.length + 4];
        // One AD structure: the length byte 30 covers the 0xFF manufacturer-data type byte, the
        // two little-endian id bytes (76 then 0) and the 27 data bytes.
        record[0] = (byte) (data.length + 3);
        record[1] = (byte) 0xFF;
        record[2] = 76;
        System.arraycopy(data, 0, record, 4, data.length);
        return new ScanResult(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55"), ScanRecord.parseFromBytes(record), -50, 0L);
    }

    private PodsService startService() {
        PodsService service = Robolectric.buildService(PodsService.class).create().startCommand(0, 1).get();
        // The test class is the key that unregisterListener later uses to remove this listener.
        service.registerListener(PodsServiceTest.class, (BatteryLevels levels) -> heard.add(new int[]{levels.left, levels.right, levels.caseLevel}));
        return service;
    }

    @Test
    public void runsInTheForegroundScansAndHandsDecodedLevelsToListeners() {
        SettingsStore.preferences.edit().putBoolean("show_battery_charge", true).commit();
        PodsService service = startService();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(10, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Headset connected", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        ShadowBluetoothLeScanner scanner = shadowOf(service.scanner.scanner);
        ScanFilter filter = scanner.getActiveScans().get(0).scanFilters().get(0);
        assertEquals(76, filter.getManufacturerId());
        assertEquals(7, filter.getManufacturerData()[0]);
        assertEquals(25, filter.getManufacturerData()[1]);
        // A mask of 0xFF on the first two bytes means those bytes must match exactly; only those
        // two mask bytes are compared.
        assertArrayEquals(new byte[]{-1, -1}, java.util.Arrays.copyOf(filter.getManufacturerDataMask(), 2));

        // The platform reports a matching advert to the scan's callback.
        scanner.getScanCallbacks().iterator().next().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert(0x20, 0x38, 0x05, 1));
        assertEquals(1, heard.size());
        // Trace: status 0x20 puts the low nibble 8 on the left, 8*10+5 = 85; the high nibble 3
        // gives right 35; the case nibble 5 gives 55.
        assertArrayEquals(new int[]{85, 35, 55}, heard.get(0));

        // stopScan ends the scan but keeps the scanner; shutdown then drops the scanner and the
        // media controller, stops the service and leaves the foreground.
        service.stopScan();
        assertTrue(scanner.getActiveScans().isEmpty());
        assertFalse(service.scanner.scanning);
        service.shutdown();
        assertNull(service.scanner);
        assertNull(service.mediaController);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void doesNotScanUntilBatteryLevelsAreShownAndScansOnce() {
        PodsService service = startService();
        ShadowBluetoothLeScanner scanner = shadowOf(service.scanner.scanner);
        // Without the preference, no scan runs at start.
        assertTrue(scanner.getActiveScans().isEmpty());
        assertTrue(service.startScan());
        // A repeated startScan still reports true but does not start a second scan.
        assertTrue(service.startScan());
        assertEquals(1, scanner.getActiveScans().size());
        service.unregisterListener(PodsServiceTest.class);
        // Delivered after the listener is removed, so nothing is recorded.
        service.scanner.scanCallback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert(0x20, 0x38, 0x05, 1));
        assertTrue(heard.isEmpty());
    }

    @Test
    public void aSecondStartKeepsTheScannerItsListenersAndItsOneScan() {
        SettingsStore.preferences.edit().putBoolean("show_battery_charge", true).commit();
        PodsService service = startService();
        BleScanner scanner = service.scanner;
        // A null intent with start id 2 repeats the start, as after a restart.
        service.onStartCommand(null, 0, 2);
        assertSame(scanner, service.scanner);
        assertEquals(1, shadowOf(scanner.scanner).getActiveScans().size());
        // Callback type 1 is CALLBACK_TYPE_ALL_MATCHES, the type the decoder accepts.
        service.scanner.scanCallback.onScanResult(1, advert(0x20, 0x38, 0x05, 1));
        assertEquals(1, heard.size());
    }

    @Test
    public void decodingRules() {
        PodsService service = startService();
        BleScanner.PodScanCallback callback = service.scanner.scanCallback;
        // Bit 0x20 of the status byte tells which pod the low nibble is; nibbles over 9 cap at
        // 100 and a case nibble of 0xF is unknown.
        callback.onScanResult(1, advert(0x00, 0xA2, 0x0F, 1));
        // Trace: status 0x00 makes the low nibble 2 the right pod, 25; the high nibble A caps left
        // at 100; case nibble F gives -1.
        assertArrayEquals(new int[]{100, 25, -1}, heard.get(0));
        callback.onScanResult(1, advert(0x20, 0xA2, 0x0A, 2));
        // With 0x20 set, the same byte swaps sides: left 25, right 100; case nibble A caps at 100.
        assertArrayEquals(new int[]{25, 100, 100}, heard.get(1));
        // The same last four bytes again are not decoded again.
        callback.onScanResult(1, advert(0x20, 0x11, 0x01, 2));
        assertEquals(2, heard.size());
        // A first-match report (type 0) is ignored.
        callback.onScanResult(0, advert(0x20, 0x11, 0x01, 3));
        assertEquals(2, heard.size());
        // A pod nibble of 0xF is unknown too.
        callback.onScanResult(1, advert(0x20, 0xF3, 0x01, 4));
        // Low nibble 3 gives left 35, high nibble F gives right -1, and case nibble 1 gives 15.
        assertArrayEquals(new int[]{35, -1, 15}, heard.get(2));
    }

    @Test
    public void buttonActionRule() {
        // Nothing saved yet reads as None.
        assertEquals(MediaButton.None, SettingsStore.getButtonAction(false));
        SettingsStore.preferences.edit().putInt("quad_user_action", KeyEvent.KEYCODE_MEDIA_NEXT).commit();
        assertEquals(MediaButton.Next, SettingsStore.getButtonAction(false));
        // The true flag reads the double-tap setting, not the quad one saved just above.
        assertEquals(MediaButton.None, SettingsStore.getButtonAction(true));
        SettingsStore.preferences.edit().putInt("double_user_action", KeyEvent.KEYCODE_A).commit();
        // A key code with no matching action maps to None.
        assertEquals(MediaButton.None, SettingsStore.getButtonAction(true));
    }
}
