/*
 * Handles the three buttons of the push-notification reminder dialog that NavigationActivity shows
 * on resume. Each button stores whether pushes are enabled and whether to remind again, then calls
 * GcmRegistrar.register with the chosen enabled state.
 */
package com.dalvevia.android.ui.activity.base;

import android.content.DialogInterface;

import com.dalvevia.android.App;
import com.dalvevia.android.utils.GcmRegistrar;

class PushReminderListener implements DialogInterface.OnClickListener {
    final NavigationActivity activity;

    PushReminderListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch(i)
        {
            case DialogInterface.BUTTON_NEUTRAL:
                // "Next time" turns pushes off but keeps the reminder on, so the dialog returns on
                // the next resume.
                App.getLocalStorage().setPushNotificationsEnabled(false);
                App.getLocalStorage().setPushNotificationsReminder(true);
                new GcmRegistrar(activity).register(false);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // "Don't bother" turns pushes off and stops the reminder.
                App.getLocalStorage().setPushNotificationsEnabled(false);
                App.getLocalStorage().setPushNotificationsReminder(false);
                new GcmRegistrar(activity).register(false);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                // "Yes" turns pushes on and stops the reminder, then registers with true.
                App.getLocalStorage().setPushNotificationsEnabled(true);
                App.getLocalStorage().setPushNotificationsReminder(false);
                new GcmRegistrar(activity).register(true);
                break;
        }
    }
}
