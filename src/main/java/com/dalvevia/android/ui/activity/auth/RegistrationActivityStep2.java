/*
 * Second registration step: the user picks the subdomain for their site, the app checks with the
 * server that it is free, and a preview of the resulting address is shown. Step one's bundle
 * arrives as intent extras and seeds a default subdomain from the names. A subclass of
 * ItemAvailabilityWatcher keeps subdomainAvailability current and redraws the preview on each
 * edit. When the step is valid, the full host name is added to the data and
 * RegistrationActivityStep3 is started.
 */
package com.dalvevia.android.ui.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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

public class RegistrationActivityStep2 extends RegistrationBaseActivity {

    private EditText subdomainField;
    private TextView eventUrlView;

    public static void start(final Context contextAwareActivity, final Bundle data) {
        final Intent intent = new Intent(contextAwareActivity, RegistrationActivityStep2.class);
        intent.putExtras(data);
        contextAwareActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_registration_step2);

        subdomainField = (EditText) findView(R.id.choose_url);
        eventUrlView = (TextView) findView(R.id.event_url);
        subdomainAvailableCheckBox = (CheckBox) findView(R.id.url_available);
        subdomainAvailableCheckBox.setVisibility(View.GONE);

        AvailabilityView availabilityView = new AvailabilityView() {
            @Override
            public boolean isUsed(final String input) throws ServerException {
                final UserApi userApi = MthApi.getApi(MthApi.ApiTypes.USER_API);

                // The server is asked about the typed label with the fixed domain suffix appended,
                // the same form that collectFormData stores under website.
                return userApi.isSubdomainUsed(input + ".lessonsite.example");
            }

            @Override
            public boolean shouldCheck(final String input) {
                // An empty field is never looked up.
                return hasSubdomain();
            }

            @Override
            public void setAvailability(final Availability available) {
                subdomainAvailability = available;
                subdomainAvailableCheckBox.setVisibility(subdomainAvailability == Availability.UNKNOWN ?
                        View.GONE : View.VISIBLE);
                subdomainAvailableCheckBox.setChecked(subdomainAvailability == Availability.AVAILABLE);
            }
        };
        // Subclassed so that each edit, after the availability handling in super, also refreshes
        // the address preview.
        final ItemAvailabilityWatcher availabilityWatcher = new ItemAvailabilityWatcher(this,
                subdomainField, availabilityView) {
            @Override
            public void afterTextChanged(final Editable s) {
                super.afterTextChanged(s);

                updateUrlPreview(s.toString());
            }
        };
        subdomainField.addTextChangedListener(availabilityWatcher);
        subdomainField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent ev) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    proceedIfValid();
                    return true;
                }
                return false;
            }
        });

        // The watcher is attached before setText, so the default text passes through it like typed
        // input. The explicit scheduleCheck and preview then cover that default, for example
        // sreed.
        subdomainField.setText(getDefaultSubdomain());

        subdomainField.requestFocus();

        availabilityWatcher.scheduleCheck();
        updateUrlPreview(subdomainField.getText().toString());
    }

    final void updateUrlPreview(final String input) {
        // An empty field previews with the sample prefix string, so the address line is never
        // blank. The chosen text fills the subdomain_phrase format string.
        final String subdomain = TextUtils.isEmpty(input) ? getString(R.string.subdomain_sample_prefix) :
                input;
        eventUrlView.setText(String.format(getString(R.string.subdomain_phrase), subdomain));
    }

    private String getDefaultSubdomain() {
        // Gives the first initial plus the last name, lowercased. First name Sam and last name
        // Reed give sreed, and an empty first name gives just reed.
        final String firstName = getIntent().getExtras().getString("first_name");
        final String lastName = getIntent().getExtras().getString("last_name");
        String defaultSubdomainName = "";
        if (!TextUtils.isEmpty(firstName)) {
            defaultSubdomainName += firstName.substring(0, 1);
        }
        defaultSubdomainName += lastName;
        return defaultSubdomainName.toLowerCase();
    }

    Availability subdomainAvailability = Availability.UNKNOWN;
    CheckBox subdomainAvailableCheckBox;

    @Override
    protected Bundle collectFormData() {
        final Bundle bundle = super.collectFormData();
        // Stores the full host name rather than the bare label, so step three's request carries
        // the suffix.
        bundle.putString("website", subdomainField.getText().toString() + ".lessonsite.example");
        return bundle;
    }

    @Override
    protected void goToNextStep() {
        RegistrationActivityStep3.start(this, collectFormData());
    }

    @Override
    protected boolean isValid() {
        // Needs a non-empty field and a last reported result of AVAILABLE. UNKNOWN, which is the
        // state before any check reports, fails.
        return hasSubdomain() && subdomainAvailability == Availability.AVAILABLE;
    }

    @Override
    protected void showValidationWarning() {
        WarningDialogFragment warningDialogFragment = null;
        // One message covers an empty field and a name that is taken or not yet confirmed.
        if (!hasSubdomain() || !(subdomainAvailability ==
                Availability.AVAILABLE)) {
            warningDialogFragment = WarningDialogFragment
                    .newInstance(getString(R.string.registration_warning_dialog_title),
                            getString(R.string.registration_warning_url));
        }
        if (warningDialogFragment != null) {
            warningDialogFragment.show(getSupportFragmentManager(), "dialog");
        }
    }

    final boolean hasSubdomain() {
        return subdomainField.length() > 0;
    }
}
