/*
 * Monthly report screen that shows one month's income, expenses, net, lesson counts and birthdays,
 * plus buttons that open individual reports. onCreate sets currentDate to now. onViewCreated binds
 * the views, wires the navigation and report buttons, then calls showMonth, which labels the
 * months, stores the new currentDate and calls loadReport. loadReport runs an
 * IncomeSpendingReportTask for that year and month inside a ProgressDialogTask, and showReport
 * fills the views from an IncomeAndSpendingReport.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Birthday;
import com.dalvevia.android.entities.IncomeAndSpendingReport;
import com.dalvevia.android.logging.Logger;
import com.dalvevia.android.ui.fragment.base.BaseListFragment;
import com.dalvevia.android.ui.fragment.teachers.reports.types.LessonReportType;
import com.dalvevia.android.ui.fragment.teachers.reports.types.ReportType;
import com.dalvevia.android.ui.fragment.teachers.reports.types.StudentReportType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * monthly report overview
 */
public class ReportsFragment extends BaseListFragment
{
	@Bind(R.id.title) public TextView title;
	@Bind(R.id.buttonPrev) public Button buttonPrev;
	@Bind(R.id.buttonNext) public Button buttonNext;
	@Bind(R.id.income) public TextView income;
	@Bind(R.id.expenses) public TextView expenses;
	@Bind(R.id.net) public TextView net;
	@Bind(R.id.scheduled) public TextView scheduled;
	@Bind(R.id.missed) public TextView missed;
	@Bind(R.id.cancelled) public TextView cancelled;
	@Bind(R.id.attended) public TextView attended;
	@Bind(R.id.birthday_list) public ViewGroup birthday_list;
	@Bind(R.id.birthdays_heading) public TextView birthdays_heading;

	@Bind(R.id.progres_bar_1) public ProgressBar line1;
	@Bind(R.id.progres_bar_2) public ProgressBar line2;

	@Bind(R.id.reports_financial_list) public ViewGroup financialReportButtons;
	@Bind(R.id.reports_student_list) public ViewGroup studentReportButtons;
	@Bind(R.id.reports_calendar_list) public ViewGroup calendarReportButtons;

	/**
	 * Any date inside the month being shown; only its year and month matter for the labels and the
	 * load.
	 */
	Date currentDate;
	/**
	 * The latest report request, kept so that a new load can cancel it.
	 */
	private ProgressDialogTask reportTask;

	/**
	 * Full month name and year, used for the title and both navigation labels.
	 */
	private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy");

	@Override
	public Integer getTitleResId()
	{
		return R.string.reports;
	}

