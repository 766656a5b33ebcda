package app.ads;

import d.e.b.a.a.a_2;
import d.e.b.a.a.l;

/**
 * Callback for the loading ad. It retries with cfg16 when cfg11 fails, and otherwise calls
 * showInterstitialAndFinish.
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
        if (AppConfig.cfg11.isEmpty() && AppConfig.cfg16.isEmpty()) {
            parent.controller.showInterstitialAndFinish(parent.activity);
        } else {
            // Only one switch is made, from cfg11 to cfg16. A failure on any other unit goes to
            // showInterstitialAndFinish.
            if (parent.controller.loadingAdUnitId.equals(AppConfig.cfg11)) {
                parent.controller.loadingAdUnitId = AppConfig.cfg16;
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
