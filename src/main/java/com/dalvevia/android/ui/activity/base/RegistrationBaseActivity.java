package com.dalvevia.android.ui.activity.navigation;

import android.os.Bundle;
import android.view.View;

public abstract class RegistrationBaseActivity extends BaseActivity2
{
    private Bundle arguments;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Never null after onCreate: an intent without extras gets an empty bundle.
        arguments = getIntent().getExtras();
        if (arguments == null)
        {
            arguments = new Bundle();
        }
    }

    protected abstract void onValid();

    protected abstract boolean isValid();

    protected abstract void onInvalid();

    /**
     * Public with a View parameter so a layout can bind it through android:onClick.
     */
    public void onNextClicked(View view)
    {
        advance();
    }

    public void advance()
    {
        // Exactly one of onValid or onInvalid runs per call.
        if (isValid())
        {
            onValid();
        } else
        {
            onInvalid();
        }
    }

    protected Bundle getArguments()
    {
        return arguments;
    }
}
