/*
 * A back-key press on the dialog dismisses the host's dialog and finishes its activity, while
 * every key event is consumed.
 */
package app.ads;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyListener implements DialogInterface.OnKeyListener {
    public final AppConfig dialogHost;

    public BackKeyListener(AppConfig dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialogHost.dialog.dismiss();
            dialogHost.getActivity().finish();
        }
        // Returning true for every key code, including non-back keys, keeps all key events from
        // the dialog's default handling.
        return true;
    }
}
