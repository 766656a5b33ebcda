package app.ads;

import d.e.b.a.a.a_2;
import d.e.b.a.a.l;

/**
 * Callback for the primary ad. It retries interstitialId as interstitialBackupId once, then calls
 * startActivityWithStartApp.
 */
public class StartIntentAdCallback extends l {
    public final AdController.StartIntentHost parent;

    public StartIntentAdCallback(AdController.StartIntentHost parent) {
        this.parent = parent;
    }

    @Override
    public void c() {

    }

    @Override
    public void b(a_2 loadAdError) {
        // primaryAd is reset before loadPrimaryAd runs again.
        parent.controller.primaryAd = null;
        if (AppConfig.interstitialId.isEmpty() && AppConfig.interstitialBackupId.isEmpty()) {
            parent.controller.startActivityWithStartApp(parent.activity, parent.intent);
        } else {
            // The fallback runs only from interstitialId. Any other unit id falls through to
            // startActivityWithStartApp.
            if (parent.controller.primaryAdUnitId.equals(AppConfig.interstitialId)) {
                parent.controller.primaryAdUnitId = AppConfig.interstitialBackupId;
                parent.controller.loadPrimaryAd(parent.activity, parent.intent);
            } else {
                parent.controller.startActivityWithStartApp(parent.activity, parent.intent);
            }
        }
    }

    @Override
    public void a() {
        // Unlike the finishing callbacks, this one starts the intent but leaves the current
        // activity open.
        parent.controller.primaryAd = null;
        parent.activity.startActivity(parent.intent);
    }
}
