/*
 * Handles taps on the map's summary view by copying the overlay's selected point into the
 * activity's target coordinates, then opening BranchInfoView with the point's details and
 * distance. Nothing happens when no point is selected.
 */
package com.belmerix.ui.around;

import android.content.Intent;
import android.view.View;

import com.belmerix.util.DialogUtil;

class BranchItemClickListener implements View.OnClickListener {
    final ActivityAround activity;
    BranchItemClickListener (ActivityAround mainActivity) {
    	activity = mainActivity;
    }
	@Override
	public void onClick(View view) {

		MapPoint selected = activity.branchOverlay.getSelected();
		if (selected != null) {
			// Converts microdegrees back to degrees so searchRoute can use the target later;
			// 29806000 becomes 29.806.
			activity.targetLatitude = selected.location.getLatitudeE6() * 1.0 / 1E6;
			activity.targetLongitude = selected.location.getLongitudeE6() * 1.0 / 1E6;
			Intent intent = new Intent(activity, BranchInfoView.class);
			intent.putExtra("type", selected.type);
			intent.putExtra("name", selected.title);
			intent.putExtra("address", selected.text);
			intent.putExtra("phone", selected.address);
			intent.putExtra("openNode", selected.tel);

			intent.putExtra("distance", "" + DialogUtil.calculateDistance(
					activity.userLongitude, activity.userLatitude,
					activity.targetLongitude, activity.targetLatitude));

			// Request code 10; onActivityResult plans the route when the result code is 12.
			activity.startActivityForResult(intent, 10);
		}
	
	}
}
