/*
 * Feeds each branch of ConfigResponseListener a config it controls. The stub file is parsed once
 * per test after the static state is reset, single entries under "values" or "screens" are
 * overwritten, and the text is handed straight to the listener for a launcher built in setUp. The
 * main looper is then drained so posted work completes, and the next started activity, if any, is
 * returned for the test to check.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.lanmevel.podbuds.R;
import com.lanmevel.podbuds.allmain.App;
import com.lanmevel.podbuds.allmain.MainActivity2;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.nio.file.Paths;

import app.AppState;

/**
 * The launcher's config: each branch of ConfigResponseListener on the response it is handed.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigStartTest {
    private JSONObject config;
    /**
     * Built after reset, so its onCreate starts from empty static fields.
     */
    private AppConfig launcher;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/config.json")), "UTF-8"));
        launcher = Robolectric.buildActivity(AppConfig.class).setup().get();
    }

    private void value(String key, String value) throws Exception {
        // Overwrites one entry of the "values" object, the name AppConfig keeps in objectKey.
        config.getJSONObject("values").put(key, value);
    }

    private void screen(String key, String value) throws Exception {
        // Same for "screens"; keys such as "s1Item4" join a section prefix with an item suffix.
        config.getJSONObject("screens").put(key, value);
    }

    private Intent respond() {
        // Returns null when the listener started nothing.
        new ConfigResponseListener(launcher).onResponse(config.toString());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void anotherAppsConfigCrashes() throws Exception {
        value("package", "com.example.other");
        try {
            respond();
            fail();
        } catch (RuntimeException expected) {
            assertEquals("Crash", expected.getMessage());
        }
    }

    @Test
    public void cfg1OffStaysPut() throws Exception {
        value("cfg1", "0");
        assertNull(respond());
        assertEquals("", AppConfig.interstitialId);
    }

    @Test
    public void cfg2OffBlanksTheFieldsAndOpensMainActivity2() throws Exception {
        AppConfig.interstitialId = "old";
        AppConfig.adsEnabled = "1";
        value("cfg2", "0");
        assertEquals(MainActivity2.class.getName(), respond().getComponent().getClassName());
        assertEquals("", AppConfig.interstitialId);
        assertEquals("", AppConfig.adsEnabled);
    }

    @Test
    public void fullConfigStartsStartAppAndOpensMainActivity2Directly() throws Exception {
        screen("s1Item1", "0");
        assertEquals(MainActivity2.class.getName(), respond().getComponent().getClassName());
        assertEquals("stand-in-startapp", StartAppSDK.appId);
        assertTrue(StartAppAd.splashDisabled);
        assertEquals("stand-in-interstitial", AppConfig.interstitialId);
        assertEquals("1", AppConfig.adsEnabled);
        assertEquals(View.GONE, launcher.loadingLayout.getVisibility());
    }

    @Test
    public void adModeOneTriesAFacebookInterstitialThenTheAppOpenAd() throws Exception {
        // Neither network fills: the app-open ad's primary and secondary units fail in turn.
        assertEquals(MainActivity2.class.getName(), respond().getComponent().getClassName());
        assertEquals(View.VISIBLE, launcher.loadingLayout.getVisibility());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void adModeTwoShowsTheAppOpenAdFirst() throws Exception {
        screen("s1Item4", "2");
        d.e.b.a.a.StandIn.fill = true;
        assertNull(respond());
        assertTrue(App.appOpenManager.appOpenAd.showing);
        App.appOpenManager.appOpenAd.dismiss();
        assertEquals(MainActivity2.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoNetworkTheDialogAsksAgainAndBackCloses() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        AppConfig offline = Robolectric.buildActivity(AppConfig.class).setup().get();
        assertTrue(offline.dialog.isShowing());
        offline.dialog.findViewById(R.id.retry).performClick();
        assertTrue(offline.dialog.isShowing());

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        offline.dialog.findViewById(R.id.retry).performClick();
        assertFalse(offline.dialog.isShowing());

        shadowOf(manager).setActiveNetworkInfo(null);
        // Calls the check directly to reshow the dialog without rebuilding the activity.
        offline.continueAfterDialog();
        offline.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(offline.dialog.isShowing());
        assertTrue(offline.isFinishing());
    }
}
