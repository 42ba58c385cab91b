/*
 * Lists the teacher's students in one tab per Student.Status value. Selecting a tab stores it in
 * currentStatus and calls addTab, which runs FetchStudentsCallback. The result arrives in
 * showStudents, which sorts the array, keeps it in students and replaces the adapter. The list is
 * built in createTabContent with a swipe helper that blocks header rows and a click listener that
 * handles open, delete and undo. StudentDeleteClickListener and DeleteStudentCallback both read
 * students and adapter, so these must describe the same rows.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.swipe.dismiss.adapter.RecyclerViewAdapter;
import com.swipe.dismiss.RecyclerScrollListener;
import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.ui.activity.teachers.students.StudentNewActivity;
import com.dalvevia.android.ui.adapters.StudentAdapter;
import com.dalvevia.android.ui.fragment.base.TabbedFragment;
import com.dalvevia.android.ui.view.IndexableListView;
import com.dalvevia.android.utils.LinearLayoutManagerWrapper;
import com.dalvevia.android.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StudentListFragment extends TabbedFragment
{
    StudentAdapter adapter;
    private IndexableListView list;
    private TextView emptyView;
    /**
     * The status name of the selected tab, which DeleteStudentCallback reloads after a delete.
     */
    String currentStatus;
    /**
     * The sorted students of the current tab, without headers. StudentDeleteClickListener maps
     * adapter rows to indexes in this list.
     */
    ArrayList<Student> students;

    @Override
    public Integer getTitleResId()
    {
        return R.string.students;
    }

    @Override
    public void onCreate(Bundle saved)
    {
        super.onCreate(saved);
        setHasOptionsMenu(true);
    }

    @Override
    protected List<String> getTabNames()
    {
        ArrayList<String> list = new ArrayList<String>(Student.Status.values().length);
        for (Student.Status status : Student.Status.values())
        {
            // Tab ids are the status strings, which createTabIndicator turns back into constants
            // with valueOf.
            list.add(status.toString());
        }
        return list;
    }

    @Override
    protected void onTabSelected(String newTab)
    {
        currentStatus = newTab;
        addTab(newTab);
    }

    @Override
    protected View createTabIndicator(String tabId)
    {
        View view = getActivity().getLayoutInflater().inflate(R.layout.tab_layout_text, null);
        TextView text = (TextView) view.findViewById(R.id.tabTitle);
        // Status.valueOf throws IllegalArgumentException for an id that is not a constant name, so
        // ids must come from getTabNames.
        text.setText(Student.Status.valueOf(tabId).getTitleResId());
        return view;
    }

    @Override
    protected View createTabContent(LayoutInflater inflater, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_students, null);
        emptyView = (TextView) view.findViewById(R.id.nostudents);
        emptyView.setVisibility(View.GONE);
        list = (IndexableListView) view.findViewById(R.id.list);
        LinearLayoutManagerWrapper i = new LinearLayoutManagerWrapper(getActivity());
        list.setLayoutManager(i);
        list.setIsFastScrollEnabled(true);
        RecyclerScrollListener listener = new RecyclerScrollListener<>(
                new RecyclerViewAdapter(list),
                new SectionSelectionHandler(this)
        );
        list.setOnTouchListener(listener);
        list.setOnScrollListener((RecyclerView.OnScrollListener) listener.createScrollListener());
        // The same swipe helper is handed to the click listener so that undo and confirm act on
        // its pending dismiss.
        list.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new StudentDeleteClickListener(this, listener)));
        return view;
    }

    /**
     * Only starts a fetch of the students for the status tag; the result reaches showStudents.
     */
    void addTab(final String tag)
    {
        new ProgressDialogTask(getActivity(), new FetchStudentsCallback(this, tag)).execute();
    }

    void showStudents(String tag, Student[] students)
    {
        emptyView.setVisibility((students.length > 0) ? View.GONE : View.VISIBLE);
        emptyView.setText(String.format(getString(R.string.student_list_no_students), tag));
        list.setVisibility((students.length > 0) ? View.VISIBLE : View.GONE);
        Arrays.sort(students, new StudentNameComparator(this));
        // A new list and adapter are built each time, so row positions always match the latest
        // fetch.
        this.students = new ArrayList<Student>(Arrays.asList(students));
        adapter = new StudentAdapter(getActivity(), this.students);
        list.setAdapter(adapter);
    }

    @Override
    protected void onAddClicked()
    {
        // Start the add-student activity for a result so onActivityResult() gets called.
        startActivityForResult(new Intent(getActivity(), StudentNewActivity.class), 200);
    }
}
