package app.ads;

import d.e.b.a.a.a_2;
import d.e.b.a.a.l;

/**
 * Callback for the splash ad that carries an intent. On the first failure with interstitialId it
 * reloads using interstitialBackupId, and otherwise continues to the intent.
 */
public class IntentAdCallback extends l {
    public final AdController.IntentHost parent;

    public IntentAdCallback(AdController.IntentHost parent) {
        this.parent = parent;
    }

    @Override
    public void c() {

    }

    @Override
    public void b(a_2 loadAdError) {
        // The splash ad is nulled before any reload so that no stale instance is kept.
        parent.controller.splashAd = null;
        if (AppConfig.interstitialId.isEmpty() && AppConfig.interstitialBackupId.isEmpty()) {
            parent.controller.dismissStartActivityAndFinish(parent.activity, parent.intent);
        } else {
            // The swap is allowed only while the unit equals interstitialId, which bounds the
            // retries to a single swap.
            if (parent.controller.splashAdUnitId.equals(AppConfig.interstitialId)) {
                parent.controller.splashAdUnitId = AppConfig.interstitialBackupId;
                parent.controller.loadSplashAd(parent.activity, parent.intent);
            } else {
                parent.controller.dismissStartActivityAndFinish(parent.activity, parent.intent);
            }
        }
    }

    @Override
    public void a() {
        // startActivity is called before finish() so the next screen is launched from a live
        // activity.
        parent.controller.splashAd = null;
        parent.activity.startActivity(parent.intent);
        parent.activity.finish();
    }
}
