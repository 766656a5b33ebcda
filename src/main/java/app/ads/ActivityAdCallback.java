package app.ads;

import d.e.b.a.a.a_2;
import d.e.b.a.a.l;

/**
 * Callback for the secondary ad, using the same single interstitialId-to-interstitialBackupId retry
 * as the other full-screen callbacks.
 */
public class ActivityAdCallback extends l {
    public final AdController.ActivityHost parent;

    public ActivityAdCallback(AdController.ActivityHost parent) {
        this.parent = parent;
    }

    @Override
    public void c() {

    }

    @Override
    public void b(a_2 loadAdError) {
        // The ad is cleared before the retry or the fallback.
        parent.controller.secondaryAd = null;
        if (AppConfig.interstitialId.isEmpty() && AppConfig.interstitialBackupId.isEmpty()) {
            parent.controller.showInterstitialAndLaunch(parent.activity, parent.intent);
        } else {
            // Once the unit becomes interstitialBackupId, a further failure goes to
            // showInterstitialAndLaunch.
            if (parent.controller.secondaryAdUnitId.equals(AppConfig.interstitialId)) {
                parent.controller.secondaryAdUnitId = AppConfig.interstitialBackupId;
                parent.controller.loadSecondaryAd(parent.activity, parent.intent);
            } else {
                parent.controller.showInterstitialAndLaunch(parent.activity, parent.intent);
            }
        }
    }

    @Override
    public void a() {
        // The intent is started and the current activity stays open.
        parent.controller.secondaryAd = null;
        parent.activity.startActivity(parent.intent);
    }
}
