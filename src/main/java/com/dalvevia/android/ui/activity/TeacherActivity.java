/*
 * Hosts the teacher-side navigation screen. createTabs lists 18 tabs in display order.
 * createFragment maps a tab's TeacherMenuItem ordinal to a fragment and logs a "Menu action"
 * analytics event. onMenuAction handles Help and Logout, which act instead of showing content.
 * getDefaultTabPosition picks the starting tab by list position, so it depends on the order
 * createTabs builds. start launches the screen as the root of a fresh task.
 */
package com.dalvevia.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.ui.activity.base.MenuTab;
import com.dalvevia.android.ui.activity.base.NavigationActivity;
import com.dalvevia.android.ui.fragment.base.BaseFragment;
import com.dalvevia.android.ui.fragment.base.ReportTabFragment;
import com.dalvevia.android.ui.fragment.teachers.announcement.AnnouncementNewFragment;
import com.dalvevia.android.ui.fragment.teachers.billing.InvoicesHistoryFragment;
import com.dalvevia.android.ui.fragment.teachers.billing.TransactionListFragment;
import com.dalvevia.android.ui.fragment.teachers.events.CalendarMonthListFragment;
import com.dalvevia.android.ui.fragment.teachers.events.TeacherEventsFragment;
import com.dalvevia.android.ui.fragment.teachers.fees.FeeListFragment;
import com.dalvevia.android.ui.fragment.teachers.files.FileBrowserFragment;
import com.dalvevia.android.ui.fragment.teachers.lending.LendingFragment;
import com.dalvevia.android.ui.fragment.teachers.metronome.MetronomeFragment;
import com.dalvevia.android.ui.fragment.teachers.reports.ExpensesReportFragment;
import com.dalvevia.android.ui.fragment.teachers.reports.IncomeAndSpendingReportFragment;
import com.dalvevia.android.ui.fragment.teachers.reports.MileageListFragment;
import com.dalvevia.android.ui.fragment.teachers.reports.ReportsFragment;
import com.dalvevia.android.ui.fragment.teachers.student.StudentListFragment;
import com.dalvevia.android.ui.fragment.teachers.summary.DailySummaryFragment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TeacherActivity extends NavigationActivity {
	/**
	 * Assigned only in createTabs, where it holds the metronome tab created there.
	 */
	private MenuTab metronomeTab;


	@Override
	protected List<MenuTab> createTabs() {
		// Kept in a field; it sits at list position 15, the value getDefaultTabPosition returns for the
		// metronome action.
		metronomeTab = new MenuTab(TeacherMenuItem.METRONOME.ordinal(),R.drawable.metronome_tab,getString(R.string.menu_metronome));
		// Array order is the on-screen order. Positions 2 (SUMMARY) and 15 (metronome) are
		// hard-coded in getDefaultTabPosition, so inserting or moving a tab shifts them.
		MenuTab[] tabs = {
				new MenuTab(TeacherMenuItem.STUDENTS.ordinal(), R.drawable.tab_student, getString(R.string.menu_students)),

				new MenuTab(TeacherMenuItem.EVENTS.ordinal(), R.drawable.tab_event, getString(R.string.menu_schedule)),
				new MenuTab(TeacherMenuItem.SUMMARY.ordinal(), R.drawable.tab_daily_summary, getString(R.string.menu_todays_events)),
				new MenuTab(TeacherMenuItem.MONTHVIEW.ordinal(), R.drawable.tab_event, getString(R.string.menu_monthview)),

				new MenuTab(TeacherMenuItem.BILLING.ordinal(), R.drawable.tab_billing, getString(R.string.menu_billing)),
				new MenuTab(TeacherMenuItem.PAYMENTS.ordinal(), MenuTab.NO_ICON, getString(R.string.menu_payments)),
				new MenuTab(TeacherMenuItem.FEES_CREDITS.ordinal(), MenuTab.NO_ICON, getString(R.string.menu_fees_credits)),
				new MenuTab(TeacherMenuItem.INVOICES.ordinal(), MenuTab.NO_ICON, getString(R.string.menu_invoices)),
				new MenuTab(TeacherMenuItem.EXPENSES.ordinal(), MenuTab.NO_ICON, getString(R.string.menu_expenses)),
				new MenuTab(TeacherMenuItem.MILEAGE.ordinal(), MenuTab.NO_ICON, getString(R.string.menu_mileage)),
				new MenuTab(TeacherMenuItem.INCOME_SPENDING.ordinal(), MenuTab.NO_ICON, getString(R.string.menu_income_spending)),
				new MenuTab(TeacherMenuItem.REPORTS.ordinal(), R.drawable.tab_report, getString(R.string.menu_reports)),
				new MenuTab(TeacherMenuItem.FILES_AREA.ordinal(), R.drawable.files_area, getString(R.string.menu_files_area)),
				new MenuTab(TeacherMenuItem.ANNOUNCEMENT.ordinal(), R.drawable.announcement, getString(R.string.menu_announcement)),

				new MenuTab(TeacherMenuItem.LENDING.ordinal(), R.drawable.lending_library, getString(R.string.menu_lending)),
                metronomeTab,
				new MenuTab(TeacherMenuItem.HELP.ordinal(), R.drawable.help_tab, getString(R.string.menu_help)),
				new MenuTab(TeacherMenuItem.LOGOUT.ordinal(), R.drawable.ic_logout, getString(R.string.menu_logout)),
		};
		// Each tab carries its ordinal, not its position. The metronome tab sits at position 15
		// but has id 18, and STUDENTS at position 0 has id 12. Arrays.asList gives a fixed-size
		// list backed by the array.
		return Arrays.asList(tabs);
	}

	public static void start(Context context,String action){
		Intent intent = new Intent(context, TeacherActivity.class);
		// NEW_TASK together with CLEAR_TASK removes every activity already in the task, so nothing
		// from the old task remains beneath this screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		// The action is read back by getDefaultTabPosition; "ACTION_METRONOME" opens the metronome
		// tab.
		intent.setAction(action);
		context.startActivity(intent);
	}

	@Override
	public Fragment createFragment(int item){
		// Stays null for any id without a branch, such as HELP, LOGOUT, EVENTS1 or CREDITS.
		BaseFragment fragment = null;
		// Ids are TeacherMenuItem ordinals, such as EVENTS 2, SUMMARY 13 and METRONOME 18, not the
		// tab's list position.
		if (item == TeacherMenuItem.EVENTS.ordinal()) {
			fragment = new TeacherEventsFragment();
			App.getSettings().trackEvent("Menu action", "Events", null);
		} else if (item==TeacherMenuItem.BILLING.ordinal()){
			// BILLING gets no fragment and no analytics event, and returns null like an unmatched
			// id.
			fragment = null;
        } else if (item==TeacherMenuItem.PAYMENTS.ordinal()){
			fragment = new TransactionListFragment();
			// Billing sub-tabs log the "Billing" category with the sub-tab as the label, while the
			// other tabs pass null as the label.
			App.getSettings().trackEvent("Menu action", "Billing","Payments");
		} else if (item==TeacherMenuItem.FEES_CREDITS.ordinal()){
			fragment = FeeListFragment.newInstance();
			App.getSettings().trackEvent("Menu action", "Billing", "Fees&Credits");
		} else if (item==TeacherMenuItem.INVOICES.ordinal()){
			fragment = new InvoicesHistoryFragment();
			App.getSettings().trackEvent("Menu action", "Billing", "Invoices");
		} else if (item==TeacherMenuItem.EXPENSES.ordinal()){
			// The three report tabs open at the current date.
			fragment = ReportTabFragment.newInstance(ExpensesReportFragment.class, new Date());
			App.getSettings().trackEvent("Menu action", "Billing", "Expenses");
		} else if (item==TeacherMenuItem.MILEAGE.ordinal()){
			fragment = ReportTabFragment.newInstance(MileageListFragment.class, new Date());
			App.getSettings().trackEvent("Menu action", "Billing", "Mileage");
		} else if (item==TeacherMenuItem.INCOME_SPENDING.ordinal()){
			fragment = ReportTabFragment.newInstance(IncomeAndSpendingReportFragment.class, new Date());
			App.getSettings().trackEvent("Menu action", "Billing", "Income/Spending");
		} else if (item==TeacherMenuItem.REPORTS.ordinal()){
			fragment = new ReportsFragment();
			App.getSettings().trackEvent("Menu action", "Reports", null);
		} else if (item== TeacherMenuItem.STUDENTS.ordinal()){
			fragment = new StudentListFragment();
			App.getSettings().trackEvent("Menu action", "Students", null);
		} else if (item==TeacherMenuItem.SUMMARY.ordinal()){
			Calendar calendar = Calendar.getInstance();
			// Built from the current moment, so the summary covers today.
			DailySummaryFragment daily = DailySummaryFragment.newInstance(calendar.getTime(), true);
			fragment=daily;
			App.getSettings().trackEvent("Menu action", "Today's event", null);
		} else if(item==TeacherMenuItem.MONTHVIEW.ordinal()){
			fragment = new CalendarMonthListFragment();
			App.getSettings().trackEvent("Menu action", "Calendar", null);
		} else if (item==TeacherMenuItem.FILES_AREA.ordinal()){
			// The teacher files tab uses FileBrowserFragment with 0 as its argument, where the
			// parent screen uses FolderFragment.
			fragment = FileBrowserFragment.newInstance(0);
			App.getSettings().trackEvent("Menu action", "Files", null);
		} else if(item== TeacherMenuItem.METRONOME.ordinal()){
			fragment = MetronomeFragment.newInstance();
			App.getSettings().trackEvent("Menu action", "Metronome", null);
		} else if(item== TeacherMenuItem.LENDING.ordinal()){
			fragment = LendingFragment.newInstance();
			App.getSettings().trackEvent("Menu action", "Lending", null);
		} else if(item == TeacherMenuItem.ANNOUNCEMENT.ordinal()){
			fragment = AnnouncementNewFragment.newInstance();
			App.getSettings().trackEvent("Menu action", "Announcement", null);
		}
		return fragment;
	}

	@Override
	public boolean onMenuAction(int item) {
		// Returns true only for HELP and LOGOUT; every other id returns false.
		boolean handled = true;
		if (item == TeacherMenuItem.HELP.ordinal()) {
			openFeedback();
			App.getSettings().trackEvent("Menu action", "Help", null);
		} else if (item == TeacherMenuItem.LOGOUT.ordinal()) {
			confirmLogout();
			App.getSettings().trackEvent("Menu action", "Logout", null);
		} else {
			handled = false;
		}
		return handled;
	}

	// positions in the tab list: metronome tab or today's events
	@Override
	protected int getDefaultTabPosition() {
		// equalsIgnoreCase on a null action returns false, so a launch without an action opens
		// position 2.
		return "ACTION_METRONOME".equalsIgnoreCase(getIntent().getAction()) ? 15 : 2;
	}

}
