/*
 * Lists the student report kinds, each tied to the string resource id of its title, as returned by
 * getTitleRes.
 */
package com.dalvevia.android.ui.fragment.teachers.reports.types;

import com.dalvevia.android.R;

public enum StudentReportType {
	student_list(R.string.report_student_list),
	account_summary(R.string.report_student_account_summary)
	;
	
	private final int titleRes;

	private StudentReportType(int titleRes) {
		this.titleRes = titleRes;
	}
	
	public int getTitleRes() {
		return titleRes;
	}
}
