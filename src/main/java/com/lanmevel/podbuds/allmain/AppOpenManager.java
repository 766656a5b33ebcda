/*
 * Loads and shows full-screen app-open ads and, in one mode, holds a navigation intent until the
 * ad closes. Activity callbacks keep currentActivity pointing at the screen an ad is shown on, and
 * the process ON_START event calls showAdIfAvailable. The static lastSource names the ad id to
 * load: an empty value means none is chosen, the show methods turn it into primarySource, and a
 * failure on primarySource switches it to secondarySource and retries. The cached ad, its load
 * time and the static isShowingAd and skipNextAd flags are shared by the plain path and the intent
 * path.
 */
package com.lanmevel.podbuds.allmain;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AppConfig;
import d.e.b.a.a.f_2;
import d.e.b.a.a.l;
import d.e.b.a.a.m;
import d.e.b.a.a.v.a_2;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Ad id for the next load; "" means none is chosen yet, and ExitActivity6 sets it back to ""
     * when the user leaves.
     */
    public static String lastSource = "";
    public final App application;
    public a_2 appOpenAd = null;
    public a_2.a_3 loadCallback;
    public Activity currentActivity;
    /**
     * Epoch milliseconds of the last successful load, which isAdAvailable checks against the
     * four-hour limit.
     */
    public long loadTime = 0;
    public static boolean isShowingAd = false;
    /**
     * Set after an ad is dismissed so the reload that follows only caches the next ad instead of
     * showing it at once; cleared when that reload succeeds or its failure ends the chain.
     */
    public static Boolean skipNextAd = false;

    public AppOpenManager(App application) {
        this.application = application;
        // Activity callbacks keep currentActivity up to date, and the process observer delivers
        // onStart whenever the app as a whole comes to the foreground.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }
        // The callback is kept in a field; on success it stores the ad and either shows it at once
        // or, after a dismissal, only caches it.
        loadCallback = new a_2.a_3() {
            @Override
            public void b(Object loaded) {
                appOpenAd = (a_2) loaded;
                loadTime = (new Date()).getTime();
                if (!skipNextAd) {
                    showAdIfAvailable();
                }
                skipNextAd = false;
            }
            @Override
            public void a(m loadAdError) {
                // On a failure from primarySource, with at least one id configured, the source
                // switches to secondarySource; showAdIfAvailable then finds no ad and calls loadAd
                // again for that id. A failure on any other id ends the chain and clears
                // skipNextAd.
                if ((!(AppConfig.primarySource.isEmpty() && AppConfig.secondarySource.isEmpty())) && lastSource.equals(AppConfig.primarySource)) {
                    if (AppConfig.secondarySource != null) {
                        lastSource = AppConfig.secondarySource;
                        showAdIfAvailable();
                    }
                } else {
                    skipNextAd = false;
                }
                loadAdError.toString();
            }
        };
        f_2.a_2 builder = new f_2.a_2();
        f_2 request = new f_2(builder);
        a_2.a(application,lastSource,request,1,loadCallback);
    }
    public void loadAndShowAd(final Intent intent) {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }
        // Same load as loadAd, but on success the ad is shown before the held intent is started.
        loadCallback = new a_2.a_3() {
            @Override
            public void b(Object loaded) {
                appOpenAd = (a_2) loaded;
                loadTime = (new Date()).getTime();
                if (!skipNextAd) {
                    showAdThenStart(intent);
                }
                skipNextAd = false;
            }
            @Override
            public void a(m loadAdError) {
                // After a dismissal skipNextAd is true and the failure is ignored, because
                // navigation has already happened. Otherwise, with no ids configured or after any
                // failure not on primarySource, the current activity starts the intent and
                // finishes; only a failure on primarySource retries with secondarySource.
                if (!skipNextAd) {
                    if (AppConfig.primarySource.isEmpty() && AppConfig.secondarySource.isEmpty()) {
                        currentActivity.startActivity(intent);
                        currentActivity.finish();
                    }
                    else if (lastSource.equals(AppConfig.primarySource)) {
                        if (AppConfig.secondarySource != null) {
                            lastSource = AppConfig.secondarySource;
                            showAdThenStart(intent);
                        }
                        else {
                            currentActivity.startActivity(intent);
                            currentActivity.finish();
                        }
                    }
                    else {
                        currentActivity.startActivity(intent);
                        currentActivity.finish();
                    }
                }
                skipNextAd = false;
                loadAdError.toString();
            }
        };
        f_2.a_2 builder = new f_2.a_2();
        f_2 request = new f_2(builder);
        a_2.a(application,lastSource,request,1,loadCallback);
    }

    public boolean isAdAvailable() {
        // An ad counts as usable for four hours after loading.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < (4 * DateUtils.HOUR_IN_MILLIS);
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // lastSource is compared by reference here; the "" literals assigned in these files are
        // one interned string, so once ExitActivity6 clears it, no ad is shown when the app comes
        // back to the foreground.
        if (lastSource != "") {
            showAdIfAvailable();
        }
        Log.d("AppOpenManager", "onStart");
    }
    public void showAdIfAvailable() {
        // An empty source becomes primarySource, while a source already switched to
        // secondarySource is kept, so the fallback goes on using it.
        if (lastSource.equals(AppConfig.primarySource)) {
            lastSource = AppConfig.primarySource;
        }
        else if (lastSource.equals("")) {
            lastSource = AppConfig.primarySource;
        }
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            l fullScreenContentCallback =
                    new l() {
                        @Override
                        public void a() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            skipNextAd = true;
                            loadAd();
                        }
                        @Override
                        public void b(d.e.b.a.a.a_2 adError) {
                            // The ad that failed to show is dropped, so the fallback loads anew.
                            appOpenAd = null;
                            if ((!(AppConfig.primarySource.isEmpty() && AppConfig.secondarySource.isEmpty())) && lastSource.equals(AppConfig.primarySource)) {
                                if (AppConfig.secondarySource != null) {
                                    lastSource = AppConfig.secondarySource;
                                    showAdIfAvailable();
                                }
                            }
                            adError.toString();
                        }
                        @Override
                        public void c() {
                            // Marks the ad as on screen, so an onStart that arrives while it is up
                            // does not show a second one.
                            isShowingAd = true;
                        }
                    };
            // The callback is set before the show call, so the shown, dismissed and failed events
            // all reach it.
            appOpenAd.b(fullScreenContentCallback);
            // Shows the ad on whichever activity was last started or resumed; currentActivity is
            // null after that activity is destroyed.
            appOpenAd.c(currentActivity);
        }
        else {
            Log.d("AppOpenManager", "Can not show ad.");
            // With no fresh ad this loads one, and the load callback shows it; if an ad is on
            // screen and the cached one is still fresh, loadAd returns at once.
            loadAd();
        }
    }
    public void showAdThenStart(final Intent intent) {
        if (lastSource.equals(AppConfig.primarySource)) {
            lastSource = AppConfig.primarySource;
        }
        else if (lastSource.equals("")) {
            lastSource = AppConfig.primarySource;
        }
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            l fullScreenContentCallback =
                    new l() {
                        @Override
                        public void a() {
                            // The held intent is started, and this activity finished, only once
                            // the ad closes; the reload that follows has skipNextAd set, so its
                            // callbacks neither show an ad nor navigate again.
                            currentActivity.startActivity(intent);
                            currentActivity.finish();
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            skipNextAd = true;
                            loadAndShowAd(intent);
                        }
                        @Override
                        public void b(d.e.b.a.a.a_2 adError) {
                            // The ad that failed to show is dropped, so the fallback loads anew.
                            appOpenAd = null;
                            // Routes the same way as a load failure: each branch either retries on
                            // secondarySource or starts the intent and finishes the current
                            // activity.
                            if (AppConfig.primarySource.isEmpty() && AppConfig.secondarySource.isEmpty()) {
                                currentActivity.startActivity(intent);
                                currentActivity.finish();
                                adError.toString();
                            }
                            else if (lastSource.equals(AppConfig.primarySource)) {
                                if (AppConfig.secondarySource != null) {
                                    lastSource = AppConfig.secondarySource;
                                    showAdThenStart(intent);
                                }
                                else {
                                    currentActivity.startActivity(intent);
                                    currentActivity.finish();
                                    adError.toString();
                                }
                            }
                            else {
                                currentActivity.startActivity(intent);
                                currentActivity.finish();
                                adError.toString();
                            }
                        }
                        @Override
                        public void c() {
                            isShowingAd = true;
                        }
                    };
            appOpenAd.b(fullScreenContentCallback);
            appOpenAd.c(currentActivity);
        }
        else {
            Log.e("LOG_TAG", "Can not show ad.");
            // If an ad is already on screen while the cached one is still fresh, loadAndShowAd
            // returns at once and the intent is not started from here.
            loadAndShowAd(intent);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both the started and the resumed callbacks update the reference, so it follows whichever
        // screen last came to the front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference only when the current activity is destroyed; a screen that finishes
        // after starting another leaves the new one current.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }
    @Override
    public void onActivityStopped(Activity activity) {
    }
    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}
