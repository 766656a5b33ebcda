/*
 * Runs the app's ad flows: full-screen ads shown before an activity finishes or the next one
 * starts, banners placed into a caller's frames, and native ads rendered into a caller's
 * container. Each flow is a chain of attempts. A link is either a com.facebook.ads load or a load
 * by ad unit id that retries once with the backup id from AppConfig; when a link errors the next
 * one runs, and the chain can end in StartAppAd.showAd together with the navigation. The unit id
 * fields are shared between calls and keep the backup id once switched. loadingDialog is created
 * by the entry points and dismissed by later links, so those links expect an earlier step to have
 * set it.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanmevel.podbuds.R;
import com.lanmevel.podbuds.allmain.App;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import d.e.b.a.e.a.aq;
import d.e.b.a.e.a.bq;
import d.e.b.a.e.a.c50;
import d.e.b.a.e.a.d50;
import d.e.b.a.e.a.ho;
import d.e.b.a.e.a.km;
import d.e.b.a.e.a.ln;
import d.e.b.a.e.a.nq;
import d.e.b.a.e.a.on;
import d.e.b.a.e.a.oq;
import d.e.b.a.e.a.qn;
import d.e.b.a.e.a.rm;
import d.e.b.a.e.a.x10;

import java.util.ArrayList;

/**
 * Holds the current ad objects and the views each flow writes into. A new call of a flow
 * overwrites that flow's fields, and listeners read those fields rather than locals: a second
 * showInterstitialAndFinish before the first loads makes the first listener call show() on the
 * second object.
 */
public class AdController {
    /**
     * Each com.facebook.ads interstitial field belongs to one entry point, which creates it anew
     * on every call; that entry point's listener calls show() on the field once the load succeeds.
     */
    public InterstitialAd appIntentInterstitial;
    public InterstitialAd launchInterstitial;
    public InterstitialAd finishInterstitial;
    public InterstitialAd loadingFinishInterstitial;
    public InterstitialAd launchFinishInterstitial;
    public InterstitialAd loadingLaunchInterstitial;
    public InterstitialAd dialogInterstitial;

    /**
     * Views built by loadBannerAd and loadBannerAdFallback respectively; every retry replaces the
     * field with a new instance and adds that instance to the same frame.
     */
    public d.e.b.a.a.i bannerView, bannerViewAlt;
    /**
     * These ids start at AppConfig.interstitialId. A load failure while a field still equals that
     * id switches it to AppConfig.interstitialBackupId and retries; a failure with any other value
     * moves on to the next link. Nothing in this class switches them back, so later calls on this
     * controller start from the backup id.
     */
    public String primaryAdUnitId = AppConfig.interstitialId, secondaryAdUnitId = AppConfig.interstitialId,
            exitAdUnitId = AppConfig.interstitialId, loadingAdUnitId = AppConfig.interstitialId;
    /**
     * splashAdUnitId and startAdUnitId follow the same one-switch rule, and the two banner ids
     * switch from AppConfig.bannerId to AppConfig.bannerBackupId in the same way.
     */
    public String splashAdUnitId = AppConfig.interstitialId, startAdUnitId = AppConfig.interstitialId,
            bannerAdUnitId = AppConfig.bannerId, bannerFallbackAdUnitId = AppConfig.bannerId;
    /**
     * Only unifiedAdUnitId is switched, to AppConfig.nativeBackupId inside loadUnifiedNativeAd;
     * loadGoogleNativeAd reads nativeAdUnitId as it stands.
     */
    public String nativeAdUnitId = AppConfig.nativeId, unifiedAdUnitId = AppConfig.nativeId;
    /**
     * Each is set to the loaded ad in its chain's b callback and cleared to null in its a
     * callback, so a non-null value is the last ad that loaded for that chain.
     */
    public d.e.b.a.a.a0.a_2 primaryAd, secondaryAd, splashAd;
    public d.e.b.a.a.a0.a_2 startAd, loadingAd, exitAd;
    /**
     * Frames looked up by id in the caller's view; the banner views are added to them as children.
     */
    public FrameLayout bannerFrame, bannerFrameAlt;

    /**
     * Shared by all full-screen chains: created non-cancelable with no title and a transparent
     * background, then dismissed by load callbacks and StartApp endings.
     * showInterstitialOrAppIntent is the one entry point that neither creates nor dismisses it.
     */
    public Dialog loadingDialog;

    /**
     * Kept so that callbacks and computeAdSize can read them after the starting call has returned;
     * computeAdSize reads bannerActivity, which both banner loaders set before calling it.
     */
    public Activity bannerActivity, unifiedActivity, nativeActivity;
    /**
     * nativeAnchorView with nativeContainerId locates where loadNativeAd's onAdLoaded inflates its
     * layout; unifiedAnchorView is searched for the result frame by the listener in
     * loadUnifiedNativeAd.
     */
    public View nativeAnchorView, unifiedAnchorView;
    public int nativeContainerId, unifiedContainerId;

