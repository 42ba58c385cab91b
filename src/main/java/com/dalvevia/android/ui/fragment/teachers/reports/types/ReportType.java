/*
 * Lists the five general report kinds, each carrying the string resource id of its display title,
 * which getTitleRes returns unchanged.
 */
package com.dalvevia.android.ui.fragment.teachers.reports.types;

import com.dalvevia.android.R;

public enum ReportType {
	daily_summary(R.string.report_daily_summary),
	income_and_spending(R.string.report_income_spending),
	earnings(R.string.report_earnings),
	owing(R.string.report_owing),
	mileage(R.string.report_mileage)
	;
	
	private ReportType(int titleRes){
		this.titleRes = titleRes;
	}
	
	private final int titleRes;

	public int getTitleRes() {
		return titleRes;
	}
}
