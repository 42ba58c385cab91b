/*
 * Routes broadcasts by their action. "DISPLAY_EVENT_INFO" opens the event info screen for the
 * parcelled event, and "ACTION_ADD_EVENT" opens the new-event screen. Boot completion re-arms the
 * widget alarm, and any other action refreshes the daily summary widgets.
 */
package com.dalvevia.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvevia.android.logging.Logger;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.ui.activity.teachers.events.EventInfoActivity;
import com.dalvevia.android.ui.activity.teachers.events.EventNewActivity;

/**
 * Alarm receiver will be waked up by AlarmManager
 * having recurrent intent
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("alarm received");
        if ("DISPLAY_EVENT_INFO".equals(intent.getAction())) {
            // The event arrives under the "event" extra and is passed on under the same key.
            Event event = intent.getExtras().getParcelable("event");
            Intent startIntent = new Intent(context, EventInfoActivity.class);
            // A receiver's context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntent.putExtra("event", event);
            context.startActivity(startIntent);
        } else if ("ACTION_ADD_EVENT".equals(intent.getAction())) {
            Intent startIntent = new Intent(context, EventNewActivity.class);
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startIntent);
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            // Alarms do not survive a reboot, so the repeating refresh alarm has to be registered
            // again here.
            DailySummaryWidgetProvider.setupAlarm(context);
        } else {
            // The repeating alarm's intent targets this class with no action set, so each alarm
            // tick lands in this branch.
            DailySummaryWidgetProvider.refreshWidgets(context);
        }
    }
}
