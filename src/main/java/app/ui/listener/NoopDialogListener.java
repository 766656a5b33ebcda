/*
 * Shared dialog button handler that does nothing, reused through INSTANCE wherever a button needs
 * a listener but no action of its own.
 */
package app.ui.listener;

import android.content.DialogInterface;

public final class NoopDialogListener implements DialogInterface.OnClickListener {
   public static final NoopDialogListener INSTANCE = new NoopDialogListener();

   @Override
   public final void onClick(DialogInterface dialog, int i) {
          // The click has no effect.
   }
}
