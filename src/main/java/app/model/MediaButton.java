/*
 * Media actions a user can pick, each pairing a localized label with a KeyEvent key code; None
 * carries KEYCODE_UNKNOWN. The labels are looked up from resources when the enum class
 * initializes, so ServiceApplication.getInstance() must already return a live instance before
 * MediaButton is first used. toString returns the label, so displays show the localized text.
 */
package app.model;

import android.view.KeyEvent;

import com.lanmevel.podbuds.R;

import app.core.ServiceApplication;

public enum MediaButton {
    PlayPause(ServiceApplication.getInstance().getResources().getString(R.string.action_play_pause), KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE),
    Next(ServiceApplication.getInstance().getResources().getString(R.string.action_next), KeyEvent.KEYCODE_MEDIA_NEXT),
    Prev(ServiceApplication.getInstance().getResources().getString(R.string.action_prev), KeyEvent.KEYCODE_MEDIA_PREVIOUS),
    None(ServiceApplication.getInstance().getResources().getString(R.string.action_none), KeyEvent.KEYCODE_UNKNOWN);

    public int keyCode;
    public String label;

    MediaButton(String label, int keyCode) {
        this.label = label;
        this.keyCode = keyCode;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
