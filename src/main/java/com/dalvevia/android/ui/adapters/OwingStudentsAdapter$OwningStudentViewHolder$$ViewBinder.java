/*
 * Looks up the three owing-row TextViews (owning_first, owning_last, owning_amount) by id and
 * assigns them to the holder's fields, and unbind sets them back to null. A missing id or a view
 * that is not a TextView fails at binding time, with the field name in the message.
 */
package com.dalvevia.android.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvevia.android.R;

public class OwingStudentsAdapter$OwningStudentViewHolder$$ViewBinder<T extends OwingStudentsAdapter.OwningStudentViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.tvFirst = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.owning_first, "field 'tvFirst'"), R.id.owning_first, "field 'tvFirst'"));
    target.tvLast = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.owning_last, "field 'tvLast'"), R.id.owning_last, "field 'tvLast'"));
    target.tvAmount = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.owning_amount, "field 'tvAmount'"), R.id.owning_amount, "field 'tvAmount'"));
  }

  @Override
  public void unbind(T target)
  {
    target.tvFirst = null;
    target.tvLast = null;
    target.tvAmount = null;
  }
}
