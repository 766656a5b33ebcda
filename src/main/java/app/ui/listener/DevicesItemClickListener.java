package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.lanmevel.podbuds.activity.DevicesActivity;

public final class DevicesItemClickListener implements AdapterView.OnItemClickListener {
	 
	  @Override
	  public final void onItemClick(AdapterView parent, View view, int position, long id) {
	     
	  }

	/**
	 * The activity argument is not stored.
	 */
	public DevicesItemClickListener(DevicesActivity devicesActivity) {
		
	}
}
