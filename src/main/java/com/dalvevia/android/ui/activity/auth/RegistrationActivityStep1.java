/*
 * Collects the first registration step (names, email, a password with confirmation and a
 * newsletter choice) and passes it on to step two. Text watchers keep emailAvailability and
 * passwordAvailability current. The email is looked up on the server through
 * ItemAvailabilityWatcher, while the password state comes only from comparing the two password
 * fields. isValid needs both to be AVAILABLE, along with filled names and a well-formed email.
 * When it fails, showValidationWarning names the first problem. goToNextStep bundles the fields
 * and starts RegistrationActivityStep2.
 */
package com.dalvevia.android.ui.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.UserApi;
import com.dalvevia.android.ui.Availability;
import com.dalvevia.android.ui.AvailabilityView;
import com.dalvevia.android.ui.ItemAvailabilityWatcher;
import com.dalvevia.android.ui.activity.base.RegistrationBaseActivity;
import com.dalvevia.android.ui.activity.base.WarningDialogFragment;

public class RegistrationActivityStep1 extends RegistrationBaseActivity {

    private EditText firstNameField;
    private EditText lastNameField;
    private EditText emailField;
    private EditText passwordField;
    private EditText verifyPasswordField;
    private CheckBox newsletterCheckBox;

    public static void start(final Context contextAwareActivity) {
        final Intent it = new Intent(contextAwareActivity, RegistrationActivityStep1.class);
        contextAwareActivity.startActivity(it);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_registration_step1);

        firstNameField = (EditText) findView(R.id.first_name);
        lastNameField = (EditText) findView(R.id.last_name);
        emailField = (EditText) findView(R.id.email);
        passwordField = (EditText) findView(R.id.password);
        verifyPasswordField = (EditText) findView(R.id.verify_password);
        newsletterCheckBox = (CheckBox) findView(R.id.receive_newsletter);
        emailAvailableCheckBox = (CheckBox) findView(R.id.email_available);
        // Both indicators start hidden and appear only once a check or a password comparison has
        // reported a result.
        emailAvailableCheckBox.setVisibility(View.GONE);
        passwordAvailableCheckBox = (CheckBox) findView(R.id.password_available);
        passwordAvailableCheckBox.setVisibility(View.GONE);

