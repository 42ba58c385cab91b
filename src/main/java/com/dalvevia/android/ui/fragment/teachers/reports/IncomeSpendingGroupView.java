/*
 * Builds one row of an income and spending report: a group title, a total, and a holder filled
 * with one section row per report section. Callers pass the title and total as ready-made strings,
 * while setSections formats each section amount itself through the current user.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.entities.IncomeAndSpending;

public class IncomeSpendingGroupView extends RelativeLayout{

    private TextView titleView;
    private TextView totalView;
    private ViewGroup sectionHolder;

    public IncomeSpendingGroupView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // prepare the View from the XML layout file
        inflater.inflate(R.layout.row_income_spending_item, this,
                true);

        // These lookups work because inflate was called with this view as root and attach set to
        // true, so the row layout's children are already inside it.
        titleView = (TextView) findViewById(R.id.group_title);
        totalView = (TextView) findViewById(R.id.group_total);
        sectionHolder = (ViewGroup) findViewById(R.id.section_holder);
    }

    public void setSections(IncomeAndSpending.Section[] sections) {
        // Clearing first lets the same group view be refilled without stacking old rows; an empty
        // array leaves the holder empty.
        sectionHolder.removeAllViews();
        for (IncomeAndSpending.Section section : sections) {
            IncomeSpendingSectionView sectionView = new IncomeSpendingSectionView(getContext());
            sectionView.setSection(section.getSection());
            // Amounts go through the current user's formatAmount, so the text depends on who is
            // logged in when this runs.
            sectionView.setAmount(App.getCurrentUser().formatAmount(section.getAmount()));
            sectionHolder.addView(sectionView);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTotal(String total) {
        totalView.setText(total);
    }
}
