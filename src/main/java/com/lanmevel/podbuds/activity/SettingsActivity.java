/*
 * Shows the main settings once setup is done, and redirects to the intro when the "app_configured"
 * flag is missing. Otherwise it builds the double- and quad-tap action spinners and, when an LE
 * scanner exists, the battery charge views. onResume shows the autostart hint on some vendors,
 * titles the screen with the saved device's name, registers a connection listener with
 * ServiceApplication and reapplies the stored charge-visibility choice; onPause undoes that
 * registration. In this activity, reads and calls on ServiceApplication.service happen under the
 * ServiceApplication class lock. Choices are stored in SettingsStore.preferences under "mac",
 * "double_user_action", "quad_user_action", "app_configured" and "show_battery_charge".
 */
package com.lanmevel.podbuds.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevel.podbuds.R;
import com.lanmevel.podbuds.activity.support.ChargeLayout;

import app.core.ServiceApplication;
import app.model.MediaButton;
import app.pods.service.BluetoothHolder;
import app.pods.service.PodsService;
import app.pods.service.SettingsStore;
import app.pods.media.MediaButtonController;
import app.notification.BatteryListener;
import app.notification.Callback;
import app.notification.HeadsetStateListener;
import app.util.Logger;
import app.ui.listener.AutostartClickListener;
import app.ui.listener.SettingsCheckedChangeListener;
import app.ui.listener.SettingsConnectionListener;
import app.ui.listener.SettingsDonateClickListener;

/**
 * Activity with settings.
 */
public class SettingsActivity extends AppCompatActivity {

