/*
 * Decides which event rows may be swiped for deletion. Only users whose permission string equals
 * the Teacher constant's name may swipe, the same check that shows the add action. The swipe
 * itself deletes nothing.
 */
package com.dalvevia.android.ui.fragment.base;

import com.dalvevia.android.App;
import com.dalvevia.android.entities.User.Permission;

class SelectionListener implements com.swipe.dismiss.DismissCallbacks<com.swipe.dismiss.adapter.RecyclerViewAdapter> {
	final BaseEventListFragment owner;

	SelectionListener(BaseEventListFragment baseeventlistfragment) {
		super();
		owner =baseeventlistfragment;
	}

	@Override
	public boolean canDismiss(int position) {
		boolean isTeacher=App.getCurrentUser().getPermission().equals(Permission.Teacher.toString());
		return isTeacher;
	}

	@Override
	public void onDismiss(com.swipe.dismiss.adapter.RecyclerViewAdapter viewholder, int position) {	
	}

}