        // The email watcher declines a lookup for input that fails isValidEmail, and isUsed passes
        // the typed address to the server.
        emailField.addTextChangedListener(new ItemAvailabilityWatcher(this, emailField, new AvailabilityView() {

            @Override
            public boolean isUsed(String email) throws ServerException {
                final UserApi userApi = MthApi.getApi(MthApi.ApiTypes.USER_API);

                return userApi.isEmailUsed(email);
            }

            @Override
            public boolean shouldCheck(String input) {
                return isValidEmail(input);
            }

            @Override
            public void setAvailability(Availability available) {
                // UNKNOWN hides the box. Any other result shows it, checked only for AVAILABLE, so
                // an address already in use shows an unchecked box.
                emailAvailability = available;
                emailAvailableCheckBox.setVisibility(emailAvailability == Availability.UNKNOWN ?
                        View.GONE : View.VISIBLE);
                emailAvailableCheckBox.setChecked(emailAvailability == Availability.AVAILABLE);
            }
        }));
        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent ev) {
                // Done or Next on the first password field submits the step through proceedIfValid
                // and consumes the action. Any other action returns false and is left to the
                // framework.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    proceedIfValid();
                    return true;
                }
                return false;
            }
        });
        // Once the verify field has text, edits to the first password field refresh
        // passwordAvailability and its indicator from the current match.
        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // A mismatch sets UNKNOWN but still shows the box unchecked, unlike the email box.
                // Example: password abc with verify abc gives AVAILABLE and a checked box;
                // changing the password to abcd then gives UNKNOWN.
                if (verifyPasswordField.length() > 0) {
                    passwordAvailability = passwordsMatch() ? Availability.AVAILABLE : Availability.UNKNOWN;
                    passwordAvailableCheckBox.setVisibility(View.VISIBLE);
                    passwordAvailableCheckBox.setChecked(passwordAvailability == Availability.AVAILABLE);
                }
            }
        });
        // No server lookup here: isUsed is always false, and a check is made only while the
        // passwords match. Edits to the verify field update passwordAvailability through this
        // watcher.
        verifyPasswordField.addTextChangedListener(new ItemAvailabilityWatcher(this, verifyPasswordField,
                new AvailabilityView() {
                    @Override
                    public boolean isUsed(final String verifyPassword) {
                        return false;
                    }

                    @Override
                    public boolean shouldCheck(final String verifyPassword) {
                        return passwordsMatch();
                    }

                    @Override
                    public void setAvailability(final Availability availability) {
                        passwordAvailability = availability;
                        // The box is shown for every result, so once the verify field reports it
                        // stays visible, checked only for AVAILABLE.
                        passwordAvailableCheckBox.setVisibility(View.VISIBLE);
                        passwordAvailableCheckBox.setChecked(availability == Availability.AVAILABLE);
                    }
                }));

    }

    /**
     * Both start UNKNOWN, so isValid fails until a watcher reports AVAILABLE. They change only
     * through the setAvailability callbacks and the first password field's watcher.
     */
    Availability emailAvailability = Availability.UNKNOWN;
    Availability passwordAvailability = Availability.UNKNOWN;
    CheckBox emailAvailableCheckBox;
    CheckBox passwordAvailableCheckBox;

    @Override
    protected Bundle collectFormData() {
        // These keys are read back as extras by later steps: first_name and last_name seed the
        // defaults in steps two and three, and all of them go into the request in step three.
        final Bundle bundle = super.collectFormData();
        bundle.putString("first_name", firstNameField.getText().toString());
        bundle.putString("last_name", lastNameField.getText().toString());
        bundle.putString("email", emailField.getText().toString());
        bundle.putString("password", passwordField.getText().toString());
        // A checked box writes "1" and an unchecked box writes "0". The string is passed on to
        // registerUser unchanged.
        bundle.putString("newsletter", newsletterCheckBox.isChecked() ? "1" : "0");
        return bundle;
    }

    @Override
    protected void goToNextStep() {
        // The bundle travels as intent extras, so step two receives every key written above.
        RegistrationActivityStep2.start(this, collectFormData());
    }

    @Override
    protected boolean isValid() {
        // passwordsMatch is checked directly as well, because the first field's watcher skips its
        // update while the verify field is empty, so passwordAvailability can be left from an
        // earlier state.
        return isFilled(firstNameField) &&
                isFilled(lastNameField) &&
                isValidEmail(emailField.getText().toString()) &&
                emailAvailability == Availability.AVAILABLE &&
                passwordsMatch() &&
                passwordAvailability == Availability.AVAILABLE;
    }

    @Override
    protected void showValidationWarning() {
        WarningDialogFragment warningDialogFragment = null;
        // The checks run in the same order as isValid and only the first failure gets a dialog.
        // Email format and availability share one message.
        if (!isFilled(firstNameField)) {
            warningDialogFragment = WarningDialogFragment
                    .newInstance(getString(R.string.registration_warning_dialog_title),
                            getString(R.string.registration_warning_first_name));
        } else if (!isFilled(lastNameField)) {
            warningDialogFragment = WarningDialogFragment
                    .newInstance(getString(R.string.registration_warning_dialog_title),
                            getString(R.string.registration_warning_last_name));
        } else if (!(isValidEmail(emailField.getText().toString())) || !(
                emailAvailability == Availability.AVAILABLE)) {
            warningDialogFragment = WarningDialogFragment
                    .newInstance(getString(R.string.registration_warning_dialog_title),
                            getString(R.string.registration_warning_email));
        } else if (!passwordsMatch()) {
            warningDialogFragment = WarningDialogFragment
                    .newInstance(getString(R.string.registration_warning_dialog_title),
                            getString(R.string.registration_warning_password));
        }
        if (warningDialogFragment != null) {
            warningDialogFragment.show(getSupportFragmentManager(), "dialog");
        }
    }

    private boolean isFilled(EditText editText) {
        return editText.length() > 0;
    }

    private boolean isValidEmail(final String email) {
        // Requires emailField to be non-empty and the whole of email to match
        // Patterns.EMAIL_ADDRESS.
        return emailField.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    final boolean passwordsMatch() {
        // Empty passwords never match, so two blank fields fail. Otherwise the comparison is exact
        // and case-sensitive.
        return passwordField.length() > 0 &&
                passwordField.getText().toString().equals(verifyPasswordField.getText().toString());
    }
}