    @SuppressLint("WrongConstant")
    public void exit(View view) {
        // finishAffinity closes this activity and those below it in the task sharing its affinity,
        // so no earlier setup screen is left behind.
        finishAffinity();
        Toast.makeText(this, R.string.general_toast_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like exit without the toast, closing the whole affinity rather than
        // returning to a setup screen.
        finishAffinity();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because finish is called during onCreate, the framework moves straight to onDestroy, so
        // onResume never runs against the layout that was not set.
        if (!SettingsStore.preferences.getBoolean("app_configured", false)) {
            goToIntro();
            return;
        }

        setContentView(R.layout.activity_general);
        // Double action spinner
        setupSpinner(true);

        // Quad action spinner
        setupSpinner(false);

        findViewById(R.id.donating_btn).setOnClickListener(new SettingsDonateClickListener(this));

        BluetoothAdapter btAdapter = BluetoothHolder.adapter;
        // getBluetoothLeScanner returns null while Bluetooth is off, so the charge fields stay
        // null in that case and every later use of them checks leftCharge first.
        boolean isBluetoothPresent = btAdapter != null && btAdapter.getBluetoothLeScanner() != null;
        if (isBluetoothPresent) {
            findViewById(R.id.battery_charge_layout).setVisibility(View.VISIBLE);
            leftCharge = (ChargeLayout) findViewById(R.id.charge_ll_left);
            rightCharge = (ChargeLayout) findViewById(R.id.charge_ll_right);
            caseCharge = (ChargeLayout) findViewById(R.id.charge_ll_case);

            Switch batteryVisibilitySwitch = (Switch) findViewById(R.id.charge_switcher);
            // The switch starts from the stored choice; its change listener gets this activity.
            batteryVisibilitySwitch.setChecked(SettingsStore.isBatteryChargeShown());
            batteryVisibilitySwitch.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this));
        }

    }

    @Override
    public void onPause() {
        // A tracker exists only after onResume has registered this class with ServiceApplication,
        // so removal is skipped otherwise.
        if (deviceStateTracker != null)
            ServiceApplication.removeClass(getClass());
        if (connectionReceiver != null) {
            // Same lock as the other service accesses here, taken so the null check and the call
            // see the same service.
            synchronized (ServiceApplication.class) {
                if (ServiceApplication.service != null)
                    ServiceApplication.service.unregisterListener(getClass());
            }
        }
        super.onPause();
    }

    /**
     * Current battery level view.
     */
    public ChargeLayout leftCharge, rightCharge, caseCharge;
    /**
     * Battery level listener.
     */
    public BatteryListener connectionReceiver;
    /**
     * Device state listener.
     */
    public HeadsetStateListener deviceStateTracker;

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        // Show autostart instructions
        boolean hasAutostartScreen = false;
        // Any exception while building or querying the intent leaves the hint hidden.
        try {
            Intent intent = new Intent();
            String manufacturer = Build.MANUFACTURER;
            // Only five manufacturer names select a component; for any other the intent carries no
            // component.
            if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                //Xiaomi
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                //Oppo
                intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
            } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                //Vivo
                intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
            } else if ("Letv".equalsIgnoreCase(manufacturer)) {
                //Letv
                intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
            } else if ("Honor".equalsIgnoreCase(manufacturer)) {
                //Honor
                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            }

            PackageManager pm = ServiceApplication.getInstance().getPackageManager();
            // The hint is shown only if at least one activity resolves for the intent with
            // MATCH_DEFAULT_ONLY.
            if (pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                hasAutostartScreen = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (hasAutostartScreen) {
            LinearLayout warning = findViewById(R.id.warning_autostart);
            // The listener is attached only when the hint first turns visible, so repeated resumes
            // do not replace it.
            if (warning.getVisibility() != View.VISIBLE) {
                warning.setVisibility(View.VISIBLE);
                warning.setOnClickListener(new AutostartClickListener(this));
            }
        }

        // Change the header text to paired device name.
        TextView generalTitle = (TextView) findViewById(R.id.generalTitle);
        String address = SettingsStore.preferences.getString("mac", "");
        BluetoothDevice bt = BluetoothHolder.adapter != null ? BluetoothHolder.adapter.getRemoteDevice(address) : null;
        String name = bt != null ? bt.getName() : null;
        // With no adapter, or a device whose name cannot be read, the title falls back to a fixed
        // label.
        if (name == null)
            name = "Наушники";
        generalTitle.setText(name);

        // Add listener for connection and headsets state.
        if (deviceStateTracker == null)
            deviceStateTracker = new SettingsConnectionListener(this);

        // Refresh service so that notification state also refreshes.
        ServiceApplication.requestActivity(getClass());
        // Keyed by this class's hash code, which is the same on every resume, so each resume
        // writes under one key.
        ServiceApplication.getInstance().headsetManager.listeners.put(getClass().hashCode(), deviceStateTracker);
        ServiceApplication.refreshService();

        // Set charge visibility.
        updateChargeVisibility(SettingsStore.isBatteryChargeShown());
    }

    /**
     * Reset all settings to defaults and show intro assistant.
     */
    public void resetBtSettings(View view) {
        // Remove all saved values.
        SettingsStore.preferences
                .edit()
                .remove("mac")
                .remove("double_user_action")
                .remove("quad_user_action")
                .remove("app_configured")
                .apply();

        // Refresh to change connectivity state.
        synchronized (ServiceApplication.class) {
            // Removing "app_configured" above makes any later onCreate of this screen redirect to
            // the intro; tracking is stopped under the service lock before leaving.
            ServiceApplication.getInstance().stopTracking();
        }

        // Go to setup assistant.
        goToIntro();
    }

    /**
     * Start activity with intro tutorial.
     */
    @SuppressLint("WrongConstant")
    public void goToIntro() {
        // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP
        // removes anything stacked above an existing intro in the target task.
        ServiceApplication.getInstance().startActivity(new Intent(this, IntroActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    /**
     * Show or hide current charge levels tracing service.
     */
    public void updateChargeVisibility(boolean checked) {
        // Save it to the settings.
        SettingsStore.preferences
                .edit()
                .putBoolean("show_battery_charge", checked)
                .apply();

        // The preference is written first, so the stored choice changes even if no scan can start.
        if (checked) {
            // Do start the scan so that we can get the charge levels.
            boolean scanIsStarted;
            synchronized (ServiceApplication.class) {
                // False when no service is running or startScan reports failure; example: a null
                // service gives reset(false) on all three views.
                scanIsStarted = ServiceApplication.service != null && ServiceApplication.service.startScan();
            }

            // Charge views exist only when a Bluetooth LE scanner was available.
            if (leftCharge != null) {
                leftCharge.reset(scanIsStarted);
                rightCharge.reset(scanIsStarted);
                caseCharge.reset(scanIsStarted);
            }
            return;
        }

        // We do not need the charge levels anymore.
        synchronized (ServiceApplication.class) {
            // Turning off stops the scan when a service exists; the views are disabled either way
            // if they were created.
            if (ServiceApplication.service != null)
                ServiceApplication.service.stopScan();
        }

        // leftCharge stands for all three, since they are assigned together in onCreate.
        if (leftCharge != null) {
            leftCharge.disable();
            rightCharge.disable();
            caseCharge.disable();
        }
    }


    /**
     * Set up spinner with actions.
     *
     * @param isDoubleTap if this is the spinner for double or quad tap.
     */
    @SuppressLint("ResourceType")
    public final void setupSpinner(final boolean isDoubleTap) {
        int id;

        //Sets double or quad tap and press impacts
        if(isDoubleTap){
            id = R.id.spinner_double_tap;
        }else {
            id = R.id.spinner_quad_tap;
        }

        //Populates drop-down list
        Spinner spinner = (Spinner) findViewById(id);
        // The adapter lists MediaButton.values() in declaration order, so an ordinal is also a
        // spinner position.
        ArrayAdapter<MediaButton> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, MediaButton.values());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // Example: a stored action whose ordinal is 2 selects the third row.
        spinner.setSelection(SettingsStore.getButtonAction(isDoubleTap).ordinal());
        // Android also calls onItemSelected for the initial selection, which writes the
        // preselected action's keyCode back to preferences.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Get selected item.
                MediaButton button = (MediaButton) parent.getItemAtPosition(position);

                // Save new action setting.
                SettingsStore.preferences
                        .edit()
                        .putInt(isDoubleTap ? "double_user_action" : "quad_user_action", button.keyCode)
                        .apply();

                // Get the current service callback.
                Callback callback;
                // Read under the same class lock used for the other service accesses in this
                // activity.
                synchronized (ServiceApplication.class) {
                    callback = ServiceApplication.service != null ? ServiceApplication.service.getCallback() : null;
                }

                // Apply the new action to the running service.
                if (view != null && callback != null) {
                    // The callback is cast to PodsService.NoOpCallback to reach the running
                    // service's media controller.
                    MediaButtonController controller = ((PodsService.NoOpCallback) callback).podsService.mediaController;
                    Logger.log("Действие поменялось на " + button.label + ". Двойное действие? " + isDoubleTap);
                    // Only a quad-tap change is pushed into the live controller; a double-tap
                    // change is only saved to preferences here.
                    if (!isDoubleTap) {
                        controller.buttonState.action = button;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
