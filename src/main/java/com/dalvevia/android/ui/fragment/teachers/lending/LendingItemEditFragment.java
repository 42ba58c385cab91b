/*
 * Edit screen for a lending item, built on the ItemEditFragment template: the base class calls
 * insertItem, updateItem, readItem and createEmptyItem, and this class routes them to the lending
 * library API. The form fields live in a LendingItemDataHolder created in onViewCreated, which
 * reads the form into the item and fills the form back when editing. On insert, whether the typed
 * type text matches one of the type suggestions decides which of two server endpoints is used.
 * Validation, collecting and adding all go through the holder, so they depend on onViewCreated
 * having run first.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.LendingLibraryApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.entities.LendingItem;
import com.dalvevia.android.ui.fragment.base.ItemEditFragment;

public class LendingItemEditFragment extends ItemEditFragment
{
    private LendingItemDataHolder dataHolder;

    @Override
    protected boolean insertItem(Object newItem) throws ServerException
    {
        return addItem((LendingItem) newItem);
    }

    @Override
    protected boolean updateItem(Object editedItem) throws ServerException
    {
	    return editItem2((LendingItem) editedItem);
    }

    @Override
    protected Object readItem()
    {
        return collectItem();
    }

    @Override
    protected Object createEmptyItem()
    {
        return newItem();
    }

	/**
	 * Runs the base update first, then sends the item with the current user's token and teacher
	 * id; it returns true whenever neither call throws.
	 */
	protected boolean editItem2(LendingItem item) throws ServerException
	{
        super.updateItem(item);

		( (LendingLibraryApi) MthApi.getApi(MthApi.ApiTypes.LENDING_LIBRARY_API) ).editItem(
			App.getCurrentUser().getToken(),
			App.getCurrentUser().getTeacher_id(),
            item);

		return true;
	}

    /**
     * Picks the endpoint by whether the type text matches a suggestion. The typed type text goes to the
     * server only on the new-type path.
     */
    protected boolean addItem(LendingItem item) throws ServerException
    {
        // The base insert runs before the API call; a ServerException from either step propagates
        // instead of giving false.
        super.insertItem(item);

        // no list entry matches: the typed text is a new type
        if (!isExistingType())
        {
            ( (LendingLibraryApi) MthApi.getApi(MthApi.ApiTypes.LENDING_LIBRARY_API) ).addItemNewType(
                App.getCurrentUser().getToken(),
                App.getCurrentUser().getTeacher_id(),
                dataHolder.acType.getText().toString(),
                item);
        }
        else
        {
            ( (LendingLibraryApi) MthApi.getApi(MthApi.ApiTypes.LENDING_LIBRARY_API) ).addItemExistingType(
                App.getCurrentUser().getToken(),
                App.getCurrentUser().getTeacher_id(),
                item);
        }

        return true;
    }

    /**
     * Compares the typed text, case-sensitively, against each adapter entry as rendered to text;
     * for example typed "Books" does not match an entry shown as "books", so that item takes the
     * new-type path. With no adapter set yet, it returns false.
     */
    private boolean isExistingType()
    {
        ListAdapter adapter = dataHolder.acType.getAdapter();
        if (adapter == null)
        {
            return false;
        }
        String typed = dataHolder.acType.getText().toString();
        // The adapter must be Filterable for this cast; convertResultToString yields the text the
        // field would show for an entry.
        Filter filter = ((Filterable) adapter).getFilter();
        for (int i = 0; i < adapter.getCount(); i++)
        {
            if (typed.equals(String.valueOf(filter.convertResultToString(adapter.getItem(i)))))
            {
                return true;
            }
        }
        return false;
    }

    protected LendingItem newItem()
    {
        // New items start with a quantity of 1 and a total of 1.
        LendingItem newItem = new LendingItem();
        newItem.setQuantity(1);
        newItem.setTotalQuantity(1);

        return newItem;
    }

    protected LendingItem collectItem()
    {
        // Hands the base class's current item to the holder, and the holder's result becomes the
        // item to save.
        return dataHolder.applyToItem((LendingItem) item);
    }

    @Override
    protected String getValidationError(View view)
    {
        // A null error lets the base class proceed; any invalid field gives one generic message,
        // whichever view is passed in.
        return dataHolder.isFormValid() ?
            null :
            getString(R.string.validation_error);
    }

    @Override
    public Integer getTitleResId()
    {
        return isEditing() ?
            R.string.edit_lending_item :
            R.string.add_lending_item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with no parent, so layout params from the container are not applied to the
        // root.
        return inflater.inflate(R.layout.fragment_lending_item_edit, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The holder is created before binding and before populateForm, which reads through it.
        dataHolder = new LendingItemDataHolder(this, view);

        ButterKnife.bind(this, view);

        // Only an edit fills the form from the item; a new item keeps the layout's initial values.
        if (isEditing()) {
            populateForm();
        }
    }

	void populateForm()
	{
        dataHolder.fillFromItem((LendingItem) item);
	}
}
