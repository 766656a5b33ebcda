package app;

import android.bluetooth.BluetoothAdapter;
import android.preference.PreferenceManager;

import com.lanmevel.podbuds.allmain.AppOpenManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.ads.AppConfig;
import app.core.ServiceApplication;
import app.pods.service.BluetoothHolder;
import app.pods.service.SettingsStore;

/**
 * Static state the app keeps for its process, set back before each test, since the test host
 * keeps classes loaded between tests while it makes a new application for each.
 */
public final class AppState {
    private AppState() {
    }

    public static void reset() throws IllegalAccessException {
        // getFields returns only public fields. The static check skips the final instance key
        // fields, which cannot be set this way.
        for (Field field : AppConfig.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                field.set(null, "");
            }
        }
        // Points the store at the new application's preferences, not those of an earlier test's
        // application.
        SettingsStore.preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        BluetoothHolder.adapter = BluetoothAdapter.getDefaultAdapter();
        ServiceApplication.service = null;
        AppOpenManager.lastSource = "";
        AppOpenManager.isShowingAd = false;
        AppOpenManager.skipNextAd = false;
        // Both networks go back to no fill, so a test only sees filled ads when it turns fill on
        // itself.
        d.e.b.a.a.StandIn.fill = false;
        com.facebook.ads.StandIn.fill = false;
        com.startapp.android.publish.adsCommon.StartAppAd.shown = 0;
    }

    /**
     * Gives each ad its main and backup units, which the ad flows tell apart.
     */
    public static void adUnits() {
        // Main and backup ids differ, so an assertion on "interstitial-2" proves the backup unit
        // was tried.
        AppConfig.bannerId = "banner-1";
        AppConfig.bannerBackupId = "banner-2";
        AppConfig.nativeId = "native-1";
        AppConfig.nativeBackupId = "native-2";
        AppConfig.interstitialId = "interstitial-1";
        AppConfig.interstitialBackupId = "interstitial-2";
    }
}
