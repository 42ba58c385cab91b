/*
 * Drives a home-screen widget that lists a daily summary of events. A repeating inexact alarm
 * fires into AlarmReceiver, which calls refreshWidgets. That call tells each list adapter its data
 * changed and broadcasts an update, so onUpdate rebuilds every widget. onUpdate shows a logged-off
 * layout when App.getCurrentUser() is null, and otherwise a list fed by DailySummaryWidgetService
 * with add and launcher buttons. The alarm is armed in onEnabled and after boot, and cancelled in
 * onDisabled.
 */
package com.dalvevia.android.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.logging.Logger;
import com.dalvevia.android.services.DailySummaryWidgetService;
import com.dalvevia.android.ui.activity.FirstStartActivity;
import com.dalvevia.android.ui.activity.teachers.events.EventNewActivity;

public class DailySummaryWidgetProvider extends AppWidgetProvider {
    /**
     * 30 * 60 is 1800 seconds; times 1000 this gives an interval of 1,800,000 ms, well inside int
     * range.
     */
    private static int alarmIntervalSeconds = 30 * 60;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        setupAlarm(context);
    }

    public static void setupAlarm(Context context) {
        Logger.log("setupAlarm");
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake a sleeping device. The first trigger is now, so a refresh follows
        // almost at once, and the inexact repeat lets the system batch later ticks.
        am.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(), alarmIntervalSeconds * 1000, alarmIntent(context));
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(alarmIntent(context));
    }

    /**
     * Request code 0 and the same explicit intent resolve to the same PendingIntent on each call,
     * in this process or after a restart. Re-arming therefore replaces the earlier alarm instead
     * of adding a second one, and cancelling finds it.
     */
    private static PendingIntent alarmIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("onReceive " + intent.getAction());
        // Logging comes first; super.onReceive then dispatches by action to onUpdate, onEnabled or
        // onDisabled.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        for (int i : appWidgetIds) {
            // The login check runs for each widget id, and each id gets its own RemoteViews.
            RemoteViews rv = App.getCurrentUser() == null ? buildLoggedOffViews(context, i) : buildWidgetViews(context, i);
            appWidgetManager.updateAppWidget(i, rv);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    private RemoteViews buildLoggedOffViews(Context context, int appWidgetId) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_daily_summary_logged_off);

        Intent intent = new Intent(context, FirstStartActivity.class);
        // NEW_TASK with CLEAR_TASK starts the first-start screen in a fresh task and clears any
        // activities left in the old one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        rv.setOnClickPendingIntent(R.id.button, PendingIntent.getActivity(context, 0, intent,
                0));

        return rv;
    }

    private RemoteViews buildWidgetViews(Context context, int appWidgetId) {
        Intent svcIntent = new Intent(context, DailySummaryWidgetService.class);
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Extras play no part in Intent equality, so writing the intent into its data URI makes
        // each widget's service intent distinct; without it every widget could be handed the same
        // adapter.
        svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_daily_summary);
        rv.setRemoteAdapter(appWidgetId, R.id.event_list, svcIntent);
        // Intent templates for list items: the system merges each item's fill-in intent into this
        // template. The template's action is unset, so the item's action, such as
        // "DISPLAY_EVENT_INFO", decides what AlarmReceiver opens. With the same receiver, request
        // code 0 and flags 0, it matches the PendingIntent that alarmIntent returns.
        rv.setPendingIntentTemplate(R.id.event_list, PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0));

        Intent addEventIntent = new Intent(context, EventNewActivity.class);
        rv.setOnClickPendingIntent(R.id.add, PendingIntent.getActivity(context, 0, addEventIntent,
                0));

        Intent launcherIntent = new Intent(context, FirstStartActivity.class);
        // The MAIN action with the LAUNCHER category matches how the home screen starts the app.
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        launcherIntent.setAction(Intent.ACTION_MAIN);
        rv.setOnClickPendingIntent(R.id.launcher, PendingIntent.getActivity(context, 0, launcherIntent,
                0));

        return rv;
    }

    public static void requestUpdate(Context ctx) {
        // Only an alias for refreshWidgets.
        refreshWidgets(ctx);
    }

    public static void refreshWidgets(Context ctx) {
        Intent intent = new Intent(ctx
                .getApplicationContext(), DailySummaryWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        AppWidgetManager mgr = AppWidgetManager.getInstance(ctx);
        final ComponentName cn = new ComponentName(ctx, DailySummaryWidgetProvider.class);
        int[] ids = mgr.getAppWidgetIds(cn);
        // notifyAppWidgetViewDataChanged exists from API 11, and it makes each list adapter fetch
        // its items again.
        if (Build.VERSION.SDK_INT >= 11) {
            mgr.notifyAppWidgetViewDataChanged(ids, R.id.event_list);
        }
        // The broadcast carries every current widget id, so onUpdate rebuilds each one; with no
        // widgets the array is empty and nothing is rebuilt.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        ctx.sendBroadcast(intent);
    }
}
