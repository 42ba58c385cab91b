/*
 * Presents one invoice as a ListView with three kinds of rows. The header at position 0 shows the
 * invoice number, name, address and billing period. There is one row per invoice item, and the
 * footer at the last position shows the due date, last-sent time and total. getCount adds two
 * positions to the item count, getItemViewType maps a position to an InvoiceRowType ordinal, and
 * getInvoiceItem shifts a position back by one to index the items array. getView inflates the
 * layout for the row's type and tags the view with that type, so a recycled view is reused only
 * for the same kind of row.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.entities.Invoice;
import com.dalvevia.android.utils.Interleaver;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InvoiceAdapter extends ArrayAdapter<Invoice.InvoiceItem>
{
	private final Invoice invoice;

	public InvoiceAdapter(Context context, Invoice invoice)
	{
		// The items array and a stock layout go to ArrayAdapter, but getView, getCount and getItem
		// are overridden. That stock layout is therefore never inflated here.
		super(context, android.R.layout.simple_list_item_1, invoice.getItems());
		this.invoice = invoice;
	}

	@Override
	public int getViewTypeCount()
	{
		// The three enum constants give three view types, one per layout chosen in getView.
		return InvoiceRowType.values().length;
	}

	@Override
	public int getItemViewType(final int position)
	{
		// Example with two items: the count is 4, so position 0 is HEADER, 3 is FOOTER, and 1 and
		// 2 are ITEM. With no items the count is 2, giving only header and footer.
		return position == 0 ? InvoiceRowType.HEADER.ordinal() :
				position == getCount() - 1 ? InvoiceRowType.FOOTER.ordinal() :
						InvoiceRowType.ITEM.ordinal();
	}

	@Override
	public Invoice.InvoiceItem getItem(final int position)
	{
		return getInvoiceItem(position);
	}

	/**
	 * Returns null for header and footer positions. For an item position p it returns items[p -
	 * 1], so position 1 yields the first item.
	 */
	public Invoice.InvoiceItem getInvoiceItem(final int position)
	{
		Invoice.InvoiceItem result = null;
		if (getItemViewType(position) == InvoiceRowType.ITEM.ordinal())
		{
			result = invoice.getItems()[position - 1];
		}

		return result;
	}

	@Override
	public int getCount()
	{
		// total positions equals number of items + header + footer
		// but InvoiceRowType.values() gives HEADER, ITEM, and FOOTER,
		// so we have to subtract 1 to get just the items.
		return invoice.getItems().length + InvoiceRowType.values().length - 1;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent

	)
	{
		final int viewType = getItemViewType(position);
		// A recycled view is expected to carry the Integer tag set when it was inflated below.
		// That tag is unboxed here to learn the view's row type.
		final int currentTagViewType = convertView != null ? (Integer) convertView.getTag() : -1;

		View rowView;
		// A view inflated for another row type lacks the ids this type looks up, so a type
		// mismatch forces a fresh inflation instead of reuse.
		if (convertView == null || viewType != currentTagViewType)
		{
			final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// The footer layout is the default and is kept when the type is neither header nor
			// item.
			int layoutId = R.layout.row_invoice_footer;

			if (viewType == InvoiceRowType.HEADER.ordinal())
			{
				layoutId = R.layout.row_invoice_header;
			}
			else if (viewType == InvoiceRowType.ITEM.ordinal())
			{
				layoutId = R.layout.row_invoice;
			}

			rowView = inflater.inflate(layoutId, parent, false);
			rowView.setTag(viewType);
		}
		else
		{
			rowView = convertView;
		}

		// item is null for header and footer rows and is only dereferenced in the ITEM branch.
		final Invoice.InvoiceItem item = getInvoiceItem(position);

		if (viewType == InvoiceRowType.ITEM.ordinal())
		{
			final TextView description = (TextView) rowView.findViewById(R.id.description);
			final TextView amount = (TextView) rowView.findViewById(R.id.amount);

			description.setText(item.getTitle());
			amount.setText(App.getCurrentUser()
			                  .formatAmount(item.getAmount()));
		}
		else if (viewType == InvoiceRowType.HEADER.ordinal())
		{
			final TextView invoiceNumber = (TextView) rowView.findViewById(R.id.invoice_no);
			final TextView name = (TextView) rowView.findViewById(R.id.name);
			final TextView children = (TextView) rowView.findViewById(R.id.children);
			final TextView line1 = (TextView) rowView.findViewById(R.id.address_line1);
			final TextView line2 = (TextView) rowView.findViewById(R.id.address_line2);
			final TextView date = (TextView) rowView.findViewById(R.id.date);

			// Both ends of the billing period use the default date style and are joined by a bare
			// dash.
			date.setText(SimpleDateFormat.getDateInstance()
			                             .format(invoice.getStart_date()) + "-" + SimpleDateFormat.getDateInstance()
			                                                                                      .format(invoice.getEnd_date()));
			invoiceNumber.setText("#" + invoice.getInvoice_number());
			name.setText((invoice.getFirst() + " " + invoice.getLast()));

			// The children text is cleared on every bind, so a reused header shows nothing there.
			children.setText("");
			line1.setText(invoice.getAddress());
			line2.setText(Interleaver.interleave(new String[]{" "}, invoice.getCity(), invoice.getCountry()));
		}
		else if (viewType == InvoiceRowType.FOOTER.ordinal())
		{
			final TextView total = (TextView) rowView.findViewById(R.id.total);
			final TextView dueDate = (TextView) rowView.findViewById(R.id.due);
			final TextView lastSentDate = (TextView) rowView.findViewById(R.id.last_sent);

			dueDate.setText(getContext().getString(R.string.due) + " " + SimpleDateFormat.getDateInstance()
			                                                                            .format(invoice.getDue_date()));

			Date last_sent = invoice.getLast_sent();
			// Clearing the text when no last-sent date exists stops a reused footer view from
			// showing an earlier value.
			if (last_sent != null)
			{
				// Unlike the other dates in this adapter, last-sent includes the time of day.
				lastSentDate.setText(getContext().getString(R.string.last_sent) + " " + SimpleDateFormat.getDateTimeInstance()
				                                                                                       .format(last_sent));
			}
			else
			{
				lastSentDate.setText("");
			}

			total.setText(App.getCurrentUser()
			                 .formatAmount(invoice.getTotal()));
		}

		return rowView;
	}
}
