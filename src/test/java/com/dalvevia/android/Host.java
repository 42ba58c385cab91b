package com.dalvevia.android;


import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.UserApi;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.activity.FirstStartActivity;
import com.dalvevia.android.utils.ToastUtils;
import com.dalvevia.android.services.FileUploaderService;
import com.dalvevia.android.services.MetronomeService;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for one test: starts stubs/server (seeded with stubs/server/seed.json), points the app
 * at it, and binds the app's services as Android would.
 */
public class Host extends ExternalResource {
    public StubServer server;
    private Thread.UncaughtExceptionHandler android;
    private volatile Throwable crash;

    @Override
    protected void before() throws Throwable {
        // Each test is a new process on Android, but the JVM keeps the toast ToastUtils shares.
        Field toast = ToastUtils.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        // Android ends the app's process when a thread of it throws; here the test fails
        android = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = crash != null ? crash : e);
        server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty(MthApi.SERVER_PROPERTY, server.url());
        bind(MetronomeService.class);
        bind(FileUploaderService.class);
    }

    /** Creates the service and hands its binder to whoever binds it (the others need a logged-in user first). */
    public static <T extends Service> T bind(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        T service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, type), service.onBind(intent));
        return service;
    }

    @Override
    protected void after() {
        try {
            settle(); // a call still running would report into the next test
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        System.clearProperty(MthApi.SERVER_PROPERTY);
        server.stop();
        Thread.setDefaultUncaughtExceptionHandler(android);
        if (crash != null) throw new AssertionError("the app crashed", crash);
    }

    /**
     * Logs in through the app's UserApi, keeps the user as LoginActivity does, and launches the app:
     * FirstStartActivity finds the stored user and opens that role's drawer, which is returned.
     */
    public static <T extends Activity> T launchAs(String name, String password, Class<T> drawer) throws Exception {
        User user = ((UserApi) MthApi.getApi(MthApi.ApiTypes.USER_API)).loginUser(name, password);
        App.setCurrentUser(user);
        App.getLocalStorage().setUser(user);
        FirstStartActivity first = Robolectric.setupActivity(FirstStartActivity.class);
        T activity = Screen.next(first, drawer);
        settle();
        return activity;
    }

    /** Waits until no server call is running or about to report back (the landing screen has loaded). */
    public static void settle() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        await(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds (server calls run on background threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }
}
