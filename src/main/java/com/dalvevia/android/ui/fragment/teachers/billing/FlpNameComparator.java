/*
 * Orders Flp entries by first and last name joined with no separator, using case-sensitive String
 * comparison.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import com.dalvevia.android.entities.Flp;

import java.util.Comparator;

class FlpNameComparator implements Comparator {

	final FlpLoadTask parent;

	FlpNameComparator(FlpLoadTask parent) {
		this.parent = parent;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		Flp flp1 = (Flp) lhs;
		Flp flp2 = (Flp) rhs;
		return compareByName(flp1, flp2);
	}

	public int compareByName(Flp flp1, Flp flp2) {
		// Example: "AnnLee" against "AnnaBell" compares 'L' with 'a', and 'L' sorts first.
		return (flp1.getFirst() + flp1.getLast()).compareTo(flp2.getFirst() + flp2.getLast());
	}

}
