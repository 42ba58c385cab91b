/*
 * Names the parent menu entries, whose ordinals are the ids used by ParentActivity's tabs.
 */
package com.dalvevia.android.ui.activity;

enum ParentMenuItem {
		BILLING,
		EVENTS,
		PRACTICE,
		AUDIO,
		VIDEO,
		HELP,
	    LOGOUT,
		FILES_AREA,
		METRONOME
	}
