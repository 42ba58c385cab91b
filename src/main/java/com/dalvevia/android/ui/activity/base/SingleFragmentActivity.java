package com.dalvevia.android.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dalvevia.android.R;
import com.dalvevia.android.ui.fragment.base.ItemEditListener;

/**
 * Activity hosting a single fragment created from the intent extras.
 * Sets an OK result when an item of type {@code T} is inserted or updated.
 * @param <T> Type of the edited item.
 */
public abstract class SingleFragmentActivity<T> extends BaseActivity implements ItemEditListener<T> {
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_containing_fragment);
        // After re-creation the fragment manager restores the fragment itself, so adding it again
        // would place a second copy.
        if (savedInstanceState == null)
        {
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
            if (fragment == null)
            {
                // Extras may be null when the intent carried none.
                fragment = createFragment(getIntent().getExtras());
            }
            fm.add(R.id.content, fragment);
            fm.commit();
        }
    }

    @Override
    public void onItemInserted(T data) {
        // Marks success but does not finish; the activity stays open.
        setResult(RESULT_OK);
    }

    @Override
    public void onItemUpdated(T data) {
        setResult(RESULT_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked item (e.g. a phone contact) belongs to the fragment that asked; the screen stays.
        if (data != null && data.getData() != null) return;
        // Any result from a started activity is passed on as this one's result, and this screen
        // then closes.
        setResult(resultCode);
        finish();
    }

    protected abstract Fragment createFragment(Bundle arguments);
}
