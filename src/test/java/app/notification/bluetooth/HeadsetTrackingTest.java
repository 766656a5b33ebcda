/*
 * Checks how the application reports the saved headset's connection state to registered listeners,
 * and when it starts and binds the tracking service. Each test begins from a reset state: the
 * saved MAC matches a device connected through the headset profile, the adapter is on, and
 * PodsService is already built and mapped as the target of a bind. Listener access for
 * PodsListenerService is granted per test. The tests show that this access decides whether a
 * refresh starts and binds the service, while the connection report reaches listeners either way.
 * The notification listener's connect and disconnect callbacks drive the same refresh and the
 * teardown.
 */
package app.notification.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import app.AppState;
import app.core.ServiceApplication;
import app.notification.PodsListenerService;
import app.pods.service.BluetoothHolder;
import app.pods.service.PodsService;
import app.pods.service.SettingsStore;
import app.util.NotificationAccess;

/**
 * The headset's connection: HeadsetManager through the application, the notification listener
 * that starts and stops the tracking, and the listener access check.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadsetTrackingTest {
    private static final String MAC = "00:11:22:33:44:55";
    private final ServiceApplication app = (ServiceApplication) RuntimeEnvironment.getApplication();
    private final List<Boolean> states = new ArrayList<>();
    private PodsService podsService;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        // Gives every media data source a 200 ms duration and no preparation delay, so the media
        // player the service sets up can be prepared under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        SettingsStore.preferences.edit().putString("mac", MAC).commit();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(MAC);
        BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        shadowOf(headset).addConnectedDevice(device);
        // The adapter hands this headset back as the HEADSET profile proxy, so the connection
        // check finds the device saved under "mac" among its connected devices.
        shadowOf(BluetoothHolder.adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);
        shadowOf(BluetoothHolder.adapter).setEnabled(true);
        podsService = Robolectric.buildService(PodsService.class).create().startCommand(0, 1).get();
        // Any bindService call for PodsService gets this instance's binder, which is how
        // ServiceApplication.service comes to hold podsService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PodsService.class), podsService.onBind(null));
        // Records every connection state the manager reports, in order.
        app.headsetManager.listeners.put(1, states::add);
    }

    private void grantListenerAccess() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationListenerAccessGranted(new ComponentName(app, PodsListenerService.class), true);
    }

    @Test
    public void connectedHeadsetReachesListenersAndStartsTracking() {
        grantListenerAccess();
        ServiceApplication.refreshService();
        // The true report and the bind arrive through posted main-looper work, so the assertions
        // come only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), states);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PodsService.class.getName(), started.getComponent().getClassName());
        assertSame(podsService, ServiceApplication.service);

        // A bound service is not started again.
        shadowOf(app).clearStartedServices();
        ServiceApplication.refreshService();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void withoutListenerAccessNothingIsStarted() {
        assertFalse(NotificationAccess.isListenerEnabled());
        ServiceApplication.refreshService();
        shadowOf(Looper.getMainLooper()).idle();
        // The connection is still reported as true without access; only the start and the bind are
        // withheld.
        assertEquals(List.of(true), states);
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(ServiceApplication.service);
        grantListenerAccess();
        assertTrue(NotificationAccess.isListenerEnabled());
    }

    @Test
    public void otherHeadsetOrDisabledAdapterReportsDisconnected() {
        // A saved MAC that differs from the connected device's counts as disconnected.
        SettingsStore.preferences.edit().putString("mac", "66:77:88:99:AA:BB").commit();
        ServiceApplication.refreshService();
        shadowOf(BluetoothHolder.adapter).setEnabled(false);
        ServiceApplication.refreshService();
        // Both reports are recorded without idling the main looper, one false per refresh.
        assertEquals(List.of(false, false), states);
    }

    @Test
    public void listenerServiceRefreshesOnConnectAndStopsTrackingOnDisconnect() {
        grantListenerAccess();
        PodsListenerService listener = Robolectric.buildService(PodsListenerService.class).create().get();
        // Connecting the listener refreshes the service the same way refreshService does, so the
        // same true report and bind follow.
        listener.onListenerConnected();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), states);
        assertSame(podsService, ServiceApplication.service);

        // Disconnecting drops the binding, clears the service's scanner and has the service stop
        // itself.
        listener.onListenerDisconnected();
        assertNull(ServiceApplication.service);
        assertNull(podsService.scanner);
        assertTrue(shadowOf(podsService).isStoppedBySelf());
    }
}
