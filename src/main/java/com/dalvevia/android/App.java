/*
 * Application subclass that prepares process-wide services once at startup and exposes them
 * through static getters. onCreate creates the StoreBox-backed local storage first, because
 * initCrashReporting and the restore of the current user both read the saved user from it. It then
 * sets up logging, Crashlytics, the default locale, analytics, UserVoice and the image loader,
 * starts the upload service, refreshes the daily summary widgets and finally creates an Otto Bus.
 * Every static getter returns null until the matching step of onCreate has run.
 */
package com.dalvevia.android;

import io.fabric.sdk.android.Fabric;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDexApplication;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.receivers.DailySummaryWidgetProvider;
import com.dalvevia.android.services.FileUploaderService;
import com.dalvevia.android.utils.AnalyticsTracker;
import com.dalvevia.android.utils.AppConstants;
import com.dalvevia.android.utils.LocalStorage;
import com.uservoice.uservoicesdk.Config;
import com.uservoice.uservoicesdk.UserVoice;

import timber.log.Timber;

import java.util.Locale;

import net.orange_box.storebox.StoreBox;

public class App extends MultiDexApplication {
    private static User currentUser;
    private static Resources resources;
    private static AnalyticsTracker settings;
    private static com.squareup.otto.Bus imageLoader;
    private static App instance = null;
    private static LocalStorage storage = null;

    public static LocalStorage getLocalStorage() {
        return storage;
    }

    /**
     * The getter and setter are both static synchronized, so they lock App.class and a user set on
     * one thread is seen by another; the other static fields have no such locking.
     */
    public static synchronized User getCurrentUser() {
        return currentUser;
    }

    public static synchronized void setCurrentUser(User user) {
        App.currentUser = user;
    }

    public static Resources getResources2() {
        return resources;
    }

    public static AnalyticsTracker getSettings() {
        return settings;
    }

    public static com.squareup.otto.Bus getImageLoader() {
        return imageLoader;
    }

    @Override
    public void onCreate() {
        storage = StoreBox.create(this, LocalStorage.class);
        Timber.plant(new Timber.DebugTree());
        initCrashReporting();
        applyLocale();
        super.onCreate();
        settings = new AnalyticsTracker(this);
        storeInstance();
        initUserVoice();
        initImageLoader();
        FileUploaderService.start(this);
        // Restores the user saved by an earlier run, which may be null when nobody has logged in.
        setCurrentUser(getLocalStorage().getUser());
        DailySummaryWidgetProvider.refreshWidgets(this);
        // The Bus is created last, so getImageLoader returns null to anything that calls it
        // earlier in onCreate.
        imageLoader = new com.squareup.otto.Bus();
    }

    void initCrashReporting() {
        Fabric.with(this, new com.crashlytics.android.Crashlytics());
        User user = getLocalStorage().getUser();
        // With no saved user the crash reports carry no user details.
        if (user != null) {
            com.crashlytics.android.Crashlytics.setUserEmail(String.valueOf(user.getEmail()));
            com.crashlytics.android.Crashlytics.setUserName(String.valueOf(user.getUsername()));
            com.crashlytics.android.Crashlytics.setUserIdentifier(String.valueOf(user.getId()));
        }
    }

    private void initImageLoader() {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
        ImageLoader.getInstance().init(config);
    }

    void initUserVoice() {
        Config config = new Config("feedback.example");
        config.setForumId(116093);
        UserVoice.init(config, this);
    }

    private void applyLocale() {
        Configuration configuration = new Configuration();
        // Sets both the JVM default locale, which String.format and similar calls use, and the
        // resources configuration, so formatted text and loaded resources follow
        // AppConstants.locale.
        Locale.setDefault(AppConstants.locale);
        configuration.locale = AppConstants.locale;
        getResources().updateConfiguration(configuration, null);
    }

    /**
     * Runs after applyLocale and super.onCreate, and caches the Resources for static access
     * through getResources2.
     */
    private void storeInstance() {
        instance = this;
        resources = getResources();
    }
}
