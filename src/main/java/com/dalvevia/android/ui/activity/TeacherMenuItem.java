/*
 * Names the teacher menu entries, whose ordinals serve as tab ids, so EVENTS1 takes 0 and
 * METRONOME 18.
 */
package com.dalvevia.android.ui.activity;

enum TeacherMenuItem {
    EVENTS1,
    MONTHVIEW, EVENTS, BILLING, PAYMENTS, CREDITS, EXPENSES, MILEAGE, INCOME_SPENDING,
    INVOICES, FEES_CREDITS, REPORTS, STUDENTS, SUMMARY, HELP, LOGOUT, FILES_AREA, LENDING, METRONOME, ANNOUNCEMENT;
}
