package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.ads.AppConfig;
import app.ads.Looping;

/**
 * The app's start, with Robolectric as the device: it launches the launcher AppConfig (the
 * application App made as the manifest says), lets the config request to the running config
 * server finish, then opens the screen the app went to and prints its texts. Run by ./start.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppConfig launcher = Robolectric.buildActivity(AppConfig.class).setup().get();
        ShadowActivity shadow = shadowOf(launcher);
        // A one-element array, so the polling lambda can keep the intent it found.
        Intent[] next = new Intent[1];
        // The condition both polls and stores, so waiting stops on the first started activity.
        Looping.idleUntil(() -> (next[0] = shadow.getNextStartedActivity()) != null, 20000);
        // asSubclass throws ClassCastException if the target is not an Activity.
        Class<? extends Activity> screen = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        // The started intent is passed on so the screen gets its extras.
        Activity reached = Robolectric.buildActivity(screen, next[0]).setup().get();
        System.out.println("Reached " + screen.getSimpleName() + " from AppConfig with the config from "
                + launcher.getString(com.lanmevel.podbuds.R.string.config_url));
        printTexts(reached.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A hidden or gone view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
