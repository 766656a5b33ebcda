/*
 * Drives the setup screens under Robolectric and checks each one by what it starts, toasts or
 * stores. Each test builds a screen with setup(), triggers a click or a result, then pops intents
 * from Robolectric's record of started activities, so the checks depend on the order in which a
 * screen starts things. Bluetooth state is faked through the shadow of BluetoothHolder.adapter.
 * Saved choices are read back from SettingsStore; both are static and shared with the code under
 * test.
 */
package com.lanmevel.podbuds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmevel.podbuds.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.AppState;
import app.pods.service.BluetoothHolder;
import app.pods.service.SettingsStore;

/**
 * The setup assistant: intro, Bluetooth, devices, success, and the donating and pairing screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupFlowTest {
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    @Before
    public void setUp() throws Exception {
        // Called before every test, because the tests below change static state, such as the
        // adapter's shadow and SettingsStore, that outlives a single test.
        AppState.reset();
    }

    /**
     * Pops the next recorded start, so two calls in a row return two different intents; when
     * nothing was started it throws NullPointerException, which fails the test instead of
     * comparing null.
     */
    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void introAsksForLocationAndToastsTheResult() {
        // With no grant and no rationale set up, the intro has already asked for location by the
        // end of setup().
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(LOCATION, shadowOf(intro).getLastRequestedPermission().requestedPermissions[0]);

        // Request code 1 with a granted result gives the granted toast.
        intro.onRequestPermissionsResult(1, new String[]{LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission GRANTED", ShadowToast.getTextOfLatestToast());
        // An empty grant array, as Android sends when a request is interrupted, counts as not
        // granted.
        intro.onRequestPermissionsResult(1, new String[]{LOCATION}, new int[0]);
        assertEquals("Permission Needed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void introShowsTheRationaleWhenDueThenAsks() {
        // Makes shouldShowRequestPermissionRationale answer true for location, so the intro shows
        // its dialog during setup instead of asking at once.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION, true);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No request has been made while the dialog is still unanswered.
        assertEquals(null, shadowOf(intro).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog hands button clicks to the main looper, so the request only happens once the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LOCATION, shadowOf(intro).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void introPairedOpensDevicesOrBluetoothFirstAndNotPairedOpensSettingsOverDevices() {
        // Location is granted before the intro starts; the two buttons are tested in this state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();

        // With Bluetooth enabled, the paired button goes straight to the devices list.
        shadowOf(BluetoothHolder.adapter).setEnabled(true);
        intro.findViewById(R.id.check_connection_button_paired).performClick();
        assertEquals(DevicesActivity.class.getName(), startedClass(intro));

        // With Bluetooth off, the paired button goes through BluetoothActivity instead, and the
        // "class" extra names the devices screen to open once Bluetooth is on.
        shadowOf(BluetoothHolder.adapter).setEnabled(false);
        intro.findViewById(R.id.check_connection_button_paired).performClick();
        Intent bluetooth = shadowOf(intro).getNextStartedActivity();
        assertEquals(BluetoothActivity.class.getName(), bluetooth.getComponent().getClassName());
        assertEquals(DevicesActivity.class.getName(), bluetooth.getStringExtra("class"));

        // The not-paired button starts two screens: the system Bluetooth settings first, then the
        // devices list, read back here in that order.
        intro.findViewById(R.id.check_connection_button_not_paired).performClick();
        Intent first = shadowOf(intro).getNextStartedActivity();
        Intent second = shadowOf(intro).getNextStartedActivity();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, first.getAction());
        assertEquals(DevicesActivity.class.getName(), second.getComponent().getClassName());
    }

    @Test
    public void bluetoothAsksToEnableThenOpensItsTargetOrFinishes() {
        // The "class" extra holds the full class name of the screen to open once Bluetooth is on.
        Intent withTarget = new Intent(RuntimeEnvironment.getApplication(), BluetoothActivity.class)
                .putExtra("class", DevicesActivity.class.getName());
        BluetoothActivity activity = Robolectric.buildActivity(BluetoothActivity.class, withTarget).setup().get();
        activity.requestEnableBluetooth(null);
        // The enable request goes out through startActivityForResult, so it is read from the
        // for-result record.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
        // RESULT_OK is delivered through onActivityResult, and the activity then starts its target
        // and finishes itself.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(DevicesActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());

        // Without a "class" extra, an accepted request starts nothing and the screen only
        // finishes.
        BluetoothActivity noTarget = Robolectric.buildActivity(BluetoothActivity.class).setup().get();
        noTarget.requestEnableBluetooth(null);
        // receiveResult matches the result to the pending request by this intent, so it has to be
        // the intent that was sent.
        request = shadowOf(noTarget).getNextStartedActivity();
        shadowOf(noTarget).receiveResult(request, Activity.RESULT_OK, null);
        // Nothing was started after the request: next comes the first screen's request.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(noTarget).getNextStartedActivity().getAction());
        assertTrue(noTarget.isFinishing());

        BluetoothActivity back = Robolectric.buildActivity(BluetoothActivity.class).setup().get();
        // Back also finishes the screen, without any request.
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    @Test
    public void devicesListsBondedDevicesAndSavesTheChosenOne() {
        // A bonded device with a known address and name: the list shows the name, and the chosen
        // entry is saved by address.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("My buds");
        shadowOf(BluetoothHolder.adapter).setBondedDevices(Collections.singleton(device));
        DevicesActivity activity = Robolectric.buildActivity(DevicesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.devicesList);
        // The list adapter's item toString() gives the row text, here the device name.
        assertEquals("My buds", list.getAdapter().getItem(0).toString());

        // A tap saves that device's address as the MAC and moves on to the success screen.
        shadowOf(list).performItemClick(0);
        assertEquals("00:11:22:33:44:55", SettingsStore.getMac());
        assertEquals(SuccessActivity.class.getName(), startedClass(activity));

        // This button leaves the app for the system Bluetooth settings.
        activity.goToBluetoothSettings(null);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void successMarksTheAppConfiguredAndOpensSettings() {
        SuccessActivity activity = Robolectric.buildActivity(SuccessActivity.class).setup().get();
        activity.goToSettings(null);
        // The default of false makes the check fail if the flag was never written.
        assertTrue(SettingsStore.preferences.getBoolean("app_configured", false));
        assertEquals(SettingsActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void donatingOpensTheStorePageAndPairingShowsItsText() {
        DonatingActivity donating = Robolectric.buildActivity(DonatingActivity.class).setup().get();
        donating.findViewById(R.id.donate_button).performClick();
        Intent store = shadowOf(donating).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The donate button opens the store page through an http URL rather than a market link.
        assertEquals("http://play.google.com/store/apps/details?id=com.lanmevel.podbuds", store.getDataString());

        PairingActivity pairing = Robolectric.buildActivity(PairingActivity.class).setup().get();
        // android.R.id.content holds the inflated layout as its first child, and the pairing text
        // is that layout's first child.
        ViewGroup root = (ViewGroup) ((ViewGroup) pairing.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(pairing.getString(R.string.pairing_text), ((TextView) root.getChildAt(0)).getText().toString());
    }
}
