/*
 * Lists the lesson report kinds, each holding the string resource id of its title, which
 * getTitleRes returns.
 */
package com.dalvevia.android.ui.fragment.teachers.reports.types;

import com.dalvevia.android.R;

public enum LessonReportType {
	lessons_taught_list(R.string.report_lessons_taught),
	;
	
	private LessonReportType(int titleRes) {
		this.titleRes = titleRes;
	}
	
	private final int titleRes;
	
	public int getTitleRes() {
		return titleRes;
	}
}
