/*
 * Signs a user in from a username and password form and sends them to the screen for their role. A
 * button tap or the password field's editor action leads to attemptLogin, which hands a
 * ServerCallback to ProgressDialogTask. Its execute calls the user API's loginUser. On success the
 * returned User is kept in App and local storage, the daily summary widgets are refreshed, the
 * user is routed by permission and this activity finishes. Failures appear as a warning dialog, or
 * as a toast when paused. navigateByPermission is static so registration can reuse it.
 */
package com.dalvevia.android.ui.activity.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.UserApi;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.receivers.DailySummaryWidgetProvider;
import com.dalvevia.android.ui.activity.ParentActivity;
import com.dalvevia.android.ui.activity.TeacherActivity;
import com.dalvevia.android.ui.activity.base.BaseActivity;
import com.dalvevia.android.ui.activity.base.WarningDialogFragment;
import com.dalvevia.android.utils.GcmRegistrar;
import com.dalvevia.android.utils.ToastUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created together with this activity so the keyboard's done action or Enter on the password
     * field can call attemptLogin directly.
     */
    private TextView.OnEditorActionListener editorActionListener = new LoginEditorActionListener(this);

    private Button loginButton;

    /**
     * fetchUser reads these fields again, so the values sent are the fields' text at the moment
     * the request runs.
     */
    EditText usernameField;
    EditText passwordField;

    public static void start(final Context startingContext) {
        final Intent it = new Intent(startingContext, LoginActivity.class);
        startingContext.startActivity(it);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.process_login);

        loginButton = (Button) findViewById(R.id.button);
        usernameField = (EditText) findViewById(R.id.username);
        passwordField = (EditText) findViewById(R.id.password);
        passwordField.setOnEditorActionListener(editorActionListener);

        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // An empty field returns with no message, so no request is made; TextUtils.isEmpty treats
        // null and zero length alike.
        if(TextUtils.isEmpty(usernameField.getText()) || TextUtils.isEmpty(passwordField.getText())){
            return;
        }

        attemptLogin();
    }

    /**
     * Attempting to login the user
     */
    final void attemptLogin() {
        final ProgressDialogTask progressDialogTask = new ProgressDialogTask(this, new ServerCallback() {

            @Override
            public Object execute() throws ServerException {
                return fetchUser();
            }

            @Override
            public void onSuccess(final Object result) {
                // The User returned by fetchUser through execute is cast back here, so the two
                // must stay in step.
                onLoginSucceeded((User) result);
            }

            public User fetchUser() throws ServerException {
                final UserApi api = MthApi.getApi(MthApi.ApiTypes.USER_API);
                final User user = api.loginUser(usernameField.getText().toString(), passwordField.getText()
                        .toString());
                return user;
            }

            public void onLoginSucceeded(final User user) {
                // The user is held both in App and in local storage. finish removes the login
                // screen after the next activity has been started, so Back does not return here.
                App.setCurrentUser(user);
                DailySummaryWidgetProvider.refreshWidgets(LoginActivity.this);

                App.getLocalStorage().setUser(user);
                // Both arguments are the permission string here: the first picks the screen and
                // the second is handed to that screen.
                navigateByPermission(LoginActivity.this, user.getPermission(), user.getPermission());
                finish();
            }

            @Override
            public void onError(final Exception e) {
                // A paused activity gets a toast instead, since committing a dialog fragment after
                // its state is saved throws.
                if (!isPaused()) {
                    final WarningDialogFragment dialog = WarningDialogFragment.newInstance(
                            getString(R.string.login_login_error_title), e.getMessage());
                    dialog.show(getSupportFragmentManager(), "dialog");

                } else {
                    ToastUtils.showShort(getApplicationContext(), e.getMessage());
                }
            }
        });

        progressDialogTask.execute();
    }

    /**
     * First registers for push messages using the stored push setting. It then starts the activity
     * named by subject and passes content to it. FLP and Student both open ParentActivity and
     * Teacher opens TeacherActivity. Any other subject opens nothing, and so does null, because
     * equals is called on the enum name and returns false for null.
     */
    public static void navigateByPermission(final Activity contextAwareActivity, final String subject, final String content) {
        new GcmRegistrar(contextAwareActivity).register(App.getLocalStorage().isPushNotificationsEnabled());
        if (User.Permission.FLP.toString().equals(subject)) {
            ParentActivity.start(contextAwareActivity, content);
        } else if (User.Permission.Student.toString().equals(subject)) {
            ParentActivity.start(contextAwareActivity, content);
        } else if (User.Permission.Teacher.toString().equals(subject)) {
            TeacherActivity.start(contextAwareActivity, content);
        }
    }

}
