/*
 * Shows expenses as RecyclerView rows built from row_expense. Each row holds the expense date in
 * the default locale's date format, the category, the amount formatted by the current user, and
 * the details text. Rows are inflated with the parent's context. The list passed in is stored by
 * reference, and both binding and the row count read from it.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.entities.Expense;
import com.dalvevia.android.ui.viewholders.ExpenseViewHolder;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class ExpensesAdapter extends RecyclerView.Adapter<ExpenseViewHolder>
{
	final NumberFormat numberFormat = NumberFormat.getNumberInstance();
	private final Context context;
	private final List<Expense> expenses;

	public ExpensesAdapter(final Context context, final List<Expense> expenses)
	{
		this.context = context;
		this.expenses = expenses;
	}

	@Override
	public ExpenseViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i)
	{
		final View v = LayoutInflater.from(viewGroup.getContext())
		                             .inflate(R.layout.row_expense, viewGroup, false);
		return new ExpenseViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ExpenseViewHolder viewHolder, final int position)
	{
		final Expense expense = expenses.get(position);

		// A date formatter for the default locale and style is fetched on every bind rather than
		// held in a field.
		viewHolder.dateView
				.setText(SimpleDateFormat.getDateInstance()
				                         .format(expense.getExpense_date()));

		viewHolder.categoryView
				.setText(expense.getExpense_category());

		// A null amount is shown as zero instead of throwing. For example, an expense with no
		// amount renders as formatAmount(0.0F).
		float amount = 0.0F;
		if (expense.getExpense_amount() != null)
		{
			amount = expense.getExpense_amount().floatValue();
		}

		// Amount formatting is delegated to the current user from App, so the displayed form
		// depends on that user's settings.
		viewHolder.amountView
				.setText(App.getCurrentUser().formatAmount(amount));

		viewHolder.detailsView
				.setText(expense.getExpense_details());
	}

	@Override
	public int getItemCount()
	{
		return expenses.size();
	}
}
