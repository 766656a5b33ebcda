package app.ads;

import d.e.b.a.a.a_2;
import d.e.b.a.a.l;

/**
 * Callback for the start ad. If interstitialId fails it retries once with interstitialBackupId, and
 * otherwise falls back to showInterstitialLaunch.
 */
public class FinishIntentAdCallback extends l {
    public final AdController.FinishIntentHost parent;

    public FinishIntentAdCallback(AdController.FinishIntentHost parent) {
        this.parent = parent;
    }

    @Override
    public void c() {

    }

    @Override
    public void b(a_2 loadAdError) {
        // The ad slot is cleared first so that showSplashDialogAndLoad can fill it again.
        parent.controller.startAd = null;
        if (AppConfig.interstitialId.isEmpty() && AppConfig.interstitialBackupId.isEmpty()) {
            parent.controller.showInterstitialLaunch(parent.activity, parent.intent);
        } else {
            // After the switch to interstitialBackupId, a later failure no longer matches
            // interstitialId and goes on to showInterstitialLaunch.
            if (parent.controller.startAdUnitId.equals(AppConfig.interstitialId)) {
                parent.controller.startAdUnitId = AppConfig.interstitialBackupId;
                parent.controller.showSplashDialogAndLoad(parent.activity, parent.intent);
            } else {
                parent.controller.showInterstitialLaunch(parent.activity, parent.intent);
            }
        }
    }

    @Override
    public void a() {
        // On dismissal the ad is released, the intent is started, and the current activity is
        // closed.
        parent.controller.startAd = null;
        parent.activity.startActivity(parent.intent);
        parent.activity.finish();
    }
}
