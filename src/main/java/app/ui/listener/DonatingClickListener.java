package app.ui.listener;

import android.view.View;

import com.lanmevel.podbuds.activity.DonatingActivity;

public final class DonatingClickListener implements View.OnClickListener {

	  @Override
	  public final void onClick(View view) {
	     
	  }

	public DonatingClickListener(DonatingActivity donatingActivity) {
		
	}
}
