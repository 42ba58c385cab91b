/*
 * Plays a metronome in the background for bound clients. onCreate builds the Metronome from the
 * stored tempo, initialises it and prepares a media-style notification with a Stop action.
 * startPlaying takes a wake lock, sets the bpm, runs MetronomeStopTask on a new thread, posts the
 * bpm notification and calls onStart2 on every listener. stopPlaying stops the metronome, cancels
 * the notification, releases the lock and calls onStop2 on every listener. The notification's Stop
 * button starts this service with ACTION_STOP, which onStartCommand turns into stopPlaying.
 */
package com.dalvevia.android.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.media.app.NotificationCompat.MediaStyle;
import android.widget.Toast;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.ui.holder.EmptyHolder;
import com.dalvevia.android.ui.activity.FirstStartActivity;
import com.dalvevia.android.utils.audio.Metronome;

import java.io.IOException;
import java.util.HashSet;

public class MetronomeService extends AppService {

	MetronomeBinder binder;
	private PowerManager.WakeLock wakeLock;
	Metronome metronome;
	/**
	 * Being a set, a listener added twice is notified only once, in no fixed order.
	 */
	HashSet<MetronomeListener> listeners = new HashSet<MetronomeListener>();
	/**
	 * Matched case-insensitively in onStartCommand.
	 */
	static String stopAction = "ACTION_STOP";
	private NotificationCompat.Builder notificationBuilder;

	public void addListener(MetronomeListener listener) {
		listeners.add(listener);
	}

	public void removeListener(MetronomeListener listener) {
		listeners.remove(listener);
	}

	public static void start2(Context context) {
		Intent intent = new Intent(context, MetronomeService.class);
		context.startService(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// the stop button of the notification starts the service with this action
		if (intent != null && stopAction.equalsIgnoreCase(intent.getAction())) {
			// Intent may be null when the system restarts the service, hence the check above.
			stopPlaying();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		int tempo = App.getLocalStorage().getMetronomeTempo();
		// A stored tempo of zero or less falls back to 100, so a fresh install starts at 100 bpm.
		metronome = new Metronome(getResources(), tempo > 0 ? tempo : 100.0);
		try {
			metronome.init();
		} catch (IOException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
		binder = new MetronomeBinder(this, this);
		showNotification();
	}

	private void showNotification() {
		Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_mth);
		notificationBuilder = new NotificationCompat.Builder(this).setOngoing(true).setStyle(new MediaStyle()).setLargeIcon(largeIcon).setSmallIcon(R.drawable.ic_stat_ic_mth)
				.setContentTitle(getString(R.string.notif_metronome_title));
		notificationBuilder
				.addAction(createStopAction(R.drawable.ic_stat_av_stop, getString(R.string.notif_stop), stopAction));
		Intent resultIntent = new Intent(this, FirstStartActivity.class);
		resultIntent.setAction("ACTION_METRONOME");
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		stackBuilder.addNextIntent(resultIntent);
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationBuilder.setContentIntent(resultPendingIntent);
	}

	private void showBpmNotification(int bpm) {
		// Example: 120 gives "120 " followed by the bpm suffix string.
		notificationBuilder.setContentText(bpm + " " + getString(R.string.notif_bpm_extension));
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 3 is shared with cancelNotification.
		mNotificationManager.notify(3, notificationBuilder.build());
	}

	private void cancelNotification() {
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(3);
	}

	@Override
	public void onDestroy() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public boolean isPlaying() {
		return metronome.isPlaying();
	}

	public int getBpm() {
		// The cast drops any fraction, so 120.7 reads as 120.
		return (int) metronome.getBpm();
	}

	public void setBpm(int bpm) {
		metronome.setBpm(bpm);
		// While stopped, a bpm change posts no notification, but listeners are still told about
		// it.
		if (isPlaying()) {
			showBpmNotification(bpm);
		}
		for (MetronomeListener listener : listeners) {
			listener.onBeat(bpm);
		}
	}

	public void startPlaying(int bpm) {
		// Restarting stops first, so the old wake lock is released and listeners get onStop2
		// before onStart2.
		if (isPlaying()) {
			stopPlaying();
		}
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(android.os.PowerManager.PARTIAL_WAKE_LOCK, getString(R.string.app_name));
		wakeLock.acquire();
		metronome.setBpm(bpm);
		Thread thread = new Thread(new MetronomeStopTask(this));
		thread.start();
		showBpmNotification(bpm);
		for (MetronomeListener listener : listeners) {
			listener.onStart2();
		}
	}

	public void stopPlaying() {
		metronome.stop();
		cancelNotification();
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		cancelNotification();
		for (MetronomeListener listener : listeners) {
			listener.onStop2();
		}
	}

	private NotificationCompat.Action createStopAction(int drawable, String caption, String intentType) {
		Intent intent = new Intent(getApplicationContext(), MetronomeService.class);
		intent.setAction(intentType);
		// Request code 1 and flags 0 target this service, so a tap arrives in onStartCommand.
		PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1, intent, 0);
		return new NotificationCompat.Action.Builder(drawable, caption, pendingIntent).build();
	}
	
	/**
	 * Otto subscriber: an EmptyHolder event posted on a bus where this service is registered stops
	 * playback.
	 */
	@com.squareup.otto.Subscribe public void onLogoutEvent(EmptyHolder holder) {
		stopPlaying();
	}
	
}
