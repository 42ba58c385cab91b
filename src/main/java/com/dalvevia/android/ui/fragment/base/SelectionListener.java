package com.dalvevia.android.ui.fragment.base;

import com.dalvevia.android.App;
import com.dalvevia.android.entities.User.Permission;

class SelectionListener implements com.b.a.h<com.b.a.a.a_2> {
	final BaseEventListFragment owner;

	SelectionListener(BaseEventListFragment baseeventlistfragment) {
		super();
		owner =baseeventlistfragment;
	}

	@Override
	public boolean a(int position) {
		// Row actions are allowed only for users whose permission string equals Teacher, whatever
		// the position.
		boolean isTeacher=App.getCurrentUser().getPermission().equals(Permission.Teacher.toString());
		return isTeacher;
	}

	/**
	 * Intentionally does nothing.
	 */
	@Override
	public void a(com.b.a.a.a_2 viewholder, int position) {	
	}

}
