package com.dalvevia.android.ui.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dalvevia.android.R;

/**
 * Base for list screens. Shows the add action of the options menu and hands it to onAddClicked;
 * reloads through onRefresh when a screen started with request code 200 returns RESULT_OK.
 * Subclasses that override onCreateOptionsMenu without calling super show no add action.
 */
public abstract class BaseListFragment extends BaseFragment {

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // NavigationActivity inflates main_menu with the add action hidden; other hosts do not.
        if (menu.findItem(R.id.action_add) == null) {
            inflater.inflate(R.menu.main_menu, menu);
        }
        menu.findItem(R.id.action_add).setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            onAddClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    protected abstract void onAddClicked();
}
