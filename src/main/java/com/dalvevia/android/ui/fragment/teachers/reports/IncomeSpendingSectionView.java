/*
 * Displays one section row of an income and spending group: a section name and an already
 * formatted amount, each set through its own setter after the row layout is inflated into this
 * view.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvevia.android.R;

public class IncomeSpendingSectionView extends RelativeLayout{

    private TextView sectionText;
    private TextView amountText;

    public IncomeSpendingSectionView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // prepare the View from the XML layout file
        inflater.inflate(R.layout.row_income_spending_item_section, this,
                true);

        // The lookups find the children because inflate attached the row layout to this view.
        sectionText = (TextView) findViewById(R.id.section);
        amountText = (TextView) findViewById(R.id.amount);
    }

    public void setSection(String section) {
       sectionText.setText(section);
    }

    public void setAmount(String amount) {
        amountText.setText(amount);
    }
}
