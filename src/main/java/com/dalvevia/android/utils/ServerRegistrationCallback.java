/*
 * Server-call callback that sends the GCM registration id and enable flag for the current user,
 * then only logs the outcome.
 */
package com.dalvevia.android.utils;

import com.dalvevia.android.App;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.UserApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.logging.Logger;
import com.dalvevia.android.entities.User;

class ServerRegistrationCallback implements ServerCallback {
    final GcmRegistrar registrar;
    final boolean enable;
    final String registrationId;

    ServerRegistrationCallback(GcmRegistrar registrar, boolean enable, String registrationId) {
        this.registrar = registrar;
        this.enable = enable;
        this.registrationId = registrationId;
    }

    @Override
    public Object execute() {
        return sendRegistrationId();
    }

    public Boolean sendRegistrationId() {

        // Requires a logged-in user, since App.getCurrentUser() is dereferenced three times. The
        // permission string must exactly match a User.Permission constant name, or valueOf throws
        // IllegalArgumentException.
        return ((UserApi) MthApi.getApi(MthApi.ApiTypes.USER_API)).updatePushToken(
                App.getCurrentUser().getToken(),
                App.getCurrentUser().getId(),
                User.Permission.valueOf(App.getCurrentUser().getPermission()),
                enable,
                registrationId);
    }

    @Override
    public void onSuccess(Object result) {
        // execute returns a Boolean, so this cast holds.
        onSuccess((Boolean) result);
    }

    /**
     * The Boolean result is not inspected; any returned value is logged as a successful send.
     */
    public void onSuccess(Boolean result) {
        Logger.log("registration id sent to the server:" + registrationId);
    }

    @Override
    public void onError(Exception exception) {
        // Failures are only logged and nothing retries.
        Logger.log("sending registration id failed:" + exception.getMessage());
    }
}
