/*
 * Base for registration steps. A press of next runs proceedIfValid, which asks the subclass
 * isValid and then either advances or shows a warning. Form data lives in the launching intent's
 * extras Bundle. collectFormData returns that same Bundle object, so changes made to it stay
 * visible to later calls.
 */
package com.dalvevia.android.ui.activity.base;

import android.os.Bundle;
import android.view.View;

public abstract class RegistrationBaseActivity extends BaseActivity
{
    private Bundle arguments;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        arguments = getIntent().getExtras();
        // An intent without extras gets an empty Bundle, so collectFormData does not return null
        // after onCreate.
        if (arguments == null)
        {
            arguments = new Bundle();
        }
    }

    protected abstract void goToNextStep();

    protected abstract boolean isValid();

    protected abstract void showValidationWarning();

    public void onNextClicked(View view)
    {
        // The View parameter gives the signature Android requires for layout onClick handlers; the
        // view itself is not used.
        proceedIfValid();
    }

    public void proceedIfValid()
    {
        // Exactly one of goToNextStep or showValidationWarning runs per call.
        if (isValid())
        {
            goToNextStep();
        } else
        {
            showValidationWarning();
        }
    }

    protected Bundle collectFormData()
    {
        return arguments;
    }
}
