/*
 * Plugs invoice rows into the SectionAdapter base class. It supplies row_invoice_list_item as the
 * item layout and wraps each inflated view in an InvoiceListViewHolder, which does the binding.
 * The context used for inflation is a field inherited from the base class.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvevia.android.R;

import java.util.List;

public class InvoiceListAdapter extends SectionAdapter
{
	public InvoiceListAdapter(final Context context, final List sectionedList)
	{
		super(context, sectionedList);
	}

	@Override
	public View newItemView(ViewGroup parent)
	{
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflater.inflate(R.layout.row_invoice_list_item, parent, false);

		return view;
	}

	@Override
	public RowViewHolder newHolder(final View view)
	{
		return new InvoiceListViewHolder(view);
	}
}
