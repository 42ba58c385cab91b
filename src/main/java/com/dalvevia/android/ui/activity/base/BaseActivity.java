/*
 * Base activity for the app's screens. The support action bar's home button acts as back, and a
 * paused flag follows onResume and onPause. The current user is written into the instance-state
 * bundle and put back into App when the activity is recreated. The activity registers with the
 * app's image loader in onCreate and unregisters in onDestroy. Logout runs confirmLogout, then the
 * LogoutConfirmDialog positive button, which calls logoutUser, which runs a ProgressDialogTask
 * with a LogoutCallback.
 */
package com.dalvevia.android.ui.activity.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.fragment.dialog.ConfirmCancelDialogFragment;
import com.dalvevia.android.utils.ToastUtils;

public class BaseActivity extends android.support.v7.app.AppCompatActivity
{
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupActionBar();
        // The bundle is non-null only on recreation. The user saved under "user" by
        // onSaveInstanceState overwrites whatever App currently holds, even when the saved value
        // is null.
        if (savedInstanceState != null)
        {
            User user = (User)savedInstanceState.getSerializable("user");
            App.setCurrentUser(user);
        }

        // Paired with unregister in onDestroy, so the image loader holds this activity only
        // between creation and destruction.
        App.getImageLoader().register(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        App.getImageLoader().unregister(this);
    }

    @SuppressLint("NewApi")
    private void setupActionBar()
    {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // The home (up) button behaves like back, and the item is still passed to super
                // afterwards.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // paused starts false, is false between onResume and onPause, and is true after onPause.
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The key "user" must match the one read in onCreate, or the restored user becomes null.
        outState.putSerializable("user", App.getCurrentUser());
    }

    @SuppressLint("ValidFragment")
    public void confirmLogout() {
        new LogoutConfirmDialog(
                getString(R.string.logout_confirm_title),
                getString(R.string.logout_confirm_message),
                getString(R.string.yes),
                getString(R.string.no),
                null).show(getSupportFragmentManager(), "dialog");
    }

    /** Named, public and static: the fragment manager refuses anonymous fragment classes. */
    public static class LogoutConfirmDialog extends ConfirmCancelDialogFragment {
        public LogoutConfirmDialog() {
            // The fragment manager recreates fragments through this public no-argument
            // constructor, which passes null for every text and the icon.
            this(null, null, null, null, null);
        }

        public LogoutConfirmDialog(String title, String message, String positiveButton, String negativeButton, Integer iconId) {
            super(title, message, positiveButton, negativeButton, iconId);
        }

        @Override
        public void onPositive(DialogInterface dialog) {
            ((BaseActivity) getActivity()).logoutUser();
        }
    }

    private void logoutUser() {
        // The LogoutCallback reads the current user when it is built, so the token sent is the one
        // held at the moment of confirmation.
        new ProgressDialogTask(this, new LogoutCallback(this)).execute();
    }

    protected <T> T findView(int viewId) {
        // Unchecked cast: if the requested type is wrong, the ClassCastException surfaces at the
        // caller's assignment, not here.
        return (T)findViewById(viewId);
    }

    public static void showNotImplemented(Context context) {
        ToastUtils.showShort(context, context.getString(R.string.not_implemented));
    }
}
