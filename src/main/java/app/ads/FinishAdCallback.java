package app.ads;

import d.e.b.a.a.a_2;
import d.e.b.a.a.l;

/**
 * Full-screen ad callback for the exit flow. It falls back from the interstitialId unit to
 * interstitialBackupId once, then hands off to finishWithStartApp.
 */
public class FinishAdCallback extends l {
    public final AdController.FinishHost parent;

    public FinishAdCallback(AdController.FinishHost parent) {
        this.parent = parent;
    }

    @Override
    public void c() {

    }

    @Override
    public void b(a_2 loadAdError) {
        // The exit ad is cleared before any retry, so loadExitAd starts from an empty slot.
        parent.controller.exitAd = null;
        if (AppConfig.interstitialId.isEmpty() && AppConfig.interstitialBackupId.isEmpty()) {
            parent.controller.finishWithStartApp(parent.activity);
        } else {
            // The fallback runs only while the current unit is interstitialId. After switching to
            // interstitialBackupId, a second failure ends up in finishWithStartApp, so the retries
            // cannot loop.
            if (parent.controller.exitAdUnitId.equals(AppConfig.interstitialId)) {
                parent.controller.exitAdUnitId = AppConfig.interstitialBackupId;
                parent.controller.loadExitAd(parent.activity);
            } else {
                parent.controller.finishWithStartApp(parent.activity);
            }
        }
    }

    @Override
    public void a() {
        // After dismissal the ad is dropped and the hosting activity finishes.
        parent.controller.exitAd = null;
        parent.activity.finish();
    }
}
