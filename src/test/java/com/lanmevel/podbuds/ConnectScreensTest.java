/*
 * Drives the connect screen, the how-to screen and the splash screen through their click handlers
 * and checks which activity each one opens. The AppConfig string flags choose whether ads show and
 * how navigation and back behave, and StartAppAd.shown is read to count the ads shown along the
 * way. The splash test switches the shadow network state between offline and wifi and follows the
 * offline dialog, which is raised again until a network appears.
 */
package com.lanmevel.podbuds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.lanmevel.podbuds.activity.IntroActivity;
import com.lanmevel.podbuds.allmain.PrivacyActivity;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.AppState;
import app.ads.AppConfig;

/**
 * The connect screen and the screens it opens: how-to, privacy and the network check.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectScreensTest {
    @Before
    public void setUp() throws Exception {
        AppState.reset();
        AppState.adUnits();
    }

    private static void idle() {
        // Runs the work posted on the main looper, such as starts made after an ad.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String next(Activity activity) {
        // Pops the next started activity from the shadow's queue, so each call returns a later
        // start.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void connectOpensEachScreenThroughItsModeAndGoesBack() {
        AppConfig.connectAdsEnabled = "1";
        AppConfig.connectNavigationMode = "2";
        AppConfig.connectBackMode = "1";
        Connect_Activity connect = Robolectric.buildActivity(Connect_Activity.class).setup().get();
        assertTrue(!connect.getSupportActionBar().isShowing());
        connect.findViewById(R.id.connect).performClick();
        // Under these modes the start is posted, so the looper is idled before the start is read.
        idle();
        assertEquals(splesh_screen.class.getName(), next(connect));
        connect.findViewById(R.id.howtoconnect).performClick();
        idle();
        assertEquals(How_To_Connect.class.getName(), next(connect));
        connect.findViewById(R.id.privacy).performClick();
        idle();
        assertEquals(PrivacyActivity.class.getName(), next(connect));
        // Three clicks, one ad each.
        assertEquals(3, StartAppAd.shown);

        connect.onBackPressed();
        idle();
        assertTrue(connect.isFinishing());
        // Back shows one more ad and finishes the screen.
        assertEquals(4, StartAppAd.shown);
    }

    @Test
    public void howToConnectArrowGoesBack() {
        How_To_Connect howTo = Robolectric.buildActivity(How_To_Connect.class).setup().get();
        howTo.findViewById(R.id.iv_back).performClick();
        assertTrue(howTo.isFinishing());
    }

    @Test
    public void splashAsksForANetworkUntilThereIsOneThenContinuesToTheIntro() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types are unset, so the splash finds no network and shows the offline
        // dialog at once.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        splesh_screen splash = Robolectric.buildActivity(splesh_screen.class).setup().get();
        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offline.isShowing());
        // Retrying while still offline raises a new dialog rather than reusing the old one.
        offline.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(offline, again);
        assertTrue(again.isShowing());

        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With wifi connected, the retry closes the dialog and raises no new one.
        again.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(!again.isShowing());

        AppConfig.splashAdsEnabled = "1";
        AppConfig.splashNavigationMode = "1";
        splesh_screen online = Robolectric.buildActivity(splesh_screen.class).setup().get();
        online.findViewById(R.id.button_continue).performClick();
        idle();
        // With these splash modes, continue goes straight on to the intro.
        assertEquals(IntroActivity.class.getName(), next(online));
    }
}
