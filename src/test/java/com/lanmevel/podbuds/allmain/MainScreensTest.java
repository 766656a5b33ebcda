/*
 * Checks the main screens by what their buttons start, which ad slots they show and how many
 * StartAppAd shows they count. AppConfig's static string fields are written directly before each
 * screen is built. Modes are strings such as "0", "1" and "2". A screen built after a change
 * follows the new values, so each test sets AppConfig first and builds the screen after. Most
 * clicks are followed by idling the main looper, so that work posted by the click runs before the
 * check.
 */
package com.lanmevel.podbuds.allmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanmevel.podbuds.Connect_Activity;
import com.lanmevel.podbuds.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.AppState;
import app.ads.AppConfig;

/**
 * The home, second and exit screens, and the tabbed screen, with the ads of their config.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    @Before
    public void setUp() throws Exception {
        AppState.reset();
        AppState.adUnits();
        // A known link, so the link button's target can be checked.
        AppConfig.linkUrl = "http://example.com/more";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives null when nothing was started, so an assertion reports the missing start instead of
     * throwing.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void homeStartOpensTheSecondScreenAndBackTheExitScreenInEachMode() {
        AppConfig.adsEnabled = "1";
        // Each pass sets both ad types to the mode, resets the StartAppAd counter and builds a
        // fresh home screen.
        for (String mode : new String[]{"1", "2", "0"}) {
            AppConfig.startAdType = mode;
            AppConfig.adType = mode;
            StartAppAd.shown = 0;
            MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
            home.findViewById(R.id.start).performClick();
            idle();
            assertEquals(MainActivity3.class.getName(), next(home));
            home.onBackPressed();
            idle();
            assertEquals(ExitActivity6.class.getName(), next(home));
            assertTrue(home.isFinishing());
            // Modes "1" and "2" each count two shows over the start tap and back, while mode "0"
            // counts none.
            assertEquals(mode.equals("0") ? 0 : 2, StartAppAd.shown);
        }
    }

    @Test
    public void homeRateOpensTheStoreOrElseTheWebPage() {
        // With checkActivities on, starting an intent that no registered activity resolves throws
        // ActivityNotFoundException instead of being recorded; this is how a missing store app is
        // faked.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        // At first only a browser for http links is registered, so the market link cannot start
        // and rate falls back to the web page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        home.findViewById(R.id.rate).performClick();
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.lanmevel.podbuds"),
                shadowOf(home).getNextStartedActivity().getData());

        // Once an activity handles market links, the same button opens the market URI instead.
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Store");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, market);
        home.findViewById(R.id.rate).performClick();
        assertEquals(Uri.parse("market://details?id=com.lanmevel.podbuds"), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void homeAdSlotsAndLinkFollowTheConfig() {
        // With all these flags at "1", both the banner slot and the native slot are visible, and
        // the link button opens AppConfig.linkUrl.
        AppConfig.adsEnabled = "1";
        AppConfig.bannerType = "1";
        AppConfig.nativeType = "1";
        AppConfig.adPlacement = "1";
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.startappbannerlayout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.startappnative).getVisibility());
        home.findViewById(R.id.link).performClick();
        assertEquals(Uri.parse("http://example.com/more"), shadowOf(home).getNextStartedActivity().getData());

        // With adPlacement "0", a newly built screen hides the link button as GONE.
        AppConfig.adPlacement = "0";
        MainActivity2 noLink = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertEquals(View.GONE, noLink.findViewById(R.id.link).getVisibility());
    }

    @Test
    public void secondScreenStartsConnectSharesAndGoesBack() {
        // Ads are on for this screen, with different start and back types, "1" and "2".
        AppConfig.activity3AdsEnabled = "1";
        AppConfig.startAdTypeAlt = "1";
        AppConfig.adTypeAlt = "2";
        MainActivity3 second = Robolectric.buildActivity(MainActivity3.class).setup().get();
        second.findViewById(R.id.start).performClick();
        idle();
        assertEquals(Connect_Activity.class.getName(), next(second));

        second.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT; its text begins with the app
        // name and ends with the Play URL.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("PodBuds"));
        assertTrue(text.endsWith("http://play.google.com/store/apps/details?id=com.lanmevel.podbuds"));

        second.findViewById(R.id.back).performClick();
        idle();
        assertTrue(second.isFinishing());
        // Two shows are counted across the start tap and the back tap.
        assertEquals(2, StartAppAd.shown);
    }

    @Test
    public void exitScreenNoReturnsHomeAndYesOrBackCloseIt() {
        // No goes back to the home screen and finishes the exit screen.
        ExitActivity6 exit = Robolectric.buildActivity(ExitActivity6.class).setup().get();
        exit.findViewById(R.id.no).performClick();
        assertEquals(MainActivity2.class.getName(), next(exit));
        assertTrue(exit.isFinishing());

        // Yes and back each close the screen and clear a set source to "".
        AppOpenManager.lastSource = "open-1";
        ExitActivity6 yes = Robolectric.buildActivity(ExitActivity6.class).setup().get();
        yes.findViewById(R.id.yes).performClick();
        assertTrue(yes.isFinishing());
        assertEquals("", AppOpenManager.lastSource);

        AppOpenManager.lastSource = "open-1";
        ExitActivity6 back = Robolectric.buildActivity(ExitActivity6.class).setup().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals("", AppOpenManager.lastSource);
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        MainActivity tabs = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabLayout = tabs.findViewById(R.id.tablayout);
        ViewPager pager = tabs.findViewById(R.id.viewpager);
        // There are two tabs, and selection follows both ways: choosing a tab moves the pager, and
        // moving the pager selects the tab.
        assertEquals(2, tabLayout.getTabCount());
        tabLayout.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabLayout.getSelectedTabPosition());
    }
}
