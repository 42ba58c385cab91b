/*
 * Provides a base form fragment that either inserts a new item or edits one passed in through its
 * arguments, chosen in onCreate by whether the "item" argument is null. Once the view exists it
 * walks the view tree and registers itself on each EditText, CompoundButton and Spinner, so any
 * change invalidates the options menu, whose prepare step re-runs validation to enable or disable
 * the save action. Saving validates with visible errors, then runs a SaveItemCallback in a
 * ProgressDialogTask; that callback calls readItem, then updateItem or insertItem, and on success
 * calls closeAfterSave.
 */
package com.dalvevia.android.ui.fragment.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.logging.Logger;
import com.dalvevia.android.utils.ToastUtils;

/**
 * Base fragment for editing or inserting a single item through a form.
 *
 */
public abstract class ItemEditFragment<T> extends BaseFragment implements TextWatcher,
		AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * The item passed in the arguments, or the one from createEmptyItem when none was passed.
	 */
	public T item;
	/**
	 * True only when onCreate found a non-null "item" argument; it picks update over insert and
	 * the message shown after saving.
	 */
	private boolean editing;
	/**
	 * Stays null until the options menu is built; onFormChanged skips invalidating the menu while
	 * it is null.
	 */
	private MenuItem saveMenuItem;

	/**
	 * Called by SaveItemCallback.saveItem to build the item from the current form contents.
	 */
	protected abstract T readItem();
	protected abstract T createEmptyItem();
    /**
     * Called for each leaf view during validation; null means the view is valid, and the first
     * non-null message stops the walk.
     */
    protected abstract String getValidationError(View v);

    /**
     * The Boolean returned here becomes the result handed to SaveItemCallback.onSaved, where false
     * is shown as a save error; by default it only notifies the hosting activity when that
     * activity implements ItemEditListener.
     */
    protected boolean updateItem(T item) throws ServerException {
        FragmentActivity activity = getActivity();
        if (activity instanceof ItemEditListener)
            ((ItemEditListener) activity).onItemUpdated(item);
        return true;
    }

    protected boolean insertItem(T item) throws ServerException {
        FragmentActivity activity = getActivity();
        if (activity instanceof ItemEditListener)
            ((ItemEditListener) activity).onItemInserted(item);
        return true;
    }

    public final boolean isEditing() {
		return editing;
	}
	
	public static ItemEditFragment newInstance(Class<? extends ItemEditFragment> clazz) {
		return newInstanceWithItem(clazz, null);
	}

	public static ItemEditFragment newInstanceWithItem(Class<? extends ItemEditFragment> clazz, Parcelable item) {
		return newInstanceWithItemAndMenu(clazz, item, true);
	}

    /**
     * Needs a public no-argument constructor on clazz. If instantiation fails, the stack trace is
     * printed and null is returned. The two bundle keys are the ones onCreate reads.
     */
    public static ItemEditFragment newInstanceWithItemAndMenu(Class<? extends ItemEditFragment> clazz, Parcelable item, boolean hasOptionsMenu) {
        ItemEditFragment f = null;

        try {
            f = clazz.newInstance();
            Bundle bundle = new Bundle();
            bundle.putParcelable("item", item);
            bundle.putBoolean("hasOptionsMenu", hasOptionsMenu);
            f.setArguments(bundle);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return f;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		setHasOptionsMenu(args.getBoolean("hasOptionsMenu"));
		item = args.getParcelable("item");
		// A null item means insert mode: the form starts from an empty item.
		if (item == null) {
			item = createEmptyItem();
			editing = false;
		}
		else 
			editing  = true;
	}

	public boolean validate(boolean showErrors) {
		// Returns false when there is no view yet or the root is not a ViewGroup, so the save menu
		// item stays disabled.
		if (getView() != null && (getView() instanceof ViewGroup))
			return validateGroup((ViewGroup) getView(), showErrors);
		else 
			return false;
	}
	

	/**
	 * Walks depth first and stops at the first invalid leaf. A Spinner is itself a ViewGroup, so
	 * it is excluded from the descent and checked as a single leaf.
	 */
	private boolean validateGroup(ViewGroup group, boolean showErrors) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v instanceof ViewGroup && !(v instanceof Spinner)) {
				if (!validateGroup((ViewGroup) v, showErrors))
					return false;
			} else {
				String error = getValidationError(v);
				if (error != null) {
					Logger.log("invalid data " + error);
                    if (showErrors)
                        showError(error);
					return false;
				}
			}
		}
		return true;
	}

	private void showError(String error) {
		Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after the view exists so every form control in the tree gets this fragment as its
		// listener.
		addListeners(getView());
	}

	@Override
	public Integer getTitleResId() {
		return null;
	}
	
	public void save() {
        String action;
        if (isEditing())
            action = "Update";
        else
            action = "Insert";
		// validate(true) shows a toast for the first error; only a valid form starts the save
		// task.
		if (validate(true)) {
			new ProgressDialogTask(getActivity(), new SaveItemCallback(this, action)).execute();
		}
		else {
            App.getSettings().trackEvent("Edit item", action, "Form invalid");
        }
	}

	/**
	 * Called by SaveItemCallback after a successful save; the back press closes the form only
	 * while the fragment is attached.
	 */
	protected void closeAfterSave() {
		if (isAttached()) {
			showSavedMessage();
			getHostActivity().onBackPressed();
		}
	}

    protected void showSavedMessage() {
        showMessage(isEditing() ? getString(R.string.itemeditfragment_item_updated) : getString(R.string.itemeditfragment_item_added), false);
    }

    protected void showMessage(String message, boolean fromLongDuration) {
        if (getActivity() != null && !this.isDetached()) {
            if (fromLongDuration) {
                ToastUtils.showLong(getActivity(), message);
            } else {
                ToastUtils.showShort(getActivity(), message);
            }
        }
    }

	/**
	 * The Spinner test must come before descent because Spinner is a ViewGroup.
	 * setOnCheckedChangeListener replaces any listener already on the button, while
	 * addTextChangedListener adds one.
	 */
	private void addListeners(View v) {
		if (v instanceof ViewGroup && !(v instanceof Spinner)) {
			ViewGroup group = (ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++) 
				addListeners(group.getChildAt(i));
		} else if (v instanceof EditText) {
			((EditText) v).addTextChangedListener(this);
		} else if (v instanceof CompoundButton) {
			((CompoundButton) v).setOnCheckedChangeListener(this);
		} else if (v instanceof Spinner) {
			((Spinner) v).setOnItemSelectedListener(this);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		onFormChanged();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		onFormChanged();
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		onFormChanged();
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	public void onFormChanged() {
		Logger.log("onFormControlChanged");
		// Invalidating makes onPrepareOptionsMenu run again, which re-validates quietly and
		// updates the save item's enabled state.
		if (getActivity() != null && saveMenuItem != null)
			getActivity().invalidateOptionsMenu();
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Looked up again on each prepare so the enabled state is set on the menu item currently
		// shown.
		saveMenuItem = menu.findItem(R.id.action_save);
		saveMenuItem.setEnabled(validate(false));
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		saveMenuItem = menu.findItem(R.id.action_save);
		// Inflates the menu that holds the save action handled in onOptionsItemSelected.
		inflater.inflate(R.menu.item_edit, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		int id = item.getItemId();

		if (id == R.id.action_save) {
			save();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		
		return result;
	}
}
