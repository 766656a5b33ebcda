package app.ads;

import android.app.Activity;
import android.view.View;

/**
 * Opens the link held in AppConfig.linkUrl from the activity this listener was built with.
 */
public class LinkClickListener implements View.OnClickListener {
    public final Activity activity;

    public LinkClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Links.open(AppConfig.linkUrl, activity);
    }
}