    /**
     * facebookBannerView is the last link of loadBannerAdFallback, while facebookBanner is the
     * first link of loadFacebookBanner.
     */
    public com.facebook.ads.AdView facebookBannerView;
    public com.facebook.ads.AdView facebookBanner;
    /**
     * nativeAdView is the layout inflated for a com.facebook.ads native ad, and bannerLayoutAlt is
     * the container the fallback banner is added to.
     */
    public LinearLayout nativeAdView, nativeContainerAlt, bannerLayoutAlt;
    /**
     * Loaded by loadUnifiedNativeAd once both unit ids have failed; nativeAd below is the one
     * loadNativeAd loads and compares against in onAdLoaded.
     */
    public com.facebook.ads.NativeAd nativeAdAlt;
    public NativeAdLayout nativeAdLayout, nativeAdLayoutAlt;
    public com.facebook.ads.NativeAd nativeAd;
    /**
     * lastUnifiedAd is the most recent unified native ad; each new one calls h0 on the previous
     * one's a before replacing it.
     */
    public d.e.b.a.a.c0.b_2 lastUnifiedAd, unifiedAd;

    public LinearLayout facebookBannerLayout;

    /**
     * Shows the progress frame, builds a new banner view with bannerAdUnitId, sizes it through
     * computeAdSize, adds it to the frame_id frame and sends an empty request. container_id is not
     * read here; it is only passed on to the retry. The first failure switches to the backup id
     * and calls this method again with the same arguments, and a second failure reveals the
     * frame_error frame.
     */
    public void loadBannerAd(final Activity activity, final View view,
                             final int container_id, final int frame_id,
                             final int frame_progress, final int frame_error) {
        // Must come before computeAdSize, which reads the display through bannerActivity.
        bannerActivity = activity;
        LinearLayout progressFrame = view.findViewById(frame_progress);
        progressFrame.setVisibility(View.VISIBLE);
        // The callback given here is empty, and the request below is sent in the same call, so the
        // banner load does not wait on it.
        d.e.b.a.a.o.j(activity, new d.e.b.a.a.y.c_2() {
            @Override
            public void a(d.e.b.a.a.y.b_2 initializationStatus) {
            }
        });
        bannerFrame = view.findViewById(frame_id);
        bannerView = new d.e.b.a.a.i(activity);
        bannerView.setAdUnitId(bannerAdUnitId);
        bannerFrame.addView(bannerView);
        // A fresh builder with nothing set, so the request carries no extra options.
        d.e.b.a.a.f_2.a_2 builder = new d.e.b.a.a.f_2.a_2();
        final d.e.b.a.a.f_2 adRequest = new d.e.b.a.a.f_2(builder);
        d.e.b.a.a.g adSize = computeAdSize();
        bannerView.setAdSize(adSize);
        bannerView.a(adRequest);
        bannerView.setAdListener(new d.e.b.a.a.c_2() {

            @Override
            public void e() {
                View frame = view.findViewById(frame_id);
                frame.setVisibility(View.VISIBLE);
            }

            @Override
            public void b() {

            }

            @Override
            public void z() {

            }

            @Override
            public void f() {

            }

            @Override
            public void c(d.e.b.a.a.m adError) {
                if (bannerAdUnitId.equals(AppConfig.bannerId)) {
                    bannerAdUnitId = AppConfig.bannerBackupId;
                    loadBannerAd(activity, view, container_id, frame_id, frame_progress, frame_error);
                } else {
                    LinearLayout errorFrame = view.findViewById(frame_error);
                    errorFrame.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Same steps as loadBannerAd, but on the Alt fields and bannerFallbackAdUnitId. After the
     * backup id also fails, the chain does not show frame_error itself; it ends in a
     * com.facebook.ads banner instead.
     */
    public void loadBannerAdFallback(final Activity activity, final View view,
                                     final int container_id, final int frame_id,
                                     final int frame_progress, final int frame_error) {
        bannerActivity = activity;
        LinearLayout progressFrame = view.findViewById(frame_progress);
        progressFrame.setVisibility(View.VISIBLE);
        d.e.b.a.a.o.j(activity, new d.e.b.a.a.y.c_2() {
            @Override
            public void a(d.e.b.a.a.y.b_2 initializationStatus) {
            }
        });
        bannerFrameAlt = view.findViewById(frame_id);
        bannerViewAlt = new d.e.b.a.a.i(activity);
        bannerViewAlt.setAdUnitId(bannerFallbackAdUnitId);
        bannerFrameAlt.addView(bannerViewAlt);
        d.e.b.a.a.f_2.a_2 builder = new d.e.b.a.a.f_2.a_2();
        final d.e.b.a.a.f_2 adRequest = new d.e.b.a.a.f_2(builder);
        d.e.b.a.a.g adSize = computeAdSize();
        bannerViewAlt.setAdSize(adSize);
        bannerViewAlt.a(adRequest);
        bannerViewAlt.setAdListener(new d.e.b.a.a.c_2() {

            @Override
            public void e() {
                View frame = view.findViewById(frame_id);
                frame.setVisibility(View.VISIBLE);
            }

            @Override
            public void b() {

            }

            @Override
            public void z() {

            }

            @Override
            public void f() {

            }

            @Override
            public void c(d.e.b.a.a.m adError) {
                // First failure: switch to the backup id and rerun. Second failure: add a
                // com.facebook.ads banner, 50 dp high, to the container_id layout. Its
                // BannerAdListener receives this controller, the view and frame_error.
                if (bannerFallbackAdUnitId.equals(AppConfig.bannerId)) {
                    bannerFallbackAdUnitId = AppConfig.bannerBackupId;
                    loadBannerAdFallback(activity, view, container_id, frame_id, frame_progress, frame_error);
                } else {
                    facebookBannerView = new com.facebook.ads.AdView(activity, AppConfig.facebookBannerId,
                            com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    bannerLayoutAlt = view.findViewById(container_id);
                    bannerLayoutAlt.addView(facebookBannerView);
                    facebookBannerView.loadAd((AdView.AdViewLoadConfig) facebookBannerView.buildLoadAdConfig()
                            .withAdListener(new BannerAdListener(AdController.this, view, frame_error)));
                }
            }
        });
    }

    /**
     * Builds the banner size from the screen: the width comes from the default display in dp, and
     * the height from a ladder of width tiers clamped between 50 dp and 15% of the screen
     * dimension. When the resources cannot be read, it falls back to the preset size in the static
     * field i. It needs bannerActivity to be non-null, because the display is read from it before
     * the null checks run.
     */
    public final d.e.b.a.a.g computeAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = bannerActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The cast truncates: widthPixels 1080 at density 2.625 gives 411.43, so adWidth is 411.
        int adWidth = (int) (widthPixels / density);
        Context context = bannerActivity;
        // Screen size in dp along the anchor axis, -1 when it cannot be read.
        int screenSize;
        // screenSize stays -1 whenever the context, resources, display metrics or configuration is
        // null, and -1 selects the preset size below.
        if (context != null) {
            Resources resources = (context.getApplicationContext() != null
                    ? context.getApplicationContext() : context).getResources();
            if (resources != null) {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics != null) {
                    Configuration configuration = resources.getConfiguration();
                    if (configuration != null) {
                        int orientation = configuration.orientation;
                        if (orientation == orientation) {
                            // Pixels to dp, rounded: 2340 / 2.75 = 850.9, which gives 851.
                            screenSize = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                        } else {
                            screenSize = Math.round(displayMetrics.widthPixels / displayMetrics.density);
                        }
                    } else {
                        screenSize = -1;
                    }
                } else {
                    screenSize = -1;
                }
            } else {
                screenSize = -1;
            }
        } else {
            screenSize = -1;
        }
        d.e.b.a.a.g adSize;
        // -1 can only come from the null checks above; a real measurement is a positive dp count.
        if (screenSize == -1) {
            adSize = d.e.b.a.a.g.i;
        } else {
            // The cap is 15% of the screen dimension, never above 90: 851 dp gives round(127.65) =
            // 128, which is capped to 90, while 400 dp gives 60.
            int maxHeight = Math.min(90, Math.round(screenSize * 0.15F));
            int adHeight;
            // Wide tiers scale to the 728x90 and 468x60 aspect ratios, the narrowest tier to
            // 320x50, and the two gaps between them use fixed heights of 81 and 68. Example: 700
            // gives round(700 / 728 * 90) = 87, and 411 falls to the last tier with round(64.22) =
            // 64.
            if (adWidth > 655) {
                adHeight = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                adHeight = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                adHeight = Math.round(adWidth / 320.0F * 50.0F);
            }
            // The 50 floor is applied after the cap, so it wins when the cap is lower. Screen 300
            // dp gives a cap of 45, and the result is 50. Screen 851 with width 411 keeps 64.
            adHeight = Math.max(Math.min(adHeight, maxHeight), 50);
            adSize = new d.e.b.a.a.g(adWidth, adHeight);
        }
        adSize.n = true;
        return adSize;
    }

    /**
     * Static, and it reads adController.nativeActivity and nativeAdUnitId rather than its activity
     * parameter, so nativeActivity must already be set. loadNativeAd sets it before the error that
     * leads here. The activity, view and ids are handed to AdLoadCallback, and layout_id is also
     * given to GoogleNativeListener.
     */
    public static void loadGoogleNativeAd(AdController adController, final Activity activity, final View view,
                                          final int container_id, final int layout_id, final int frame_error) {
        d.e.b.a.a.o.f(adController.nativeActivity, "context cannot be null");
        on clientFactory = qn.a.c;
        x10 adapterFactory = new x10();
        clientFactory.getClass();
        ho loaderBuilder = (ho) new ln(clientFactory, adController.nativeActivity, adController.nativeAdUnitId,
                adapterFactory).d(adController.nativeActivity, false);
        // Each setup step catches its own RemoteException and only logs it, so a failed listener
        // registration does not stop the loader from being built and the request from being sent.
        try {
            loaderBuilder.U3(new d50(new GoogleNativeListener(adController, layout_id)));
        } catch (RemoteException e) {
            d.e.b.a.b.l.d_2.i2("Failed to add google native ad listener", e);
        }
        try {
            loaderBuilder.v1(new km(new AdLoadCallback(adController, activity, view, container_id,
                    layout_id, frame_error)));
        } catch (RemoteException e) {
            d.e.b.a.b.l.d_2.i2("Failed to set AdListener.", e);
        }
        d.e.b.a.a.e_2 adLoader;
        // If building throws, a replacement constructed from new nq(new oq()) is used, so the
        // request step below always has an adLoader to work on.
        try {
            adLoader = new d.e.b.a.a.e_2(adController.nativeActivity, loaderBuilder.b(), rm.a);
        } catch (RemoteException e) {
            d.e.b.a.b.l.d_2.Y1("Failed to build AdLoader.", e);
            adLoader =
                    new d.e.b.a.a.e_2(adController.nativeActivity, new nq(new oq()), rm.a);
        }
        aq requestBuilder = new aq();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        bq adRequest2 = new bq(requestBuilder);
        try {
            adLoader.c.B(adLoader.a.a(adLoader.b, adRequest2));
        } catch (RemoteException e) {
            d.e.b.a.b.l.d_2.Y1("Failed to load ad.", e);
        }
    }


    /**
     * Load Ads
     */

    public void showInterstitialAndFinish(final Activity activity) {
        finishInterstitial = new InterstitialAd(activity, AppConfig.facebookInterstitialId);
        finishInterstitial.loadAd(finishInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                activity.finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                finishWithStartApp(activity);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loadingDialog.dismiss();
                finishInterstitial.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
    }

    /**
     * Ending of the finish chains. The dialog is dismissed first and the activity is finished
     * before StartAppAd.showAd is called with that same activity as its context.
     */
    public void finishWithStartApp(Activity activity) {
        loadingDialog.dismiss();
        activity.finish();
        StartAppAd.showAd(activity);
    }

    /**
     * Second link of showLoadingInterstitial. It creates no dialog and relies on the one already
     * showing. The host is built with a null intent because this chain only finishes.
     */
    public void loadExitAd(final Activity activity) {
        d.e.b.a.a.f_2.a_2 requestBuilder = new d.e.b.a.a.f_2.a_2();
        d.e.b.a.a.f_2 adRequest = new d.e.b.a.a.f_2(requestBuilder);
        d.e.b.a.a.a0.a_2.a(activity, exitAdUnitId, adRequest,
                new FinishHost(activity, null) {
                    @Override
                    public void a(d.e.b.a.a.m loadAdError) {
                        Log.i("TAG:", loadAdError.b);
                        exitAd = null;
                        if (AppConfig.interstitialId.isEmpty() && AppConfig.interstitialBackupId.isEmpty()) {
                            finishWithStartApp(activity);
                        } else if (exitAdUnitId.equals(AppConfig.interstitialId)) {
                            exitAdUnitId = AppConfig.interstitialBackupId;
                            loadExitAd(activity);
                        } else {
                            finishWithStartApp(activity);
                        }
                    }

                    @Override
                    public void b(Object ad) {
                        exitAd = (d.e.b.a.a.a0.a_2) ad;
                        loadingDialog.dismiss();
                        exitAd.d(activity);
                        exitAd.b(new FinishAdCallback(this));
                    }
                });
    }

    /**
     * The dialog is created only while loadingAdUnitId still equals the primary id, so the retry
     * with the backup id reuses the dialog already showing instead of stacking a second one. Once
     * the field has been switched, later calls show no dialog of their own.
     */
    public void showLoadingAd(final Activity activity) {
        if (loadingAdUnitId.equals(AppConfig.interstitialId)) {
            Log.e("cccc", "aaaa");
            loadingDialog = new Dialog(activity, R.style.Custom);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.loading_layout);
            loadingDialog.show();
        }
        d.e.b.a.a.f_2.a_2 requestBuilder = new d.e.b.a.a.f_2.a_2();
        d.e.b.a.a.f_2 adRequest = new d.e.b.a.a.f_2(requestBuilder);
        d.e.b.a.a.a0.a_2.a(activity, loadingAdUnitId, adRequest,
                new NextHost(activity, null) {
                    @Override
                    public void a(d.e.b.a.a.m loadAdError) {
                        // Same rule as in loadExitAd: a retry with the backup id, then a
                        // fall-through to showInterstitialAndFinish, which dismisses this chain's
                        // dialog when it loads or errors.
                        Log.i("TAG:", loadAdError.b);
                        loadingAd = null;
                        if (AppConfig.interstitialId.isEmpty() && AppConfig.interstitialBackupId.isEmpty()) {
                            showInterstitialAndFinish(activity);
                        } else if (loadingAdUnitId.equals(AppConfig.interstitialId)) {
                            loadingAdUnitId = AppConfig.interstitialBackupId;
                            showLoadingAd(activity);
                        } else {
                            showInterstitialAndFinish(activity);
                        }
                    }

                    @Override
                    public void b(Object ad) {
                        // The NextHost was built with a null intent, so NextAdCallback has no next
                        // activity to read from it.
                        loadingAd = (d.e.b.a.a.a0.a_2) ad;
                        loadingDialog.dismiss();
                        loadingAd.d(activity);
                        loadingAd.b(new NextAdCallback(this));
                    }
                });
    }

    /**
     * Entry point of the exit chain: show the dialog, try a com.facebook.ads interstitial, then
     * move to loadExitAd on error. Closing the interstitial finishes the activity.
     */
    public void showLoadingInterstitial(final Activity activity) {
        loadingDialog = new Dialog(activity, R.style.Custom);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loading_layout);
        loadingDialog.show();

        loadingFinishInterstitial = new InterstitialAd(activity, AppConfig.facebookInterstitialId);
        loadingFinishInterstitial.loadAd(loadingFinishInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                activity.finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadExitAd(activity);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loadingDialog.dismiss();
                loadingFinishInterstitial.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
    }

    /**
     * Second link of showLoadingInterstitialAndLaunch. It creates no dialog, and both of its
     * failure endings go to dismissStartActivityAndFinish.
     */
    public void loadSplashAd(final Activity activity, final Intent intent) {
        d.e.b.a.a.f_2.a_2 requestBuilder = new d.e.b.a.a.f_2.a_2();
        d.e.b.a.a.f_2 adRequest = new d.e.b.a.a.f_2(requestBuilder);
        d.e.b.a.a.a0.a_2.a(activity, splashAdUnitId, adRequest,
                new IntentHost(activity, intent) {
                    @Override
                    public void a(d.e.b.a.a.m loadAdError) {
                        Log.i("TAG:", loadAdError.b);
                        splashAd = null;
                        if (AppConfig.interstitialId.isEmpty() && AppConfig.interstitialBackupId.isEmpty()) {
                            dismissStartActivityAndFinish(activity, intent);
                        } else if (splashAdUnitId.equals(AppConfig.interstitialId)) {
                            splashAdUnitId = AppConfig.interstitialBackupId;
                            loadSplashAd(activity, intent);
                        } else {
                            dismissStartActivityAndFinish(activity, intent);
                        }
                    }

                    @Override
                    public void b(Object ad) {
                        splashAd = (d.e.b.a.a.a0.a_2) ad;
                        loadingDialog.dismiss();
                        splashAd.d(activity);
                        splashAd.b(new IntentAdCallback(this));
                    }
                });
    }

    /**
     * Banner chain that starts with a 50-dp com.facebook.ads banner in container_id; on error it
     * runs loadBannerAd with the same arguments. The success callback is empty, so nothing here
     * reveals a frame.
     */
    public void loadFacebookBanner(final Activity activity, final View view,
                                   final int container_id, final int frame_id,
                                   final int frame_progress, final int frame_error) {
        facebookBanner = new com.facebook.ads.AdView(activity, AppConfig.facebookBannerId,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        facebookBannerLayout = view.findViewById(container_id);
        facebookBannerLayout.addView(facebookBanner);
        facebookBanner.loadAd((AdView.AdViewLoadConfig) facebookBanner.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                loadBannerAd(activity, view, container_id, frame_id, frame_progress, frame_error);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }));
    }

    /**
     * Entry point of the chain that ends in loadPrimaryAd. Closing the interstitial starts the
     * intent but leaves the current activity open, unlike the launch chains that also call
     * finish().
     */
    public void showLoadingInterstitialAndStart(final Activity activity, final Intent intent) {
        loadingDialog = new Dialog(activity, R.style.Custom);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loading_layout);
        loadingDialog.show();

        dialogInterstitial = new InterstitialAd(activity, AppConfig.facebookInterstitialId);
        dialogInterstitial.loadAd(dialogInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                activity.startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadPrimaryAd(activity, intent);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loadingDialog.dismiss();
                dialogInterstitial.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
    }

    /**
     * Ending of the launch chains: dismiss the dialog, start the next activity, finish this one,
     * then show the StartApp ad with this activity as context.
     */
    public void dismissStartActivityAndFinish(Activity activity, Intent intent) {
        loadingDialog.dismiss();
        activity.startActivity(intent);
        activity.finish();
        StartAppAd.showAd(activity);
    }

    /**
     * Entry point whose dialog follows the same primary-id rule as showLoadingAd. The first
     * failure retries with the backup id, and the second moves to showInterstitialLaunch.
     */
    public void showSplashDialogAndLoad(Activity activity, Intent intent) {
        if (startAdUnitId.equals(AppConfig.interstitialId)) {
            loadingDialog = new Dialog(activity, R.style.Custom);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.loading_layout);
            loadingDialog.show();
        }

        d.e.b.a.a.f_2.a_2 requestBuilder = new d.e.b.a.a.f_2.a_2();
        d.e.b.a.a.f_2 adRequest = new d.e.b.a.a.f_2(requestBuilder);
        d.e.b.a.a.a0.a_2.a(activity, startAdUnitId, adRequest,
                new FinishIntentHost(activity, intent) {
                    @Override
                    public void a(d.e.b.a.a.m loadAdError) {
                        Log.i("TAG:", loadAdError.b);
                        startAd = null;
                        if (AppConfig.interstitialId.isEmpty() && AppConfig.interstitialBackupId.isEmpty()) {
                            showInterstitialLaunch(activity, intent);
                        } else if (startAdUnitId.equals(AppConfig.interstitialId)) {
                            startAdUnitId = AppConfig.interstitialBackupId;
                            showSplashDialogAndLoad(activity, intent);
                        } else {
                            showInterstitialLaunch(activity, intent);
                        }
                    }

                    // FinishIntentAdCallback receives this host, which carries both the activity
                    // and the intent it needs.
                    @Override
                    public void b(Object ad) {
                        startAd = (d.e.b.a.a.a0.a_2) ad;
                        loadingDialog.dismiss();
                        startAd.d(activity);
                        startAd.b(new FinishIntentAdCallback(this));
                    }
                });
    }

    /**
     * Last full-screen link of showSplashDialogAndLoad. Closing the interstitial starts the intent
     * and finishes the activity; an error goes to dismissStartActivityAndFinish.
     */
    public void showInterstitialLaunch(final Activity activity, final Intent intent) {
        launchFinishInterstitial = new InterstitialAd(activity, AppConfig.facebookInterstitialId);
        launchFinishInterstitial.loadAd(launchFinishInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                dismissStartActivityAndFinish(activity, intent);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loadingDialog.dismiss();
                launchFinishInterstitial.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
    }

    /**
     * Entry point that shows the dialog, tries a com.facebook.ads interstitial and falls to
     * loadSplashAd on error. Closing the interstitial starts the intent and finishes the activity.
     */
    public void showLoadingInterstitialAndLaunch(final Activity activity, final Intent intent) {
        loadingDialog = new Dialog(activity, R.style.Custom);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loading_layout);
        loadingDialog.show();

        loadingLaunchInterstitial = new InterstitialAd(activity, AppConfig.facebookInterstitialId);
        loadingLaunchInterstitial.loadAd(loadingLaunchInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadSplashAd(activity, intent);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loadingDialog.dismiss();
                loadingLaunchInterstitial.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
    }

    /**
     * Second link of showLoadingInterstitialAndStart. It creates no dialog, and after both ids
     * fail it ends in startActivityWithStartApp, which keeps the current activity.
     */
    public void loadPrimaryAd(final Activity activity, final Intent intent) {
        d.e.b.a.a.f_2.a_2 requestBuilder = new d.e.b.a.a.f_2.a_2();
        d.e.b.a.a.f_2 adRequest = new d.e.b.a.a.f_2(requestBuilder);
        d.e.b.a.a.a0.a_2.a(activity, primaryAdUnitId, adRequest,
                new StartIntentHost(activity, intent) {
                    @Override
                    public void a(d.e.b.a.a.m loadAdError) {
                        Log.i("TAG:", loadAdError.b);
                        primaryAd = null;
                        if (AppConfig.interstitialId.isEmpty() && AppConfig.interstitialBackupId.isEmpty()) {
                            startActivityWithStartApp(activity, intent);
                        } else if (primaryAdUnitId.equals(AppConfig.interstitialId)) {
                            primaryAdUnitId = AppConfig.interstitialBackupId;
                            loadPrimaryAd(activity, intent);
                        } else {
                            startActivityWithStartApp(activity, intent);
                        }
                    }

                    @Override
                    public void b(Object ad) {
                        primaryAd = (d.e.b.a.a.a0.a_2) ad;
                        loadingDialog.dismiss();
                        primaryAd.d(activity);
                        primaryAd.b(new StartIntentAdCallback(this));
                    }
                });

    }

    /**
     * Like dismissStartActivityAndFinish but without finish(), so the user can come back to this
     * activity.
     */
    public void startActivityWithStartApp(Activity activity, Intent intent) {
        loadingDialog.dismiss();
        activity.startActivity(intent);
        StartAppAd.showAd(activity);
    }

    /**
     * The one full-screen entry point with no dialog, and its onAdLoaded dismisses nothing. An
     * error hands the intent to App.appOpenManager.showAdThenStart, which takes no activity.
     */
    public void showInterstitialOrAppIntent(final Activity activity, final Intent intent) {
        appIntentInterstitial = new InterstitialAd(activity, AppConfig.facebookInterstitialId);
        appIntentInterstitial.loadAd(appIntentInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                activity.startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                showAppIntent(intent);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                appIntentInterstitial.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
    }

    private void showAppIntent(Intent intent) {
        App.appOpenManager.showAdThenStart(intent);
    }

    /**
     * Last full-screen link of loadSecondaryAd. Closing the interstitial starts the intent and
     * keeps this activity; an error goes to startActivityWithStartApp.
     */
    public void showInterstitialAndLaunch(final Activity activity, final Intent intent) {
        launchInterstitial = new InterstitialAd(activity, AppConfig.facebookInterstitialId);
        launchInterstitial.loadAd(launchInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                activity.startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                startActivityWithStartApp(activity, intent);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loadingDialog.dismiss();
                launchInterstitial.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
    }

    /**
     * Same shape as showLoadingAd with its own id field: a dialog while the id is primary, one
     * retry with the backup id, then showInterstitialAndLaunch.
     */
    public void loadSecondaryAd(final Activity activity, final Intent intent) {
        if (secondaryAdUnitId.equals(AppConfig.interstitialId)) {
            loadingDialog = new Dialog(activity, R.style.Custom);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.loading_layout);
            loadingDialog.show();
        }
        d.e.b.a.a.f_2.a_2 requestBuilder = new d.e.b.a.a.f_2.a_2();
        d.e.b.a.a.f_2 adRequest = new d.e.b.a.a.f_2(requestBuilder);
        d.e.b.a.a.a0.a_2.a(activity, secondaryAdUnitId, adRequest,
                new ActivityHost(activity, intent) {
                    @Override
                    public void a(d.e.b.a.a.m loadAdError) {
                        Log.i("TAG:", loadAdError.b);
                        secondaryAd = null;
                        if (AppConfig.interstitialId.isEmpty() && AppConfig.interstitialBackupId.isEmpty()) {
                            showInterstitialAndLaunch(activity, intent);
                        } else if (secondaryAdUnitId.equals(AppConfig.interstitialId)) {
                            secondaryAdUnitId = AppConfig.interstitialBackupId;
                            loadSecondaryAd(activity, intent);
                        } else {
                            showInterstitialAndLaunch(activity, intent);
                        }
                    }

                    @Override
                    public void b(Object ad) {
                        secondaryAd = (d.e.b.a.a.a0.a_2) ad;
                        loadingDialog.dismiss();
                        secondaryAd.d(activity);
                        secondaryAd.b(new ActivityAdCallback(this));
                    }
                });
    }

    /**
     * Saves the activity, view and container id first, because the listeners read them from the
     * fields after this call returns. The unified native listener receives each loaded ad, and the
     * error listener either retries with the backup id or falls to a com.facebook.ads native ad.
     */
    public void loadUnifiedNativeAd(final Activity activity, final View view,
                                    final int container_id, final int result_id, final int frame_error) {
        unifiedActivity = activity;
        unifiedAnchorView = view;
        unifiedContainerId = container_id;
        d.e.b.a.a.o.f(activity, "context cannot be null");
        on clientFactory = qn.a.c;
        x10 adapterFactory = new x10();
        clientFactory.getClass();
        ho loaderBuilder = (ho) new ln(clientFactory, activity, unifiedAdUnitId, adapterFactory).d(activity, false);
        try {
            loaderBuilder.U3(new d50(new d.e.b.a.a.c0.b_2.c_2() {
                @Override
                public void a(d.e.b.a.a.c0.b_2 unifiedNativeAd) {
                    // Before the new ad is stored, h0 is called on the previous ad's a, so
                    // lastUnifiedAd holds only the newest ad; a RemoteException there is logged
                    // and the new ad is still shown.
                    if (lastUnifiedAd != null) {
                        c50 previousAd = ((c50) lastUnifiedAd);
                        try {
                            previousAd.a.h0();
                        } catch (RemoteException e) {
                            d.e.b.a.b.l.d_2.Y1("", e);
                        }
                    }
                    lastUnifiedAd = unifiedNativeAd;
                    LinearLayout frameLayout =
                            unifiedAnchorView.findViewById(result_id);
                    // Inflated with no parent, and the contents of the result_id frame are removed
                    // just before the view is added, so the frame ends up holding a single ad
                    // view.
                    NativeAdView adView = (NativeAdView) unifiedActivity.getLayoutInflater()
                            .inflate(R.layout.ad_unified, null);
                    AdController.this.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            }));
        } catch (RemoteException e) {
            d.e.b.a.b.l.d_2.i2("Failed to add google native ad listener", e);
        }
        try {
            loaderBuilder.v1(new km(new d.e.b.a.a.c_2() {

                @Override
                public void b() {

                }

                @Override
                public void e() {

                }

                @Override
                public void c(d.e.b.a.a.m error) {
                    // Trace: the first error finds the primary native id, switches to
                    // nativeBackupId and reruns with the same arguments; the next error loads a
                    // com.facebook.ads native ad whose NativeAdLoadListener receives this
                    // controller and frame_error.
                    if (unifiedAdUnitId.equals(AppConfig.nativeId)) {
                        unifiedAdUnitId = AppConfig.nativeBackupId;
                        loadUnifiedNativeAd(activity, view, container_id, result_id, frame_error);
                    } else {
                        // The same values are stored again here, since the retry may have been
                        // started from different arguments than the ones these fields last held.
                        unifiedActivity = activity;
                        unifiedAnchorView = view;
                        unifiedContainerId = container_id;
                        NativeAd ad = new NativeAd(activity, AppConfig.facebookNativeId);
                        nativeAdAlt = ad;
                        ad.loadAd((NativeAdBase.NativeLoadAdConfig) ad.buildLoadAdConfig()
                                .withAdListener(new NativeAdLoadListener(AdController.this, frame_error)));
                    }
                }
            }));
        } catch (RemoteException e) {
            d.e.b.a.b.l.d_2.i2("Failed to set AdListener.", e);
        }
        d.e.b.a.a.e_2 adLoader;
        try {
            adLoader = new d.e.b.a.a.e_2(activity, loaderBuilder.b(), rm.a);
        } catch (RemoteException e) {
            d.e.b.a.b.l.d_2.Y1("Failed to build AdLoader.", e);
            adLoader = new d.e.b.a.a.e_2(activity, new nq(new oq()), rm.a);
        }
        aq requestBuilder = new aq();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        bq adRequest2 = new bq(requestBuilder);
        try {
            adLoader.c.B(adLoader.a.a(adLoader.b, adRequest2));
        } catch (RemoteException e) {
            d.e.b.a.b.l.d_2.Y1("Failed to load ad.", e);
        }
    }

    /**
     * Binds each asset slot of the NativeAdView to a child found by id, then fills or hides each
     * slot from the ad. setNativeAd is called last, after every slot has been bound.
     */
    void populateUnifiedNativeAdView(d.e.b.a.a.c0.b_2 nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is read through c50's a inside a try; on RemoteException headline stays
        // null and the text is set to null.
        TextView headlineView = (TextView) adView.getHeadlineView();
        c50 nativeAdImpl = (c50) nativeAd;
        String headline = null;
        try {
            headline = nativeAdImpl.a.b();
        } catch (RemoteException e) {
            d.e.b.a.b.l.d_2.Y1("", e);
        }
        headlineView.setText(headline);

        // Optional assets are hidden when the ad does not provide them.
        if (((c50) nativeAd).b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        // The icon check reads the c field of c50 and takes its drawable from the b of that field.
        if (((c50) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.d() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.d());
        }

        if (nativeAd.f() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.f());
        }

        // e() is read twice, once to test it and once to convert it with floatValue for the
        // rating.
        if (nativeAd.e() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.e().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Loads a com.facebook.ads native ad and, on success, inflates native_layout into the
     * container. On error it calls loadGoogleNativeAd, which reads nativeActivity; that field is
     * set at the top of this method.
     */
    public void loadNativeAd(final Activity activity, final View view,
                             final int container_id, final int layout_id, final int frame_error) {
        nativeActivity = activity;
        nativeAnchorView = view;
        nativeContainerId = container_id;
        nativeAd = new com.facebook.ads.NativeAd(activity, AppConfig.facebookNativeId);
        nativeAd.loadAd((NativeAdBase.NativeLoadAdConfig) nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {

            // The fallback starts before the error is logged, so the log line still runs after the
            // next load has been started.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                loadGoogleNativeAd(AdController.this, activity, view, container_id, layout_id, frame_error);
                Log.e("TAG:", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Unregister last ad
                nativeAd.unregisterView();

                // Add the Ad view into the ad container.
                nativeAdLayout = nativeAnchorView.findViewById(nativeContainerId);
                LayoutInflater inflater = LayoutInflater.from(nativeActivity);
                // Inflated with attachToRoot false so the container's layout params are applied,
                // then added explicitly on the next line.
                nativeAdView = (LinearLayout) inflater.inflate(
                        R.layout.native_layout, nativeAdLayout, false);
                nativeAdLayout.addView(nativeAdView);

                // Add the AdOptionsView
                LinearLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
                // The options view is placed at index 0 after the container is emptied, so it
                // stays the only and first child.
                AdOptionsView adOptionsView = new AdOptionsView(nativeActivity, nativeAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                com.facebook.ads.MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // The button is hidden when the ad has no call to action, but its text is still
                // set from getAdCallToAction.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ?
                        View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(
                        nativeAdView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("TAG:", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("TAG:", "Native ad impression logged!");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("TAG:", "Native ad finished downloading all assets.");
            }
        }));
    }

    /**
     * The load callback of a full-screen chain; the ad callback it hands on reads this chain's
     * controller, activity and intent (null for the chains that only finish).
     */
    public abstract class ChainHost extends d.e.b.a.a.a0.b_2 {
        /**
         * Captured from the enclosing controller so that the ad callbacks built from a host can
         * reach the controller through it.
         */
        public final AdController controller = AdController.this;
        public final Activity activity;
        public final Intent intent;

        ChainHost(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }
    }

    /**
     * Adds no members; used by loadSecondaryAd and handed on to ActivityAdCallback.
     */
    public abstract class ActivityHost extends ChainHost {
        ActivityHost(Activity activity, Intent intent) {
            super(activity, intent);
        }
    }

    /**
     * Adds no members; used by loadExitAd with a null intent and handed on to FinishAdCallback.
     */
    public abstract class FinishHost extends ChainHost {
        FinishHost(Activity activity, Intent intent) {
            super(activity, intent);
        }
    }

    /**
     * Adds no members; used by showSplashDialogAndLoad and handed on to FinishIntentAdCallback.
     */
    public abstract class FinishIntentHost extends ChainHost {
        FinishIntentHost(Activity activity, Intent intent) {
            super(activity, intent);
        }
    }

    /**
     * Adds no members; used by loadSplashAd and handed on to IntentAdCallback.
     */
    public abstract class IntentHost extends ChainHost {
        IntentHost(Activity activity, Intent intent) {
            super(activity, intent);
        }
    }

    /**
     * Adds no members; used by showLoadingAd with a null intent and handed on to NextAdCallback.
     */
    public abstract class NextHost extends ChainHost {
        NextHost(Activity activity, Intent intent) {
            super(activity, intent);
        }
    }

    /**
     * Adds no members; used by loadPrimaryAd and handed on to StartIntentAdCallback.
     */
    public abstract class StartIntentHost extends ChainHost {
        StartIntentHost(Activity activity, Intent intent) {
            super(activity, intent);
        }
    }
}
