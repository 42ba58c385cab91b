/*
 * Shows a fixed array of students, passed in through the fragment arguments, as a sorted list with
 * fast scroll. newInstance stores the array, onCreate reads it back, and onCreateView builds the
 * list and calls showStudents. Rows cannot be swiped away, and tapping a student opens its info
 * screen.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.swipe.dismiss.adapter.RecyclerViewAdapter;
import com.swipe.dismiss.RecyclerScrollListener;
import com.dalvevia.android.R;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.ui.adapters.StudentAdapter;
import com.dalvevia.android.ui.fragment.base.BaseListFragment;
import com.dalvevia.android.ui.view.IndexableListView;
import com.dalvevia.android.utils.LinearLayoutManagerWrapper;
import com.dalvevia.android.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectedStudentsFragment extends BaseListFragment
{
	StudentAdapter adapter;
	private IndexableListView list;
	private TextView emptyView;
	private Student[] students;

	/**
	 * The array travels as Parcelables under the students key, which onCreate reads back.
	 */
	public static SelectedStudentsFragment newInstance(Student[] students)
	{
		SelectedStudentsFragment f = new SelectedStudentsFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelableArray("students", students);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onCreate(Bundle saved)
	{
		super.onCreate(saved);
		// This screen contributes no options menu.
		setHasOptionsMenu(false);
		Parcelable[] parcelables = getArguments().getParcelableArray("students");
		// The bundle returns Parcelable[], so Arrays.copyOf with Student[].class builds a
		// Student[] that sorting and the adapter can use. Any element that is not a Student would
		// throw ArrayStoreException.
		students = Arrays.copyOf(parcelables, parcelables.length, Student[].class);
	}

	public SelectedStudentsFragment()
	{
	}

	@Override
	public Integer getTitleResId()
	{
		return R.string.students;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle saved)
	{
		View view = inflater.inflate(R.layout.fragment_students, null);
		this.emptyView = ((TextView) view.findViewById(R.id.nostudents));
		emptyView.setVisibility(View.GONE);
		this.list = ((IndexableListView) view.findViewById(R.id.list));
		LinearLayoutManagerWrapper layout = new LinearLayoutManagerWrapper(getActivity());
		list.setLayoutManager(layout);
		list.setIsFastScrollEnabled(true);
		// NoSelectionHandler refuses every swipe in this list.
		RecyclerScrollListener listener = new RecyclerScrollListener<>(
				new RecyclerViewAdapter(list),
				new NoSelectionHandler(this)
		);
		list.setOnTouchListener(listener);
		list.setOnScrollListener((RecyclerView.OnScrollListener) listener.createScrollListener());
		list.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new SelectedStudentClickListener(this)));
		showStudents(this.students);
		return view;
	}

	/**
	 * Nothing is reloaded here, because the students come only from the arguments.
	 */
	@Override
	public void onRefresh()
	{

	}

	@Override
	protected void onAddClicked()
	{

	}

	void showStudents(Student[] students)
	{
		// With zero students, the list is hidden and the empty message is shown instead.
		this.emptyView.setVisibility((students.length > 0) ? View.GONE : View.VISIBLE);
		this.emptyView.setText("No students selected");
		this.list.setVisibility((students.length > 0) ? View.VISIBLE : View.GONE);
		// Sorting works in place, so the fragment's own array also ends up in name order.
		java.util.Arrays.sort(students, new SelectedStudentNameComparator(this));
		ArrayList studentsAsList = new ArrayList(Arrays.asList(students));
		this.adapter = new StudentAdapter(getActivity(), studentsAsList);
		this.list.setAdapter(this.adapter);
	}
}
