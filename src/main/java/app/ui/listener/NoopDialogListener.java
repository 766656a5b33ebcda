package app.ui.listener;

import android.content.DialogInterface;

import app.core.ServiceApplication;
import app.util.NotificationAccess;

public final class NoopDialogListener implements DialogInterface.OnClickListener {
   public static final NoopDialogListener INSTANCE = new NoopDialogListener();

   @Override
   public final void onClick(DialogInterface dialog, int i) {
          // Only reads the application reference; the click has no other effect.
          ServiceApplication app = NotificationAccess.app;
   }
}
