package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lanmevel.podbuds.R;
import com.lanmevel.podbuds.allmain.MainActivity2;
import com.lanmevel.podbuds.allmain.MainActivity3;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BiConsumer;
import java.util.function.Function;

import app.AppState;
import d.e.b.a.a.FullScreenAd;

/**
 * Every ad flow the screens call, on the stand-ins: with no fill each chain ends where it should;
 * with fill, the full-screen callbacks, the banner and the native renderers run.
 */
@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
    private Activity activity;
    private Intent next;

    @Before
    public void setUp() throws Exception {
        // Static state outlives each test in this host, so it is reset first; adUnits then gives
        // every ad a "-1" main and "-2" backup unit, letting a "-2" read back prove the backup was
        // tried.
        AppState.reset();
        AppState.adUnits();
        // A screen with the ad slots.
        activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Target of the chains that go on to a next screen; assertEnd recognises it by the
        // MainActivity3 class name.
        next = new Intent(activity, MainActivity3.class);
    }

    private static void idle() {
        // Runs every task queued on the main looper, including those posted by ad callbacks;
        // without it the asserts would see a chain before it ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One full-screen chain: how it starts, the Google ad it shows, and how it ends. */
    private static final class Chain {
        /**
         * Kicks the chain off, given the controller and the screen.
         */
        final BiConsumer<AdController, Activity> start;
        /**
         * Reads the Google full-screen ad field this chain fills; it is null again once the ad is
         * dismissed.
         */
        final Function<AdController, FullScreenAd> ad;
        /**
         * Reads the unit id this chain last asked for.
         */
        final Function<AdController, String> unit;
        /**
         * Whether the chain ends by opening MainActivity3.
         */
        final boolean starts;
        /**
         * Whether the chain ends by finishing the screen.
         */
        final boolean finishes;

        Chain(BiConsumer<AdController, Activity> start, Function<AdController, FullScreenAd> ad,
              Function<AdController, String> unit, boolean starts, boolean finishes) {
            this.start = start;
            this.ad = ad;
            this.unit = unit;
            this.starts = starts;
            this.finishes = finishes;
        }
    }

    private Chain[] chains() {
        // Six flows: the first two only open the next screen, the exit and loading flows only
        // finish the screen, and the splash and start flows do both. Each unit read back is
        // checked against the interstitial ids, so all six draw on interstitialId and
        // interstitialBackupId.
        return new Chain[]{
                new Chain((c, a) -> c.showLoadingInterstitialAndStart(a, next), c -> c.primaryAd, c -> c.primaryAdUnitId, true, false),
                new Chain((c, a) -> c.loadSecondaryAd(a, next), c -> c.secondaryAd, c -> c.secondaryAdUnitId, true, false),
                new Chain((c, a) -> c.showLoadingInterstitial(a), c -> c.exitAd, c -> c.exitAdUnitId, false, true),
                new Chain((c, a) -> c.showLoadingAd(a), c -> c.loadingAd, c -> c.loadingAdUnitId, false, true),
                new Chain((c, a) -> c.showLoadingInterstitialAndLaunch(a, next), c -> c.splashAd, c -> c.splashAdUnitId, true, true),
                new Chain((c, a) -> c.showSplashDialogAndLoad(a, next), c -> c.startAd, c -> c.startAdUnitId, true, true),
        };
    }

    private Activity screen() {
        // A new screen per chain keeps one chain's started intents and finishing state out of the
        // next chain's checks.
        return Robolectric.buildActivity(MainActivity2.class).setup().get();
    }

    /** Starts chain from a new screen with its own controller, and lets the ads answer. */
    private AdController run(Chain chain, Activity screen) {
        // Zeroed here as well as in reset, because one test runs several chains in a row and each
        // assertEnd counts only its own chain's StartApp shows.
        StartAppAd.shown = 0;
        AdController controller = new AdController();
        chain.start.accept(controller, screen);
        // The ads answer through posted callbacks, so this lets the whole path run to its end
        // before the controller is handed back.
        idle();
        return controller;
    }

    private void assertEnd(Chain chain, Activity screen, int startAppShown) {
        // Robolectric removes the intent it returns here; for the exit chain, for example, none
        // must target MainActivity3 while isFinishing must be true.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(chain.starts, started != null && MainActivity3.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(chain.finishes, screen.isFinishing());
        assertEquals(startAppShown, StartAppAd.shown);
    }

    @Test
    public void withNoFillEachChainTriesBothUnitsThenEndsAtStartApp() {
        for (Chain chain : chains()) {
            Activity screen = screen();
            AdController controller = run(chain, screen);
            assertEquals("interstitial-2", chain.unit.apply(controller));
            assertFalse(controller.loadingDialog.isShowing());
            assertEnd(chain, screen, 1);
        }
    }

    @Test
    public void withoutUnitsTheRetryIsSkipped() {
        AppConfig.interstitialId = "";
        AppConfig.interstitialBackupId = "";
        for (Chain chain : chains()) {
            Activity screen = screen();
            AdController controller = run(chain, screen);
            assertEquals("", chain.unit.apply(controller));
            assertEnd(chain, screen, 1);
        }
    }

    @Test
    public void aShownGoogleAdEndsItsChainWhenDismissed() {
        d.e.b.a.a.StandIn.fill = true;
        for (Chain chain : chains()) {
            Activity screen = screen();
            AdController controller = run(chain, screen);
            FullScreenAd ad = chain.ad.apply(controller);
            assertTrue(ad.showing);
            assertFalse(controller.loadingDialog.isShowing());
            ad.dismiss();
            assertNull(chain.ad.apply(controller));
            assertEnd(chain, screen, 0);
        }
    }

    @Test
    public void aGoogleAdFailingToShowRetriesTheBackupUnitOnceThenFallsBack() {
        d.e.b.a.a.StandIn.fill = true;
        for (Chain chain : chains()) {
            Activity screen = screen();
            AdController controller = run(chain, screen);
            chain.ad.apply(controller).callback.b(new d.e.b.a.a.a_2(0, "cannot show"));
            // The backup load answers through posted callbacks, so the looper is drained before
            // its ad is read.
            idle();
            assertEquals("interstitial-2", chain.unit.apply(controller));
            FullScreenAd backup = chain.ad.apply(controller);
            assertTrue(backup.showing);
            backup.callback.b(new d.e.b.a.a.a_2(0, "cannot show"));
            idle();
            assertEnd(chain, screen, 1);
        }
    }

    @Test
    public void aShownFacebookInterstitialEndsItsFlowWhenDismissed() {
        com.facebook.ads.StandIn.fill = true;
        AdController controller = new AdController();
        Activity screen = screen();
        controller.showLoadingInterstitialAndStart(screen, next);
        idle();
        controller.dialogInterstitial.dismiss();
        assertEquals(MainActivity3.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(controller.loadingDialog.isShowing());

        controller.showLoadingInterstitial(screen);
        idle();
        controller.loadingFinishInterstitial.dismiss();
        assertTrue(screen.isFinishing());

        // The first screen is finishing by now, so the third flow runs on a fresh one.
        Activity other = screen();
        controller.showInterstitialOrAppIntent(other, next);
        idle();
        controller.appIntentInterstitial.dismiss();
        assertEquals(MainActivity3.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, StartAppAd.shown);
    }

    private View content(Activity screen) {
        // The screen's root content view, under which the controller looks up the slot ids it is
        // given.
        return screen.findViewById(android.R.id.content);
    }

    @Test
    public void bannersFallBackToTheErrorFrame() {
        for (boolean facebookFirst : new boolean[]{true, false}) {
            Activity screen = screen();
            AdController controller = new AdController();
            if (facebookFirst) {
                controller.loadFacebookBanner(screen, content(screen), R.id.banner_container, R.id.ad_view_container, R.id.admobad, R.id.startappbannerlayout);
            } else {
                controller.loadBannerAdFallback(screen, content(screen), R.id.banner_container, R.id.ad_view_container, R.id.admobad, R.id.startappbannerlayout);
            }
            idle();
            assertEquals("banner-2", facebookFirst ? controller.bannerAdUnitId : controller.bannerFallbackAdUnitId);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.admobad).getVisibility());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.startappbannerlayout).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.ad_view_container).getVisibility());
        }
    }

    @Test
    public void aFilledGoogleBannerShowsItsFrame() {
        d.e.b.a.a.StandIn.fill = true;
        Activity screen = screen();
        AdController controller = new AdController();
        controller.loadBannerAdFallback(screen, content(screen), R.id.banner_container, R.id.ad_view_container, R.id.admobad, R.id.startappbannerlayout);
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ad_view_container).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.startappbannerlayout).getVisibility());
        assertEquals(50, controller.bannerViewAlt.adSize.height);
    }

    @Test
    public void nativesFallBackToTheErrorFrame() {
        for (boolean facebookFirst : new boolean[]{true, false}) {
            Activity screen = screen();
            AdController controller = new AdController();
            if (facebookFirst) {
                controller.loadNativeAd(screen, content(screen), R.id.fbnativead_container, R.id.admobnativead_container, R.id.startappnative);
            } else {
                controller.loadUnifiedNativeAd(screen, content(screen), R.id.fbnativead_container, R.id.admobnativead_container, R.id.startappnative);
            }
            idle();
            assertEquals("native-2", facebookFirst ? controller.nativeAdUnitId : controller.unifiedAdUnitId);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.startappnative).getVisibility());
        }
    }

    private static String headline(Activity screen) {
        LinearLayout frame = screen.findViewById(R.id.admobnativead_container);
        NativeAdView adView = (NativeAdView) frame.getChildAt(0);
        assertNotNull(adView.nativeAd);
        assertEquals(View.INVISIBLE, adView.getBodyView().getVisibility());
        assertEquals(View.GONE, adView.getIconView().getVisibility());
        return ((TextView) adView.getHeadlineView()).getText().toString();
    }

    private static String facebookTitle(Activity screen) {
        // Reads the title the Facebook renderer set inside its NativeAdLayout.
        NativeAdLayout layout = screen.findViewById(R.id.fbnativead_container);
        return ((TextView) layout.findViewById(R.id.native_ad_title)).getText().toString();
    }

    @Test
    public void filledNativeAdsAreRenderedIntoTheirSlots() {
        d.e.b.a.a.StandIn.fill = true;
        Activity google = screen();
        new AdController().loadNativeAd(google, content(google), R.id.fbnativead_container, R.id.admobnativead_container, R.id.startappnative);
        idle();
        assertEquals("Ad", headline(google));

        Activity unified = screen();
        AdController controller = new AdController();
        controller.loadUnifiedNativeAd(unified, content(unified), R.id.fbnativead_container, R.id.admobnativead_container, R.id.startappnative);
        idle();
        assertEquals("Ad", headline(unified));
        // A reload releases the previous ad and replaces it.
        controller.loadUnifiedNativeAd(unified, content(unified), R.id.fbnativead_container, R.id.admobnativead_container, R.id.startappnative);
        idle();
        // One child after the second load shows the new view replaced the first rather than
        // sitting beside it.
        assertEquals(1, ((LinearLayout) unified.findViewById(R.id.admobnativead_container)).getChildCount());

        d.e.b.a.a.StandIn.fill = false;
        com.facebook.ads.StandIn.fill = true;
        Activity facebook = screen();
        new AdController().loadNativeAd(facebook, content(facebook), R.id.fbnativead_container, R.id.admobnativead_container, R.id.startappnative);
        idle();
        assertEquals("Ad", facebookTitle(facebook));

        Activity facebookAfterGoogle = screen();
        new AdController().loadUnifiedNativeAd(facebookAfterGoogle, content(facebookAfterGoogle), R.id.fbnativead_container, R.id.admobnativead_container, R.id.startappnative);
        idle();
        assertEquals("Ad", facebookTitle(facebookAfterGoogle));
    }
}
