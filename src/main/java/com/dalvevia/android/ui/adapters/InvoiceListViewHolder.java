/*
 * Binds one invoice to a row of the sectioned invoice list. The row shows the invoice number, a
 * last-sent date hidden when absent, names from getFlp_first and getFlp_last, the start-to-end
 * period and the formatted total. The DataItem passed in must wrap an Invoice, since getItem's
 * result is cast without a check.
 */
package com.dalvevia.android.ui.adapters;

import android.view.View;
import android.widget.TextView;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.entities.Invoice;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class InvoiceListViewHolder extends RowViewHolder
{
	public InvoiceListViewHolder(final View view)
	{
		super(view);
	}

	@Override
	public void bind(DataItem dataItem)
	{
		final Invoice invoice = (Invoice) dataItem.getItem();

		// Views are looked up in the inherited rowView on every bind rather than cached.
		final TextView firstName = (TextView) rowView.findViewById(R.id.first);
		final TextView lastName = (TextView) rowView.findViewById(R.id.last);
		final TextView timePeriod = (TextView) rowView.findViewById(R.id.time_period);
		final TextView amount = (TextView) rowView.findViewById(R.id.amount);
		final TextView invoiceNumberView = (TextView) rowView.findViewById(R.id.invoice_number);
		final TextView lastSentDate = (TextView) rowView.findViewById(R.id.last_sent);

		invoiceNumberView.setText("#" + invoice.getInvoice_number());

		if (invoice.getLast_sent() == null)
		{
			// INVISIBLE keeps the view's space, so the layout doesn't shift when the date is
			// missing. VISIBLE is set again in the other branch because holders are reused across
			// invoices.
			lastSentDate.setVisibility(View.INVISIBLE);
		}
		else
		{
			lastSentDate.setVisibility(View.VISIBLE);
			lastSentDate.setText(SimpleDateFormat.getDateInstance()
			                                     .format(invoice.getLast_sent()));
		}

		firstName.setText(invoice.getFlp_first());
		lastName.setText(invoice.getFlp_last());
		// One formatter serves both ends of the period, which are printed as start, dash, end with
		// no spaces.
		final DateFormat dateInstance = SimpleDateFormat.getDateInstance();
		timePeriod.setText(dateInstance.format(invoice.getStart_date()) + "-" + dateInstance.format(invoice.getEnd_date()));
		amount.setText(App.getCurrentUser()
		                  .formatAmount(invoice.getTotal()));
	}
}
