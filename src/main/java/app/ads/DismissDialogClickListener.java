/*
 * A click dismisses the host's dialog first and then calls continueAfterDialog, which resumes the
 * host's flow.
 */
package app.ads;

import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final AppConfig dialogHost;

    public DismissDialogClickListener(AppConfig dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public void onClick(View v) {
        dialogHost.dialog.dismiss();
        dialogHost.continueAfterDialog();
    }
}
