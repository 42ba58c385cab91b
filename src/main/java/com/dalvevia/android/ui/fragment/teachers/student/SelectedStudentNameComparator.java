/*
 * Orders students by last name, then by first name, both compared after toLowerCase. For example,
 * Smith, Ann and smith, Bob tie on last name, so first names decide and ann sorts before bob.
 * compare casts its arguments, so it only accepts Student objects.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import com.dalvevia.android.entities.Student;

import java.util.Comparator;

class SelectedStudentNameComparator implements Comparator
{
	final SelectedStudentsFragment fragment;

	SelectedStudentNameComparator(SelectedStudentsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public int compare(Object object1, Object object2)
	{
		return this.compareStudents((Student) object1, (Student) object2);
	}

	public int compareStudents(Student student1, Student student2)
	{
		int result = student1.getStudent_last().toLowerCase().compareTo(student2.getStudent_last().toLowerCase());
		if (result == 0)
		{
			result = student1.getStudent_first().toLowerCase().compareTo(student2.getStudent_first().toLowerCase());
		}
		return result;
	}
}
