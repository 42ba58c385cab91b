/*
 * Wraps the lending item form. It binds the input views from a root view, checks the required
 * fields, and copies a LendingItem into the views and back. The constructor binds the views before
 * calling initTypeSuggestions, because that method uses acType. initTypeSuggestions starts an
 * asynchronous load of item types and sets a focus listener on the type field.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.LendingItem;
import com.dalvevia.android.ui.fragment.base.BaseFragment;

public class LendingItemDataHolder {
	@Bind(R.id.lend_item_title) EditText etTitle;
	@Bind(R.id.lend_item_author) EditText etAuthor;
	@Bind(R.id.lend_item_type) AutoCompleteTextView acType;
	@Bind(R.id.lend_item_quantity_in_stock) EditText etQuantityStock;
	@Bind(R.id.lend_item_quantity_total) EditText etQuantityTotal;
	@Bind(R.id.lend_item_serial_number) EditText etSerial;
	@Bind(R.id.lend_item_details) EditText etDetails;
	final BaseFragment parentFragment;
	
	public LendingItemDataHolder(BaseFragment fragment, View rootView) {
		parentFragment = fragment;
		ButterKnife.bind(this, rootView);
		initTypeSuggestions();
	}
	
	/**
	 * Title, both quantities and type are required, while author, serial and details may be empty.
	 * Only emptiness is checked.
	 */
	public boolean isFormValid() {
		return etTitle.getText().length() != 0 &&
				etQuantityStock.getText().length() != 0 &&
				etQuantityTotal.getText().length() != 0 &&
				acType.getText().length() != 0;
	}
	
	void fillFromItem(LendingItem item) {
		etTitle.setText(item.getName());
		etAuthor.setText(item.getAuthor());
		acType.setText(item.getType());
		// Quantities become text by concatenation, so 5 shows as "5".
		etQuantityStock.setText(""+item.getQuantity());
		etQuantityTotal.setText(""+item.getTotalQuantity());
		etSerial.setText(item.getSerialNumber());
		etDetails.setText(item.getNotes());
	}
	
	public LendingItem applyToItem(LendingItem item) {
		item.setName(etTitle.getText().toString());
		item.setAuthor(etAuthor.getText().toString());
		item.setType(acType.getText().toString());
		// parseInt throws NumberFormatException on text such as "" or "2a"; isFormValid only rules
		// out the empty case.
		item.setQuantity(Integer.parseInt(etQuantityStock.getText().toString()));
		item.setTotalQuantity(Integer.parseInt(etQuantityTotal.getText().toString()));
		item.setSerialNumber(etSerial.getText().toString());
		item.setNotes(etDetails.getText().toString());
		return item;
	}
	
	
	void initTypeSuggestions() {
		// Every new holder starts its own types load behind a progress dialog on the parent
		// fragment's activity.
		new ProgressDialogTask(parentFragment.getActivity(), new ItemTypesLoader(LendingItemDataHolder.this)).execute();
		acType.setOnFocusChangeListener(new AcTypeFocusListener(this));
	}
}
