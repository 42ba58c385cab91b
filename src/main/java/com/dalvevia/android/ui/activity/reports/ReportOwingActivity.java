/*
 * Shows who owes what. onCreate binds the views and gives the list a linear layout manager with
 * fast scrolling. Each onResume starts a ProgressDialogTask with OwingLoadCallback. showOwing
 * fills the list from an array of Owing entries by giving it a new OwingStudentsAdapter.
 */
package com.dalvevia.android.ui.activity.reports;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.reports.Owing;
import com.dalvevia.android.ui.activity.base.BaseActivity;
import com.dalvevia.android.ui.adapters.OwingStudentsAdapter;
import com.dalvevia.android.ui.view.IndexableListView;
import com.dalvevia.android.utils.LinearLayoutManagerWrapper;

public class ReportOwingActivity extends BaseActivity {

    @Bind(R.id.report_owe_total)TextView tvOwetotal;
    @Bind(R.id.report_owe_list) IndexableListView ilvList;

    @Override
    protected void onCreate(final Bundle savedInstanceState_) {
        super.onCreate(savedInstanceState_);
        setContentView(R.layout.activity_report_owing);
        // Binding has to happen before the list is configured on the next lines, because the
        // fields are null until then.
        ButterKnife.bind(this);
        LinearLayoutManagerWrapper layout = new LinearLayoutManagerWrapper(this);
        // The list gets its layout manager before any adapter arrives through showOwing.
        ilvList.setLayoutManager(layout);
        ilvList.setIsFastScrollEnabled(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading runs on every resume, not only on creation, so the list is fetched again after
        // returning to the screen.
        loadOwing();

    }


    private void loadOwing() {
        new ProgressDialogTask(this, new OwingLoadCallback(this)).execute();

    }

    final void showOwing(Owing[] owings) {
        final OwingStudentsAdapter adapter = new OwingStudentsAdapter(this, owings);
        // Each call replaces the previous adapter instead of updating it.
        ilvList.setAdapter(adapter);
    }
}
