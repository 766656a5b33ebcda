/*
 * Click handler on the donation screen that opens the store listing for this installed package.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanmevel.podbuds.activity.DonatingActivity;

public final class DonatingClickListener implements View.OnClickListener {
	public final DonatingActivity activity;

	  @Override
	  public final void onClick(View view) {
	     // Opens the app's store page in a browser.
	     activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
	  }

	/**
	 * The activity supplies the package name and also launches the view intent.
	 */
	public DonatingClickListener(DonatingActivity donatingActivity) {
		this.activity = donatingActivity;
	}
}
