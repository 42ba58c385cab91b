/*
 * Measures travelled distance while tracking is on. On create, the service builds a location
 * client with itself as the listener, posts nothing yet, registers the provider receiver and
 * connects the API client. Each fix while tracking adds the distance from the previous fix to
 * totalDistance in meters. It then informs the listener and refreshes an ongoing notification that
 * shows miles. startTracking resets the totals and takes a wake lock; stopTracking clears the
 * flag, cancels the notification and releases the lock. tracking, locationClient and the listener
 * are package-visible, so the receiver and binder can reach them.
 */
package com.dalvevia.android.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.google.android.gms.location.LocationListener;
import com.dalvevia.android.R;
import com.dalvevia.android.logging.Logger;
import com.dalvevia.android.ui.activity.teachers.transactions.MileageMapActivity;
import com.dalvevia.android.utils.LocationClient;

import java.text.NumberFormat;

public class LocationTrackerService extends AppService implements LocationListener {
	
	/**
	 * Miles per kilometre, used only to turn the meter total into miles for the notification text.
	 */
	final float milesPerKm = 0.621371f;
	LocationClient locationClient;
	LocationTrackerBinder binder;
	/**
	 * Null means there is no previous fix yet, so the next fix only becomes the starting point.
	 */
	Location lastLocation = null;
	float totalDistance = 0;
	LocationDistanceListener listener = null;
	boolean tracking = false;
	private PowerManager.WakeLock wakeLock;

	private LocationProviderReceiver providerReceiver;
	private NotificationCompat.Builder notificationBuilder;
	private NumberFormat distanceFormat;

	public LocationTrackerService() {
		// Locale-aware format that always shows two decimals, for example 0.5 shows as 0.50.
		distanceFormat = NumberFormat.getNumberInstance();
		distanceFormat.setMinimumFractionDigits(2);
		distanceFormat.setMaximumFractionDigits(2);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.log("LocationTrackerService onCreate");
		locationClient = new LocationClient(this, this);
		binder = new LocationTrackerBinder(this, this);
		showNotification();
		registerProviderReceiver();
		// Connects last, after the client, binder, notification builder and receiver exist.
		locationClient.getApiClient().connect();
	}

	private void registerProviderReceiver() {
		providerReceiver = new LocationProviderReceiver(this);
		registerReceiver(providerReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
	}
	
	private void showNotification() {
		notificationBuilder = new NotificationCompat.Builder(this)
				.setOngoing(true)
				.setSmallIcon(R.drawable.ic_action_car)
				.setContentTitle("Mileage tracking")
				.setContentText("distance 0.0 mi");
		Intent resultIntent = new Intent(this, MileageMapActivity.class);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		stackBuilder.addParentStack(MileageMapActivity.class);
		stackBuilder.addNextIntent(resultIntent);
		// Tapping the notification opens the mileage map on top of its declared parent stack.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationBuilder.setContentIntent(resultPendingIntent);
	}

	private void updateNotification(float distance) {
		// distance is in meters, shown in miles
		notificationBuilder.setContentText("distance " + distanceFormat.format(distance / 1000 * milesPerKm) + " mi");
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 0 is shared with hideNotification, so each update replaces the same notification.
		mNotificationManager.notify(0, notificationBuilder.build());
	}
	
	private void hideNotification() {
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(0);
	}

	@Override
	public void onDestroy() {
		Logger.log("LocationTrackerService onDestroy");
		unregisterReceiver(providerReceiver);
		// Called before disconnecting so the notification is cancelled and the wake lock is
		// released.
		stopTracking();
		if (locationClient.getApiClient().isConnected())
			locationClient.getApiClient().disconnect();
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Fixes that arrive while not tracking are ignored. startTracking also clears
		// lastLocation, so the gap between sessions is never counted.
		if (tracking) {
			if (lastLocation == null) {
				lastLocation = location;
			} else {
				// Meters between the two fixes. Example: fixes 100 m and then 150 m apart make a
				// total of 250.
				float distanceTo = location.distanceTo(lastLocation);
				totalDistance += distanceTo;
				lastLocation = location;
				if (listener != null)
					listener.onDistanceUpdate(distanceTo, totalDistance);
				updateNotification(totalDistance);
			}
		}
	}
	
	public boolean isTracking() {
		return tracking;
	}

	public void startTracking() {
		totalDistance = 0;
		lastLocation = null;
		tracking = true;
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(android.os.PowerManager.PARTIAL_WAKE_LOCK, getString(R.string.app_name));
		wakeLock.acquire();
		// Posts "0.00 mi" right away, before the first fix arrives.
		updateNotification(0);
	}

	public void stopTracking() {
		tracking = false;
		hideNotification();
		// The null check covers stopTracking being called from onDestroy or the receiver without a
		// prior startTracking.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	public float getTotalDistance() {
		return totalDistance;
	}

	public void setListener(LocationDistanceListener listener) {
		this.listener = listener;
	}

}
