/*
 * Times a practice session with a three-state machine. handleEvent takes ButtonAction events and
 * moves the service between the stopped, counting and paused states. Starting from stopped resets
 * elapsedSeconds, starts the one-second PracticeTimer, takes a partial wake lock and posts the
 * notification. Pausing only cancels the timer, and resuming restarts it without a reset. Stopping
 * cancels the timer, the notification and the lock. Clients reach the service through
 * PracticeLoggerBinder.
 */
package com.dalvevia.android.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.ui.activity.parents.practice.PracticeLogTimerActivity;

public class PracticeLoggerService extends AppService {

	TimerState state = TimerState.stopped;
	PracticeLoggerBinder binder;
	/**
	 * Built once in the constructor. CountDownTimer can be started again after cancel, which is
	 * how resume works.
	 */
	private final CountDownTimer timer;
	/**
	 * Set to 0 only on a start from stopped; pause and resume keep the count.
	 */
	long elapsedSeconds;
	private TimeListener listener;
	private PowerManager.WakeLock wakeLock;
	private NotificationCompat.Builder notificationBuilder;
	private boolean running;

	public static void start(Context context) {
		Intent intent = new Intent(context, PracticeLoggerService.class);
		context.startService(intent);
	}

	public TimeListener getListener() {
		return listener;
	}
	
	public PracticeLoggerService() {
		Handler handler = new Handler(Looper.getMainLooper());
		// ticks every second with no practical end; stopped by cancel()
		timer = new PracticeTimer(this,
				Long.MAX_VALUE, 1000, handler);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		timber.log.Timber.d("onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		timber.log.Timber.d("PracticeLoggerService onCreate");
		binder = new PracticeLoggerBinder(this, this);
		showNotification();
	}

	private void showNotification() {
		notificationBuilder = new NotificationCompat.Builder(this)
				.setOngoing(true)
				.setSmallIcon(R.drawable.ic_stat_action_schedule)
				.setContentTitle(getString(R.string.practice_logging))
				.setContentText(formatDuration(0));
		Intent resultIntent = new Intent(this, PracticeLogTimerActivity.class);
		// Requires a logged-in user when the service is created, since getId is called on the
		// result.
		resultIntent.putExtra("studentid", App.getCurrentUser().getId());
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		stackBuilder.addParentStack(PracticeLogTimerActivity.class);
		stackBuilder.addNextIntent(resultIntent);
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationBuilder.setContentIntent(resultPendingIntent);
	}

	final void showElapsed(long seconds) {
		notificationBuilder.setContentText("time " + formatDuration(seconds));
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 2 is shared with cancelNotification, so each update replaces the same notification.
		mNotificationManager.notify(2, notificationBuilder.build());
	}

	private void cancelNotification() {
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(2);
	}

	/**
	 * Example: 3725 s is 1 h, which leaves 125 s, then 2 min, which leaves 5 s, giving "01:02:05".
	 * Hours above 99 simply print more digits.
	 */
	public static String formatDuration(long seconds) {
		int hours = (int) (seconds / 3600);
		seconds = seconds % 3600;
		int minutes = (int) (seconds / 60);
		seconds = seconds % 60;
		return String.format("%02d:%02d:%02d", hours, minutes, seconds);
	}

	@Override
	public void onDestroy() {
		timber.log.Timber.d("onDestroy");
		// The timer is cancelled before stopTimer clears the notification and releases the lock.
		timer.cancel();
		stopTimer();
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void startTimer() {
		running = true;
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(android.os.PowerManager.PARTIAL_WAKE_LOCK, getString(R.string.app_name));
		wakeLock.acquire();
		showElapsed(0);
	}

	public void stopTimer() {
		running = false;
		cancelNotification();
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	public void setListener(TimeListener listener) {
		this.listener = listener;
	}

	public void handleEvent(ButtonAction event) {
		// Events that have no transition from the current state fall to default and are ignored.
		switch (state) {
		case stopped:
			switch (event) {
			case startstop:
				state = TimerState.counting;
				elapsedSeconds = 0;
				// A start from stopped resets the count before the timer runs.
				timer.start();
				this.startTimer();
				break;
			default:
				break;
			}
			break;
		case counting:
			switch (event) {
			case startstop:
				state = TimerState.stopped;
				timer.cancel();
				this.stopTimer();
				break;
			case pauseresume:
				state = TimerState.paused;
				// Pause keeps the wake lock, the notification and elapsedSeconds.
				timer.cancel();
				break;
			default:
				break;
			}
			break;
		case paused:
			switch (event) {
			case startstop:
				state = TimerState.stopped;
				timer.cancel();
				this.stopTimer();
				break;
			case pauseresume:
				state = TimerState.counting;
				// Resume restarts the timer without resetting elapsedSeconds.
				timer.start();
				break;
			default:
				break;
			}
			break;
		}
	}

	public TimerState getState() {
		return state;
	}

	public long getElapsed() {
		return elapsedSeconds;
	}

}
