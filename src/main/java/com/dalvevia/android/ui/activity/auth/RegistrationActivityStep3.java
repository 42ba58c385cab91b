/*
 * Final registration step: the user picks a studio name, the app checks that it is free, then
 * sends the whole registration and signs the new user in. The default name is built from the first
 * and last name extras, and an ItemAvailabilityWatcher keeps studioAvailability in step with the
 * server. goToNextStep runs registerUser through ProgressDialogTask with the fields gathered over
 * all three steps. The returned User is then stored as a login stores it and routed by its
 * permission. Errors become a toast.
 */
package com.dalvevia.android.ui.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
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
import com.dalvevia.android.ui.Availability;
import com.dalvevia.android.ui.AvailabilityView;
import com.dalvevia.android.ui.ItemAvailabilityWatcher;
import com.dalvevia.android.receivers.DailySummaryWidgetProvider;
import com.dalvevia.android.ui.activity.base.RegistrationBaseActivity;
import com.dalvevia.android.ui.activity.base.WarningDialogFragment;
import com.dalvevia.android.utils.ToastUtils;

public class RegistrationActivityStep3 extends RegistrationBaseActivity {

    private EditText studioNameField;

    public static void start(final Context contextAwareActivity, final Bundle data) {
        final Intent intent = new Intent(contextAwareActivity, RegistrationActivityStep3.class);
        intent.putExtras(data);
        contextAwareActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_registration_step3);

        studioNameField = (EditText) findView(R.id.studio_name);
        studioAvailableCheckBox = (CheckBox) findView(R.id.studio_available);
        studioAvailableCheckBox.setVisibility(View.GONE);

        // The server is asked only about non-empty names. setAvailability hides the box while
        // UNKNOWN and otherwise shows it, checked only for AVAILABLE.
        ItemAvailabilityWatcher availabilityWatcher = new ItemAvailabilityWatcher(this, studioNameField,
                new AvailabilityView() {
                    @Override
                    public boolean isUsed(final String input) throws ServerException {
                        final UserApi userApi = MthApi.getApi(MthApi.ApiTypes.USER_API);

                        return userApi.isStudioNameUsed(input);
                    }

                    @Override
                    public boolean shouldCheck(final String input) {
                        return hasStudioName();
                    }

                    @Override
                    public void setAvailability(final Availability available) {
                        studioAvailability = available;
                        studioAvailableCheckBox.setVisibility(studioAvailability == Availability.UNKNOWN ?
                                View.GONE : View.VISIBLE);
                        studioAvailableCheckBox.setChecked(studioAvailability == Availability.AVAILABLE);
                    }
                });
        studioNameField.addTextChangedListener(availabilityWatcher);
        studioNameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent ev) {
                // Done or Next submits the registration through proceedIfValid and consumes the
                // action; other actions return false.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    proceedIfValid();
                    return true;
                }
                return false;
            }
        });
        // The listener is attached before setText, so the default name goes through the watcher
        // like typed text, and scheduleCheck follows once the field has focus.
        studioNameField.setText(getDefaultStudioName());


        studioNameField.requestFocus();

        availabilityWatcher.scheduleCheck();
    }

    private String getDefaultStudioName() {
        final String firstName = getIntent().getExtras().getString("first_name");
        final String lastName = getIntent().getExtras().getString("last_name");
        String defaultStudioName;
        // When each name has at least two letters they are title-cased and given a possessive
        // suffix: sAM and reed become Sam Reed's Studio. Otherwise both are uppercased with a
        // plain suffix: J and Reed give J REED Studio.
        if (firstName.length() >= 2 && lastName.length() >= 2) {
            defaultStudioName = firstName.substring(0, 1).toUpperCase()
                    + firstName.substring(1).toLowerCase() + " " + lastName.substring(0, 1).toUpperCase() +
                    lastName.substring(1).toLowerCase() + "'s Studio";
        } else {
            defaultStudioName = firstName.toUpperCase() + " " + lastName.toUpperCase() + " Studio";
        }
        return defaultStudioName;
    }

    Availability studioAvailability = Availability.UNKNOWN;
    CheckBox studioAvailableCheckBox;

    @Override
    protected Bundle collectFormData() {
        final Bundle bundle = super.collectFormData();
        // Only studio is added here. The other keys read in buildRegistrationRequest must come
        // from super.collectFormData carrying the earlier steps' extras.
        bundle.putString("studio", studioNameField.getText().toString());
        return bundle;
    }

    @Override
    protected void goToNextStep() {
        // The User returned by execute is cast back in onSuccess, so the two must stay in step.
        final ProgressDialogTask progressDialogTask = new ProgressDialogTask(this, new ServerCallback() {
            @Override
            public Object execute() throws ServerException {
                return buildRegistrationRequest();
            }

            @Override
            public void onSuccess(final Object result) {
                onRegistered((User) result);
            }

            public User buildRegistrationRequest() throws ServerException {
                // collectFormData is called when the request runs, so the studio name sent is the
                // field's text at that moment.
                final Bundle formData = collectFormData();
                final String firstName = formData.getString("first_name");
                final String lastName = formData.getString("last_name");
                final String email = formData.getString("email");
                final String password = formData.getString("password");
                // website already holds the host name with the domain suffix, as built in step
                // two.
                final String website = formData.getString("website");
                final String studio = formData.getString("studio");
                final String newsletter = formData.getString("newsletter");
                final UserApi api = MthApi.getApi(MthApi.ApiTypes.USER_API);
                final User registeredUser = api.registerUser(email, password, firstName, lastName, website,
                        studio, newsletter);
                return registeredUser;
            }

            public void onRegistered(final User registeredUser) {
                // Kept as a login keeps it, so the next start finds the user.
                App.setCurrentUser(registeredUser);
                DailySummaryWidgetProvider.refreshWidgets(RegistrationActivityStep3.this);
                App.getLocalStorage().setUser(registeredUser);
                // Passes null as content, where login passes the permission string.
                LoginActivity.navigateByPermission(RegistrationActivityStep3.this, registeredUser.getPermission(), null);
            }

            @Override
            public void onError(final Exception e) {
                // Falls back to toString when the exception has no message, so the toast always
                // has text.
                ToastUtils.showShort(RegistrationActivityStep3.this, e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });

        progressDialogTask.execute();
    }

    @Override
    protected boolean isValid() {
        // Needs a non-empty name and a last reported result of AVAILABLE. UNKNOWN fails.
        return hasStudioName() && studioAvailability == Availability.AVAILABLE;
    }

    @Override
    protected void showValidationWarning() {
        WarningDialogFragment warningDialogFragment = null;
        // One warning text covers an empty name and one that is taken or not yet confirmed.
        if (!hasStudioName() || !(studioAvailability ==
                Availability.AVAILABLE)) {
            warningDialogFragment = WarningDialogFragment
                    .newInstance(getString(R.string.registration_warning_dialog_title),
                            getString(R.string.registration_warning_studio));
        }
        if (warningDialogFragment != null) {
            warningDialogFragment.show(getSupportFragmentManager(), "dialog");
        }
    }

    final boolean hasStudioName() {
        return studioNameField.length() > 0;
    }
}
