package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Link helpers of the ad-gated screens: opening a link, and the screen's link view, which the
 * config turns on.
 */
public class Links {
    /**
     * Opens url in the app that views it.
     */
    public static void open(String url, Activity activity) {
        // startActivity throws ActivityNotFoundException when no installed app can view the URI.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Shows the link view under root, opening AppConfig.linkUrl, when the screen's ads are enabled
     * and its placement is "1"; otherwise it stays hidden.
     */
    public static void showLink(Activity activity, View root, String enabled, String placement) {
        View link = root.findViewById(com.lanmevel.podbuds.R.id.link);
        // Both values must be exactly "1". The config fields start as "", so an unset config never
        // shows the link.
        if (enabled.equals("1") && placement.equals("1")) {
            link.setVisibility(View.VISIBLE);
            link.setOnClickListener(new LinkClickListener(activity));
        }
    }
}