	/**
	 * Each report group shares one listener, created along with the fragment and attached in
	 * buildReportButtons.
	 */
	private View.OnClickListener financialClickListener = new ReportTypeClickListener(this);
	private View.OnClickListener studentClickListener = new StudentReportClickListener(this);
	private View.OnClickListener calendarClickListener = new LessonsTaughtClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		currentDate = new Date();
	}

	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_report, null);
		return view;
	}
	
	@Override
	public void onRefresh()
	{
		// Reloads the month already on screen without changing the navigation labels.
		loadReport(currentDate);
	}

	@Override
	protected void onAddClicked() {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Binding must come before the tinting and listener setup below, which use the bound
		// fields.
		ButterKnife.bind(this, view);

		// Multiplies green into line1's progress drawable and blue into line2's.
		line1.getProgressDrawable().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.MULTIPLY);
		line2.getProgressDrawable().setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.MULTIPLY);

		DateNavigationClickListener navigationClickListener = new DateNavigationClickListener(this);
		buttonPrev.setOnClickListener(navigationClickListener);
		buttonNext.setOnClickListener(navigationClickListener);
		buildReportButtons();
		
		// An offset of 0 keeps currentDate's month but still sets the labels and starts the first
		// load.
		showMonth(currentDate, 0);
	}
	
	private void buildReportButtons()
	{
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

		for(ReportType reportType: ReportType.values())
		{
			Button button = (Button) layoutInflater.inflate(R.layout.item_report_button, null);
			button.setText(reportType.getTitleRes());
			// The tag carries the enum value, so the group's shared listener has the clicked
			// button's report type at hand.
			button.setTag(reportType);
			button.setOnClickListener(financialClickListener);
			this.financialReportButtons.addView(button);
		}

		for(StudentReportType reportType: StudentReportType.values())
		{
			Button button = (Button) layoutInflater.inflate(R.layout.item_report_button, null);
			button.setText(reportType.getTitleRes());
			button.setTag(reportType);
			button.setOnClickListener(studentClickListener);
			this.studentReportButtons.addView(button);
		}

		for(LessonReportType reportType: LessonReportType.values())
		{
			Button button = (Button) layoutInflater.inflate(R.layout.item_report_button, null);
			button.setText(reportType.getTitleRes());
			button.setTag(reportType);
			button.setOnClickListener(calendarClickListener);
			this.calendarReportButtons.addView(button);
		}
	}
	
	/**
	 * fetch a report from the api
	 * @param date a date whose month determines the period of the report
	 */
	private void loadReport(Date date)
	{
		// calculate date parts
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		final int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added to give 1 to 12.
		final int month = calendar.get(Calendar.MONTH)+1;
		Logger.log("loading report for "+month+"/"+year);
		// An earlier task that is not already cancelled is cancelled before the new one replaces
		// it.
		if(this.reportTask!=null && !this.reportTask.isCancelled()) this.reportTask.cancel(true);
		this.reportTask = new ProgressDialogTask(getActivity(), new IncomeSpendingReportTask(this, year, month));
		this.reportTask.execute();
	}
	
	/**
	 * show the report values
	 */
	void showReport(IncomeAndSpendingReport report)
	{
		income.setText(App.getCurrentUser().formatAmount(report.getIncome()));
		expenses.setText(App.getCurrentUser().formatAmount(report.getExpenses()));
		net.setText(App.getCurrentUser().formatAmount(report.getNet()));
		// A net of exactly zero counts as positive and is shown in green.
		net.setTextColor(getResources().getColor(report.getNet()>=0?R.color.amount_positive_green:R.color.amount_negative));
		scheduled.setText(""+report.getScheduled());
		missed.setText(""+report.getMissed());
		cancelled.setText(""+report.getCancelled());
		attended.setText(""+report.getAttended());

		birthday_list.removeAllViews();
		// With no birthdays the list is hidden and the heading says so; otherwise the heading
		// shows the count, for example 3 followed by the birthdays label.
		if(report.getBirthdays().length>0) {
			int count = report.getBirthdays().length;
			birthdays_heading.setText(count+" "+getString(R.string.reports_student_birthdays));
			birthday_list.setVisibility(View.VISIBLE);

			LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
			for(Birthday birthday: report.getBirthdays()){
				Button button = (Button) layoutInflater.inflate(R.layout.item_report_button, null);
				// Each label is the first name, last name and age in brackets; the tag holds the
				// birthday's id for the click listener.
				button.setText(String.format("%s %s (%d)", birthday.getFirst(),birthday.getLast(),birthday.getAge()));
				button.setTag(birthday.getId());
				button.setOnClickListener(new StudentClickListener(this, button));
				birthday_list.addView(button);
			}
		}
		else{
			birthdays_heading.setText(getString(R.string.reports_no_birthdays_today));
			birthday_list.setVisibility(View.GONE);
		}

		if(report.getIncome()>0) {
			// Net as a percent of income: an income of 200 and a net of 50 give 25. Zero or
			// negative income sets 0, so nothing is divided by it.
			line1.setProgress(Math.round(report.getNet() * 100 / report.getIncome()));
		}
		else
			line1.setProgress(0);

		if(report.getScheduled()>0) {
			// Attendance as a percent: 6 attended out of 8 scheduled gives 75; with nothing
			// scheduled it is 0.
			line2.setProgress(Math.round(report.getAttended() * 100 / report.getScheduled()));
		}
		else
			line2.setProgress(0);
	}

	/**
	 * offset a month on the current UI state
	 * @param offset number of months to shift
	 */
	final void showMonth(Date fromMonth, int offset)
	{
		// calculate date parts
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fromMonth);
		// The offset is applied first, then next is one month later and prev is two months back
		// from there, one before newDate. With an offset of -1 from a date in March, the title
		// shows February, next shows March and prev shows January.
		calendar.add(Calendar.MONTH, offset);

		Date newDate = calendar.getTime();
		// Calendar.add may pull the day of month back when the target month is shorter, which does
		// not matter since only the month and year are shown or loaded.
		calendar.add(Calendar.MONTH, 1);
		Date next = calendar.getTime();
		calendar.add(Calendar.MONTH, -2);
		Date prev = calendar.getTime();

		buttonPrev.setText(monthFormat.format(prev));
		buttonNext.setText(monthFormat.format(next));
		title.setText(monthFormat.format(newDate));
		
		currentDate = newDate;

		loadReport(newDate);
	}
}
