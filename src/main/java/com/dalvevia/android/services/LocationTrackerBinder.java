/*
 * Binder for clients of the location tracker: it exposes the service and forwards a
 * location-settings check to the service's location client, passing the activity and request code.
 */
package com.dalvevia.android.services;

import android.app.Activity;
import android.os.Binder;

public class LocationTrackerBinder extends Binder {

	final LocationTrackerService service;
	private final LocationTrackerService boundService;

	public LocationTrackerBinder(LocationTrackerService service,
			LocationTrackerService boundService) {
		super();
		this.service = service;
		this.boundService = boundService;
	}
	
	public LocationTrackerService getService() {
		return boundService;
	}
	
	public void requestLocationAccess(Activity activity, int resolutionRequest) {
		service.locationClient.checkLocationSettings(activity, resolutionRequest);
	}

}
