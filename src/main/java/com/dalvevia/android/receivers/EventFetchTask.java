/*
 * Runs off the main thread to load the event named in a push message. When the event is found, it
 * posts an EventNotificationTask to the given Handler, so the notification is built on that
 * handler's thread. The receiver argument is not stored.
 */
package com.dalvevia.android.receivers;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.CalendarApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.entities.Event;

class EventFetchTask implements Runnable {
    final int id;
    final Bundle extras;
    final Handler mainHandler;
    final Context context;
    final String message;

    EventFetchTask(GcmBroadcastReceiver receiver, int id, Bundle extras, Handler mainHandler, Context context, String message) {
        this.id = id;
        this.extras = extras;
        this.mainHandler = mainHandler;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            CalendarApi api = (CalendarApi) MthApi.getApi(MthApi.ApiTypes.CALENDAR_API);
            // With no signed-in user there is no token, so nothing is fetched and no notification
            // appears.
            if (App.getCurrentUser() == null) {
                return;
            }
            // id is the push message's "id" extra as parsed by GcmBroadcastReceiver.
            Event event = api.getEvent(App.getCurrentUser().getToken(), id);
            if (event == null) {
                // A missing event is reported with the raw extras for diagnosis, and no
                // notification is shown.
                com.crashlytics.android.Crashlytics.logException(new IllegalStateException("GCM received, but event not found. extras=" + extras));
            } else {
                mainHandler.post(new EventNotificationTask(this, event));
            }
        } catch (ServerException e) {
            // Only ServerException is caught here.
            e.printStackTrace();
        }
    }
}
