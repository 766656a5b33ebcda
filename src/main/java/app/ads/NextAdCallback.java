package app.ads;

import d.e.b.a.a.a_2;
import d.e.b.a.a.l;

/**
 * Callback for the loading ad. It retries with interstitialBackupId when interstitialId fails, and
 * otherwise calls showInterstitialAndFinish.
 */
public class NextAdCallback extends l {
    public final AdController.NextHost parent;

    public NextAdCallback(AdController.NextHost parent) {
        this.parent = parent;
    }

    @Override
    public void c() {

    }

    @Override
    public void b(a_2 loadAdError) {
        // The ad is cleared first so that showLoadingAd can load a new one.
        parent.controller.loadingAd = null;
        if (AppConfig.interstitialId.isEmpty() && AppConfig.interstitialBackupId.isEmpty()) {
            parent.controller.showInterstitialAndFinish(parent.activity);
        } else {
            // Only one switch is made, from interstitialId to interstitialBackupId. A failure on
            // any other unit goes to showInterstitialAndFinish.
            if (parent.controller.loadingAdUnitId.equals(AppConfig.interstitialId)) {
                parent.controller.loadingAdUnitId = AppConfig.interstitialBackupId;
                parent.controller.showLoadingAd(parent.activity);
            } else {
                parent.controller.showInterstitialAndFinish(parent.activity);
            }
        }
    }

    @Override
    public void a() {
        // Dismissal drops the ad and finishes the activity without starting anything else.
        parent.controller.loadingAd = null;
        parent.activity.finish();
    }
}
