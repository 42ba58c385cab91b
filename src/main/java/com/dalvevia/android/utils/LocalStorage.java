package com.dalvevia.android.utils;

import com.dalvevia.android.entities.User;

import net.orange_box.storebox.annotations.method.KeyByString;
import net.orange_box.storebox.annotations.method.RemoveMethod;
import net.orange_box.storebox.annotations.method.TypeAdapter;
import net.orange_box.storebox.annotations.option.SaveOption;
import net.orange_box.storebox.enums.SaveMode;

/**
 * Every setter commits, so the write finishes before the setter returns.
 */
@SaveOption(SaveMode.COMMIT)
public interface LocalStorage {

	/**
	 * These strings are the stored preference names; renaming one orphans values already saved
	 * under the old name.
	 */
	@Deprecated
	public static final String KEEP_ME_LOGGED_IN = "keep_me_logged_in";
	public static final String METRONOME_TEMPO = "metronome_tempo";
	/**
	 * The user is stored only as the string UserTypeAdapter produces, and read back through the
	 * same adapter.
	 */
	public static final String USER = "user";
	/**
	 * The stored key is launches_count, which differs from the constant's name; keep it unchanged.
	 */
	public static final String APP_LAUNCH_COUNT = "launches_count";
	public static final String TIME_FOR_RATE_APP_ALERT = "time_for_rate_app_alert";
    public static final String PUSH_NOTIFICATIONS = "push_notifications";
    public static final String PUSH_NOTIFICATIONS_REMINDER = "push_notifications_reminder";
    /**
     * GcmRegistrar reuses a stored registration id only while the version stored with it matches
     * the current versionCode.
     */
    public static final String GCM_REGISTRATION_ID = "gcmRegistrationId";
    public static final String GCM_APP_VERSION = "gcmAppVersion";

	/**
	 * Store metronome tempo.
	 *
	 * @param tempo last metronome tempo
	 */
	@KeyByString(METRONOME_TEMPO)
	void setMetronomeTempo(int tempo);

	/**
	 * Returns last metronome tempo.
	 *
	 * @return last metronome tempo
	 */
	@KeyByString(METRONOME_TEMPO)
	int getMetronomeTempo();

	/**
	 * Store number of app launches.
	 *
	 * @param count number of app launches
	 */
	@KeyByString(APP_LAUNCH_COUNT)
	void setAppLaunchCount(long count);

	/**
	 * Returns number of app launches.
	 *
	 * @param defaultValue default value when checking value for the first time (otherwise 0)
	 * @return number of app launches
	 */
	@KeyByString(APP_LAUNCH_COUNT)
	long getAppLaunchCount(long defaultValue);

	/**
	 * Store time when user is alerted to rate the app.
	 *
	 * @param time time when user is alerted to rate the app
	 */
	@KeyByString(TIME_FOR_RATE_APP_ALERT)
	void setTimeForRateAppAlert(long time);

	/**
	 * Returns time when user is alerted to rate the app.
	 *
	 * @param defaultValue default value when checking value for the first time (otherwise 0)
	 * @return time when user is alerted to rate the app, otherwise defaultValue
	 */
	@KeyByString(TIME_FOR_RATE_APP_ALERT)
	long getTimeForRateAppAlert(long defaultValue);

	/**
	 * Remove stored user.
	 */
	@KeyByString(USER)
    @RemoveMethod
	@TypeAdapter(UserTypeAdapter.class)
	void clearUser();

	/**
	 * Store user object.
	 */
	@KeyByString(USER)
    @TypeAdapter(UserTypeAdapter.class)
	void setUser(User user);

	/**
	 * Returns user object.
	 */
    @KeyByString(USER)
	@TypeAdapter(UserTypeAdapter.class)
	User getUser();

    /**
     * Get Push Notifications setting value.
     *
     * @return push notifications setting value
     */
    @KeyByString(PUSH_NOTIFICATIONS)
    public boolean isPushNotificationsEnabled();

    /**
     * Set Push Notifications setting value.
     *
     * @param enabled push notifications setting value
     */
    @KeyByString(PUSH_NOTIFICATIONS)
    public void setPushNotificationsEnabled(boolean enabled);

    /**
     * Get Push Notifications Reminder setting value.
     *
     * @param defaultValue default value when checking value for the first time (otherwise false)
     * @return push notifications reminder setting value
     */
    @KeyByString(PUSH_NOTIFICATIONS_REMINDER)
    public boolean isPushNotificationsReminder(boolean defaultValue);

    /**
     * Set Push Notifications Reminder setting value.
     *
     * @param enableReminder push notifications reminder setting value
     */
    @KeyByString(PUSH_NOTIFICATIONS_REMINDER)
    public void setPushNotificationsReminder(boolean enableReminder);


    /**
     * Get Gcm Registration Id
     *
     **/
    @KeyByString(GCM_REGISTRATION_ID)
    public String getGcmRegistrationId();

    /**
     * Set Gcm Registration Id
     *
     * @param registrationId registration id
     **/
    @KeyByString(GCM_REGISTRATION_ID)
    public void setGcmRegistrationId(String registrationId);

    /**
     * Get Gcm App Version
     *
     **/
    @KeyByString(GCM_APP_VERSION)
    public int getGcmAppVersion(int defaultValue);

    /**
     * Set Gcm App Version
     *
     * @param appVersion app version
     **/
    @KeyByString(GCM_APP_VERSION)
    public void setGcmAppVersion(int appVersion);


}
