/*
 * Builds and shows the notification for one fetched event, taking the context and message text
 * from the EventFetchTask that created it. Tapping it opens the event info screen.
 */
package com.dalvevia.android.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.ui.activity.teachers.events.EventInfoActivity;

class EventNotificationTask implements Runnable {
    final EventFetchTask task;
    final Event event;

    EventNotificationTask(EventFetchTask task, Event event) {
        this.task = task;
        this.event = event;
    }

    @Override
    public void run() {

        Intent intent = new Intent(task.context, EventInfoActivity.class);
        intent.putExtra("event", event);
        // Request code 0 with FLAG_UPDATE_CURRENT means every event notification shares one
        // PendingIntent whose extras are replaced, so tapping an older one opens the latest event.
        PendingIntent pendingIntent = PendingIntent.getActivity(task.context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(task.context)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_stat_ic_mth)
                        .setContentTitle(String.valueOf(task.message))
                        .setContentText(event.getBrief_desc())
                        .setContentIntent(pendingIntent);


        NotificationManager mNotificationManager =
                (NotificationManager) task.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 is shared with the announcement and payment notifications, so each new
        // one replaces whichever is showing.
        mNotificationManager.notify(1,
                builder.build());
    }

}
