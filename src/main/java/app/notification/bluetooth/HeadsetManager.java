/*
 * Tracks, through the Bluetooth headset profile, whether the device whose address is stored in
 * SettingsStore is connected, and tells registered listeners. requestConnection either asks the
 * adapter for a headset profile proxy, whose arrival in onServiceConnected triggers a device
 * check, or checks right away if a proxy is already held. A check made with a proxy ends in
 * setConnected. setConnected notifies listeners and, when connected, starts tracking while holding
 * the ServiceApplication class lock that PodsListenerService uses to stop tracking.
 */
package app.notification.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import app.core.ServiceApplication;
import app.notification.HeadsetStateListener;
import app.pods.service.SettingsStore;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class HeadsetManager extends ListenerRegistry<HeadsetStateListener> implements BluetoothProfile.ServiceListener, AutoCloseable {

    /**
     * Null until onServiceConnected and null again after onServiceDisconnected;
     * checkConnectedDevices does nothing while it is null.
     */
    public BluetoothHeadset mBTHSProfile = null;

    public final void notifyConnection(boolean isConnected) {
        // Null listeners are removed only after the loop, so the indexes stay valid while
        // iterating.
        ArrayList<Integer> listenersToRemove = new ArrayList<>();
        for (int i = 0; i < this.listeners.size(); i++) {
            HeadsetStateListener listener = this.listeners.valueAt(i);
            if (listener != null) {
                listener.onConnectionChanged(isConnected);
            } else {
                listenersToRemove.add(this.listeners.keyAt(i));
            }
        }
        this.removeKeys(listenersToRemove);
    }

    public final void checkConnectedDevices() {
        if (mBTHSProfile != null) {
            List<BluetoothDevice> devices = mBTHSProfile.getConnectedDevices();
            String mac = SettingsStore.getMac();
            for (BluetoothDevice bluetoothDevice : devices) {
                // A null stored address never matches. An empty device list, or one without a
                // match, falls through to setConnected(false).
                if (bluetoothDevice.getAddress().equals(mac)) {
                    setConnected(true);
                    return;
                }
            }
            setConnected(false);
        }
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        mBTHSProfile = (BluetoothHeadset) proxy;
        checkConnectedDevices();
    }

    @Override
    public void onServiceDisconnected(int profile) {
        mBTHSProfile = null;
    }


    @Override
    public void close() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Skipped when there is no adapter or no proxy has been received.
        if (adapter != null && mBTHSProfile != null) {
            adapter.closeProfileProxy(BluetoothProfile.HEADSET, mBTHSProfile);
        }
    }

    public final void setConnected(boolean connected) {
        notifyConnection(connected);
        // Here tracking is only started, never stopped; a disconnect only notifies listeners.
        if (connected) {
            synchronized (ServiceApplication.class) {
                ServiceApplication.getInstance().startTracking();
            }
        }
    }

    public void requestConnection() {
        BluetoothAdapter a = BluetoothAdapter.getDefaultAdapter();
        if (a == null) {
            Logger.log("Нет дефолтового адаптера");
        } else if (!a.isEnabled()) {
            Logger.log("Адаптер не включен");
            // With the adapter off, listeners are told the headset is disconnected, and the proxy
            // is not touched.
            setConnected(false);
        } else if (mBTHSProfile == null) {
            Logger.log("Прокси запрошен");
            // The proxy arrives asynchronously in onServiceConnected, which then runs the device
            // check.
            a.getProfileProxy(ServiceApplication.getInstance(), this, BluetoothProfile.HEADSET);
        } else {
            // Check current connection state of the device.
            Logger.log("Парсинг девайсов по запросу");
            checkConnectedDevices();
        }
    }

}
