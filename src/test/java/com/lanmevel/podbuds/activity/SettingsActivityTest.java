/*
 * Checks SettingsActivity against the headset connection, the tracking service and the saved
 * settings. setUp puts a connected headset with a fixed MAC on an enabled adapter. configured()
 * then saves that MAC with the configured flag and opens the screen; serviceRunsOnConnection must
 * run before it for the screen to bind PodsService. With the service bound, the tests follow the
 * battery switch into scanning and decoded adverts into the three charge rows, and the tap
 * spinners into saved key codes and the service's button action. Other tests cover the
 * unconfigured redirect, the autostart warning, donate, reset and exit, and the battery icon
 * ranges.
 */
package com.lanmevel.podbuds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.lanmevel.podbuds.R;
import com.lanmevel.podbuds.activity.support.ChargeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.AppState;
import app.core.ServiceApplication;
import app.model.MediaButton;
import app.notification.PodsListenerService;
import app.pods.service.BluetoothHolder;
import app.pods.service.PodsService;
import app.pods.service.PodsServiceTest;
import app.pods.service.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private static final String MAC = "00:11:22:33:44:55";
    private final ServiceApplication app = (ServiceApplication) RuntimeEnvironment.getApplication();
    private PodsService podsService;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        // Gives every media data source a duration and no preparation delay, so the service's
        // media player prepares under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        shadowOf(headset).addConnectedDevice(ShadowBluetoothDevice.newInstance(MAC));
        shadowOf(BluetoothHolder.adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);
        // The MAC is not saved here; only configured() saves it.
        shadowOf(BluetoothHolder.adapter).setEnabled(true);
    }

    private SettingsActivity configured() {
        // Without app_configured, the screen goes to the intro instead.
        SettingsStore.preferences.edit().putBoolean("app_configured", true).putString("mac", MAC).commit();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs the work the screen posts on start, such as the connection refresh.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The tracking service, bound once the headset is seen connected. */
    private void serviceRunsOnConnection() {
        podsService = Robolectric.buildService(PodsService.class).create().startCommand(0, 1).get();
        // Maps bindService for PodsService to this instance; granting listener access below lets
        // the refresh start and bind it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PodsService.class), podsService.onBind(null));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationListenerAccessGranted(new ComponentName(app, PodsListenerService.class), true);
    }

    @Test
    public void unconfiguredOpensTheIntro() {
        // Only create runs, and the redirect and finish already happen there.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).create().get();
        assertEquals(IntroActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheHeadsetsNameAndConnectionInGreenOrRed() {
        // The shadow device for this MAC gets the name that the title then shows.
        shadowOf(BluetoothHolder.adapter.getRemoteDevice(MAC)).setName("My buds");
        SettingsActivity activity = configured();
        assertEquals("My buds", ((TextView) activity.findViewById(R.id.generalTitle)).getText().toString());
        TextView state = activity.findViewById(R.id.generalSubTitle);
        assertEquals("Connected", state.getText().toString());
        assertEquals(activity.getColor(R.color.textGreenColor), state.getCurrentTextColor());

        shadowOf(BluetoothHolder.adapter).setEnabled(false);
        // The open screen updates its status text and colour from the new report without being
        // rebuilt.
        ServiceApplication.refreshService();
        assertEquals("Disconnected", state.getText().toString());
        assertEquals(activity.getColor(R.color.textRedColor), state.getCurrentTextColor());
    }

    @Test
    public void batteryRowsFollowTheSwitchAndTheAdverts() {
        serviceRunsOnConnection();
        SettingsActivity activity = configured();
        assertSame(podsService, ServiceApplication.service);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.battery_charge_layout).getVisibility());
        Switch batterySwitch = activity.findViewById(R.id.charge_switcher);
        // Turning the switch on starts the scan and shows the progress view.
        batterySwitch.setChecked(true);
        assertTrue(podsService.scanner.scanning);
        assertEquals(View.VISIBLE, activity.leftCharge.chargeProgress.getVisibility());

        ServiceApplication.refreshService();
        // Trace: 0x38 with 0x20 set gives left 85 and right 35, and case nibble 5 gives 55.
        podsService.scanner.scanCallback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, PodsServiceTest.advert(0x20, 0x38, 0x05, 1));
        assertEquals("85%", activity.leftCharge.valueText.getText().toString());
        assertEquals("35%", activity.rightCharge.valueText.getText().toString());
        assertEquals("55%", activity.caseCharge.valueText.getText().toString());

        // Turning it off stops scanning, saves the preference as false and dims the rows to alpha
        // 0.4.
        batterySwitch.setChecked(false);
        assertFalse(podsService.scanner.scanning);
        assertFalse(SettingsStore.isBatteryChargeShown());
        assertEquals(0.4f, activity.leftCharge.getAlpha(), 0.001f);
    }

    @Test
    public void spinnersSaveTheActionsAndTheQuadOneReachesTheService() {
        serviceRunsOnConnection();
        SettingsActivity activity = configured();
        ((Spinner) activity.findViewById(R.id.spinner_quad_tap)).setSelection(MediaButton.Next.ordinal());
        // The selection listener is posted, so it runs only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // The choice is saved as the key code, not the enum value.
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, SettingsStore.preferences.getInt("quad_user_action", 0));
        assertEquals(MediaButton.Next, podsService.mediaController.buttonState.action);

        ((Spinner) activity.findViewById(R.id.spinner_double_tap)).setSelection(MediaButton.Prev.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediaButton.Prev, SettingsStore.getButtonAction(true));
        // The double-tap choice is saved, but the service's action still follows only the quad
        // setting.
        assertEquals(MediaButton.Next, podsService.mediaController.buttonState.action);
    }

    @Test
    public void autostartWarningDonateResetAndExit() {
        // With this manufacturer and its autostart settings activity registered, the warning row
        // is shown.
        ShadowBuild.setManufacturer("xiaomi");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        SettingsActivity activity = configured();
        View warning = activity.findViewById(R.id.warning_autostart);
        assertEquals(View.VISIBLE, warning.getVisibility());
        warning.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        activity.findViewById(R.id.donating_btn).performClick();
        assertEquals(DonatingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Reset removes the saved MAC and the configured flag and sends the user back to the
        // intro.
        activity.resetBtSettings(null);
        assertFalse(SettingsStore.preferences.contains("mac"));
        assertFalse(SettingsStore.preferences.getBoolean("app_configured", false));
        assertEquals(IntroActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A fresh configured screen is opened, since reset cleared the settings and left the first
        // one for the intro.
        SettingsActivity again = configured();
        again.exit(null);
        assertTrue(again.isFinishing());
        assertEquals(again.getString(R.string.general_toast_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void batteryIconRanges() {
        ChargeLayout row = configured().leftCharge;
        // Each pair is {charge, icon}: 76–100 use the full icon, 51–75 the 75 one, 26–50 the 50
        // one and 1–25 the 25 one; 0, negatives and anything over 100 use the empty one.
        int[][] cases = {{101, R.drawable.ic_battery_0}, {100, R.drawable.ic_battery100}, {76, R.drawable.ic_battery100},
                {75, R.drawable.ic_battery_75}, {51, R.drawable.ic_battery_75}, {50, R.drawable.ic_battery_50},
                {26, R.drawable.ic_battery_50}, {25, R.drawable.ic_battery_25}, {1, R.drawable.ic_battery_25},
                {0, R.drawable.ic_battery_0}, {-1, R.drawable.ic_battery_0}};
        for (int[] c : cases) {
            // The charge is in the message, so a failing range names itself.
            assertEquals("charge " + c[0], c[1], row.getBatteryIcon(c[0]));
        }
        // The left row's title comes from the general_left string.
        assertEquals(row.getContext().getString(R.string.general_left), ((TextView) row.findViewById(R.id.title)).getText().toString());
    }
}
