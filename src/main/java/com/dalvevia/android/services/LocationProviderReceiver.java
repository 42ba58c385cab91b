/*
 * Watches location provider changes for the tracker service. When the GPS and network providers
 * are both off while tracking, it shows a toast and stops tracking.
 */
package com.dalvevia.android.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.dalvevia.android.R;
import com.dalvevia.android.logging.Logger;
import com.dalvevia.android.utils.ToastUtils;

class LocationProviderReceiver extends BroadcastReceiver {
	final LocationTrackerService service;

	LocationProviderReceiver(LocationTrackerService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.log("LocationProviderChangedReceiver.onReceive " + intent.getAction());
		// Other actions are only logged.
		if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			boolean gps = false;
			boolean network = false;
			// The flags start false, so each one ends up equal to its provider's enabled state.
			gps = gps || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			network = network || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			Logger.logFormatted("","Location service status" + (gps || network));
			// tracking cannot go on without any location provider
			if (this.service.tracking && !(gps || network)) {
				ToastUtils.showLong(service.getApplicationContext(), service.getString(R.string.location_disabled_trackinig_stopped));
				Logger.log("Stop tracking, location is disabled");
				service.stopTracking();
			}
		}
	}
}
