/*
 * Looks up the four TextViews of an invoice-history row by id and assigns them to the holder's
 * public fields, and unbind clears them again. findRequiredView fails with a message naming the
 * field when an id is missing from the row. castView fails the same way when the view found is not
 * a TextView.
 */
package com.dalvevia.android.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvevia.android.R;

public class InvoicesHistoryAdapter$InvoicesHistoryViewHolder$$ViewBinder<T extends InvoicesHistoryAdapter.InvoicesHistoryViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.tvFirst = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.first, "field 'tvFirst'"), R.id.first, "field 'tvFirst'"));
    target.tvLast = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.last, "field 'tvLast'"), R.id.last, "field 'tvLast'"));
    target.tvAmount = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.amount, "field 'tvAmount'"), R.id.amount, "field 'tvAmount'"));
    target.tvInvoicesCount = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.invoices_count, "field 'tvInvoicesCount'"), R.id.invoices_count, "field 'tvInvoicesCount'"));
  }

  @Override
  public void unbind(T target)
  {
    // Setting the fields to null stops the holder from referencing the row's views after
    // unbinding.
    target.tvFirst = null;
    target.tvLast = null;
    target.tvAmount = null;
    target.tvInvoicesCount = null;
  }
}
