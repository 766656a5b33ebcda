/*
 * Checks how AppOpenManager loads and shows an ad, how it falls back from one ad source to the
 * other, and how showAdThenStart opens the next screen after the ad or after its failure. The
 * chosen source and the skip flag are static fields on AppOpenManager that the tests set directly.
 * The manager is the one held by App. Each step idles the main looper before asserting, so that
 * posted work has run.
 */
package com.lanmevel.podbuds.allmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.AppState;
import app.ads.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    private AppOpenManager manager;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        // new String gives objects apart from the interned literals "open-1" and "open-2", so a
        // source only matches them by equals, not by ==.
        AppConfig.primarySource = new String("open-1");
        AppConfig.secondarySource = new String("open-2");
        manager = App.appOpenManager;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void comingToTheForegroundShowsAnAvailableAd() {
        d.e.b.a.a.StandIn.fill = true;
        // A device starts the manifest's providers with the app; the test host only on demand.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<PrivacyActivity> screen = Robolectric.buildActivity(PrivacyActivity.class).setup();
        idle();
        // No source was chosen yet: the first start shows nothing.
        assertNull(manager.appOpenAd);

        // A source is set only now, so the return to the foreground below has one to load from.
        AppOpenManager.lastSource = AppConfig.primarySource;
        screen.pause().stop();
        // The process counts as in the background a moment after its last screen stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.start().resume();
        idle();
        assertTrue(manager.appOpenAd.showing);
        // The ad is shown over the screen that just resumed, which the manager records as its
        // current activity.
        assertSame(screen.get(), manager.currentActivity);
        manager.appOpenAd.dismiss();
        idle();
        // The next ad is loaded and kept, not shown at once.
        assertFalse(manager.appOpenAd.showing);
        // skipNextAd is false again after the dismissal.
        assertFalse(AppOpenManager.skipNextAd);
    }

    @Test
    public void aFailedPrimaryLoadTriesTheSecondaryOnce() {
        // The primary load fails here, and the manager switches lastSource to the secondary; when
        // that load fails too, no ad is kept and no further source is tried.
        AppOpenManager.lastSource = AppConfig.primarySource;
        manager.showAdIfAvailable();
        idle();
        assertEquals("open-2", AppOpenManager.lastSource);
        assertNull(manager.appOpenAd);
    }

    @Test
    public void showAdThenStartOpensTheScreenAfterTheAdOrItsFailure() {
        Intent next = new Intent();
        d.e.b.a.a.StandIn.fill = true;
        PrivacyActivity shown = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // Nothing is started while the ad shows; the next screen opens only on dismissal.
        manager.showAdThenStart(next);
        idle();
        assertNull(shadowOf(shown).getNextStartedActivity());
        // Turning fill off before the dismissal makes the reload after the ad fail.
        d.e.b.a.a.StandIn.fill = false;
        manager.appOpenAd.dismiss();
        // The intent is started from the screen the ad covered, and that screen then finishes.
        assertSame(next, shadowOf(shown).getNextStartedActivity());
        assertTrue(shown.isFinishing());
        // The reload after the ad fails: the next navigation still opens its screen.
        idle();

        // With an empty source the manager moves to the secondary; when no ad comes, the intent is
        // still started and the screen finished.
        AppOpenManager.lastSource = "";
        PrivacyActivity failed = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        manager.showAdThenStart(next);
        idle();
        assertEquals("open-2", AppOpenManager.lastSource);
        assertSame(next, shadowOf(failed).getNextStartedActivity());
        assertTrue(failed.isFinishing());
    }

    @Test
    public void aScreenThatFinishedLeavesTheOneItStartedInFront() {
        ActivityController<PrivacyActivity> exit = Robolectric.buildActivity(PrivacyActivity.class).setup();
        PrivacyActivity started = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // Destroying the first screen leaves started in front, so the intent has to be opened from
        // it and not from the destroyed one.
        exit.pause().stop().destroy();
        Intent next = new Intent();
        AppOpenManager.lastSource = AppConfig.secondarySource;
        manager.showAdThenStart(next);
        idle();
        assertSame(next, shadowOf(started).getNextStartedActivity());
    }
}
