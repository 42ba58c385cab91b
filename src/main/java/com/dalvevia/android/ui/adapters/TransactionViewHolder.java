/*
 * Fills a transaction row with the person's name, last name in bold, and the balance formatted for
 * the current user. A caret is shown when the transaction has any activity. The balance color
 * comes from TransactionAdapter's static fields.
 */
package com.dalvevia.android.ui.adapters;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.entities.Transaction;

public class TransactionViewHolder extends RowViewHolder {

    public TransactionViewHolder(View rowView) {
        super(rowView);
    }

    @Override
    public void bind(DataItem item) {
        Transaction transaction = null;
        transaction = (Transaction) item.getItem();
        TextView firstLastName = (TextView) rowView.findViewById(R.id.firstlast);
        TextView amount = (TextView) rowView.findViewById(R.id.amount);
        ImageView caret = (ImageView) rowView.findViewById(R.id.caret);
        float payments = transaction.getPayments();
        float charges = transaction.getCharges();
        float b = transaction.getBalance();
        // The caret shows if payments or charges are positive or the balance is non-zero. For
        // example, payments 0, charges 0 and balance -12.5 show it, while all zeros hide it;
        // INVISIBLE keeps its space.
        boolean show = payments > 0 || charges > 0 || Math.abs(b) > 0;
        caret.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        String name = transaction.getFirst() + "&nbsp;<b>" + transaction.getLast() + "</b>";
        firstLastName.setText(Html.fromHtml(name));
        amount.setText(App.getCurrentUser().formatAmount(transaction.getBalance()));
        // Zero counts as positive: a balance of 0 is drawn in the positive color, and -0.01 in the
        // negative one.
        if (transaction.getBalance() >= 0)
            amount.setTextColor(TransactionAdapter.amountPositiveColor);
        else
            amount.setTextColor(TransactionAdapter.amountNegativeColor);
    }
}
