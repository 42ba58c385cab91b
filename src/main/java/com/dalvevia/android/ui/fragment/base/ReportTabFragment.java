/*
 * Hosts a report with three tabs, All Time, By Year and By Month, above two buttons that step the
 * report date one period back or forward. The date comes from the "date" argument, or from
 * "reportTabDate" in saved state when present, and is written back on every state save. Selecting
 * a tab, clicking a button or resuming calls updateLabels, which labels the buttons with the
 * neighbouring periods and passes the tab name and date to the subclass's onPeriodChanged.
 */
package com.dalvevia.android.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalvevia.android.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class ReportTabFragment extends TabbedFragment implements View.OnClickListener {

    protected Date date;

    private Button prevButton;

    private Button nextButton;

    private SimpleDateFormat monthFormat;

    private SimpleDateFormat yearFormat;

    private View buttonsView;

    private String selectedTab;

    /**
     * The date must be non-null because its millisecond time is stored. If instantiation fails,
     * the stack trace is printed and null is returned.
     */
    public static BaseFragment newInstance(Class<? extends ReportTabFragment> clazz, Date date) {
        ReportTabFragment f = null;

        try {
            f = clazz.newInstance();
            Bundle bundle = new Bundle();
            bundle.putLong("date", date.getTime());
            f.setArguments(bundle);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLabels(selectedTab, date);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both formats use the default locale; the month format gives the full month name followed
        // by the year.
        monthFormat = new SimpleDateFormat("MMMM yyyy");
        yearFormat = new SimpleDateFormat("yyyy");
        Bundle args = getArguments();
        date = new Date(args.getLong("date"));
        // Saved state wins over the argument, so a date stepped with the buttons survives
        // recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey("reportTabDate")) {
            date = new Date(savedInstanceState.getLong("reportTabDate"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (date != null) {
            outState.putLong("reportTabDate", date.getTime());
        }
    }

    @Override
    protected List<String> getTabNames() {
        // These strings must match the literals compared in updateLabels, shiftDate and
        // createTabIndicator exactly, or a tab falls through to the year or unshifted cases.
        return Arrays.asList("All Time", "By Year", "By Month");
    }

    @Override
    protected void onTabSelected(String tabName) {
        selectedTab = tabName;
        updateLabels(selectedTab, date);
    }

    private void updateLabels(String tabName, Date date) {
        // On All Time the buttons are hidden, but their labels are still set with yearFormat from
        // the unshifted date.
        buttonsView.setVisibility(tabName.equals("All Time") ? View.GONE : View.VISIBLE);

        // For By Month with a date in March, the buttons read February and April of that year; for
        // a date in January, the left button shows December of the previous year.
        Date dateLeft = shiftDate(date, tabName, -1);
        Date dateRight = shiftDate(date, tabName, 1);

        String leftText, rightText;
        if (tabName.equals("By Month")) {
            leftText = monthFormat.format(dateLeft);
            rightText = monthFormat.format(dateRight);
        } else {
            leftText = yearFormat.format(dateLeft);
            rightText = yearFormat.format(dateRight);
        }
        prevButton.setText(leftText);
        nextButton.setText(rightText);

        onPeriodChanged(tabName, date);
    }

    @Override
    protected View createTabIndicator(String tabName) {
        View tabView = getActivity().getLayoutInflater().inflate(R.layout.tab_layout_text, null);
        TextView tv = (TextView) tabView.findViewById(R.id.tabTitle);

        CharSequence name = null;
        if (tabName.equals("All Time")) {
            name = "All Time";
        }
        else if (tabName.equals("By Month")) {
            name = "By Month";
        }
        else if (tabName.equals("By Year")) {
            name = "By Year";
        }
        tv.setText(name);

        return tabView;
    }

    protected abstract View createContent(LayoutInflater inflater, Bundle savedInstanceState);

    protected abstract void onPeriodChanged(String tabName, Date date);

    @Override
    protected View createTabContent(LayoutInflater inflater, Bundle savedInstanceState) {
        // Assigns the buttons and their container used by updateLabels, so the tab content must be
        // built before any label update.
        View v = inflater.inflate(R.layout.fragment_reports_tab, null);
        ViewGroup content = (ViewGroup)v.findViewById(R.id.content);
        content.addView(createContent(inflater, savedInstanceState));
        prevButton = (Button) v.findViewById(R.id.buttonPrev);
        nextButton = (Button) v.findViewById(R.id.buttonNext);
        buttonsView = (View) v.findViewById(R.id.buttons);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        // The date is replaced before relabeling. On All Time, shiftDate returns it unchanged.
        switch (v.getId()) {
            case R.id.buttonPrev:
                date = shiftDate(date, selectedTab, -1);
                break;
            case R.id.buttonNext:
                date = shiftDate(date, selectedTab, 1);
                break;
        }
        updateLabels(selectedTab, date);
    }

    /**
     * Calendar.add carries over into the next field, so adding one month to January 31 gives the
     * last day of February. Any tab other than By Month or By Year returns the input date
     * unchanged.
     */
    private Date shiftDate(Date date, String tabName, int value) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        if (tabName.equals("By Month")) {
            cal.add(Calendar.MONTH, value);
            date = cal.getTime();
        } else if (tabName.equals("By Year")) {
            cal.add(Calendar.YEAR, value);
            date = cal.getTime();
        }
        return date;
    }
}
