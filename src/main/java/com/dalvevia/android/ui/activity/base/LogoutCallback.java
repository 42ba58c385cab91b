/*
 * Server callback that logs the current user out. execute sends the user API logout with the token
 * of the user captured at construction. A successful result, or a ServerException, clears the
 * local user and restarts at FirstStartActivity. Any other error only shows its message in a
 * toast, and the user stays logged in locally.
 */
package com.dalvevia.android.ui.activity.base;

import android.content.Intent;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.UserApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.receivers.DailySummaryWidgetProvider;
import com.dalvevia.android.ui.activity.FirstStartActivity;
import com.dalvevia.android.ui.holder.EmptyHolder;
import com.dalvevia.android.utils.ToastUtils;

class LogoutCallback implements ServerCallback<Object>
{
    final BaseActivity activity;
    User user;

    LogoutCallback(BaseActivity activity)
    {
        this.activity = activity;
        user = App.getCurrentUser();
    }

    @Override
    public Object execute()
    {
        // With no user at construction, no server call is made and null is returned.
        if(user != null)
            ((UserApi)MthApi.getApi(MthApi.ApiTypes.USER_API)).logoutUser(user.getToken());
        return null;
    }

    @Override
    public void onSuccess(Object result) {
        logoutAndRestart();
    }

    @Override
    public void onError(Exception ex) {
        if(ex instanceof ServerException)
            logoutAndRestart();
        else
            ToastUtils.showShort(activity, ex.getMessage());
    }

    private void logoutAndRestart()
    {
        // The in-memory and stored user are cleared before the widgets refresh, so the widgets see
        // the logged-out state.
        App.setCurrentUser(null);
        App.getLocalStorage().clearUser();
        DailySummaryWidgetProvider.refreshWidgets(activity);
        Intent intent = new Intent(activity, FirstStartActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the whole task's back stack, so back cannot
        // return to the logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        App.getImageLoader().post(new EmptyHolder());
    }
}
