/*
 * Edit screen for one practice log, used both to add a log for a student and to change an existing
 * one. The factories put either the log or the student id into the arguments, onCreate unpacks
 * them, and onCreateView fills the form from item. The chosen date lives in dateButton's tag: the
 * date listeners read and replace it, showDate renders it, and collectFormValues copies it into
 * the log that the insert and update hooks send to the practice log API.
 */
package com.dalvevia.android.ui.fragment.teachers.practice_log;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.MthApi.ApiTypes;
import com.dalvevia.android.api.http.api.PracticeLogApi;
import com.dalvevia.android.entities.PracticeLog;
import com.dalvevia.android.ui.fragment.base.ItemEditFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * add or edit a practice log
 */
public class PracticeLogEditFragment extends ItemEditFragment
{
	private EditText durationField;
	private EditText notesField;
	/**
	 * Package-visible so the date listeners can read and replace its tag, which holds the
	 * currently chosen Date.
	 */
	Button dateButton;
	/**
	 * Set only when the fragment was created for adding; it stays null when editing an existing
	 * log.
	 */
	private Integer studentId;

	@Override
	protected boolean insertItem(Object item) throws ServerException {
		return submitNew((PracticeLog)item);
	}

	@Override
	protected boolean updateItem(Object item) throws ServerException {
		return submitEdit((PracticeLog)item);
	}

	@Override
	protected Object readItem() {
		return collectFormValues();
	}
	
	@Override
	protected Object createEmptyItem() {
		return createBlankExpense();
	}
	
	@Override
	public Integer getTitleResId() 
	{
		return isEditing() ? R.string.edit_practice_log : R.string.add_practice_log;
	}
	
	/**
	 * Either argument may be null and is then left out of the bundle, so onCreate can tell the add
	 * and edit cases apart by which keys are present.
	 */
	private static PracticeLogEditFragment newInstance(PracticeLog entry, Integer studentId)
	{
		PracticeLogEditFragment fragment = new PracticeLogEditFragment();
		Bundle args = new Bundle();
		if(entry!=null)args.putParcelable("item", entry);
		if(studentId!=null)args.putInt("studentid", studentId);
		fragment.setArguments(args);
		return fragment;
	}
	
	public static PracticeLogEditFragment newInstance(Integer studentId)
	{
		return newInstance(null, studentId);
	}
	public static PracticeLogEditFragment newInstance(PracticeLog entry)
	{
		return newInstance(entry, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		getActivity().setTitle(getTitleResId());
		setHasOptionsMenu(true);
		
		Bundle args = getArguments();
		if(args.containsKey("item"))item = (PracticeLog) args.getParcelable("item");
		if(args.containsKey("studentid"))studentId = args.getInt("studentid");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflated, ViewGroup container,
			Bundle savedInstanceState) 
	{
		View view = inflated.inflate(R.layout.fragment_practice_log_edit, null);
		dateButton = (Button) view.findViewById(R.id.practice_date);
		durationField = (EditText)view.findViewById(R.id.practice_duration);
		notesField = (EditText)view.findViewById(R.id.practice_notes);
		dateButton.setOnClickListener(new DateButtonClickListener(this));
		// The tag must hold a Date before showDate runs below, because showDate casts and formats
		// it directly.
		dateButton.setTag((((PracticeLog) item).getDate()));

		// A null minutes value becomes an empty field, which getValidationError then reports as
		// required.
		if(((PracticeLog) item).getMinutes() != null)durationField.setText(""+((PracticeLog) item).getMinutes());
		else durationField.setText("");
		notesField.setText(((PracticeLog) item).getNotes());
		showDate();
		return view;
	}

	final void showDate() 
	{
		Date date = (Date) dateButton.getTag();
		dateButton.setText(SimpleDateFormat.getDateInstance().format(date));
	}

	/**
	 * Returned as the empty item; dating it now gives the date button a value to show when adding.
	 */
	protected PracticeLog createBlankExpense()
	{
		PracticeLog practiceLog = new PracticeLog();
		practiceLog.setDate(Calendar.getInstance().getTime());
		return practiceLog;
	}
	
	protected boolean submitEdit(PracticeLog item) throws ServerException
	{
		super.updateItem(item);
		PracticeLogApi api = (PracticeLogApi) MthApi.getApi(ApiTypes.PRACTICE_LOG_API);
		// Only studentId is passed as the student reference; when editing it is null, because the
		// edit factory does not store one.
		boolean result = api.editPracticeLog(App.getCurrentUser().getToken(), item, null, studentId);
		return result;	
	}

	protected boolean submitNew(PracticeLog item) throws ServerException 
	{
		super.insertItem(item);
		PracticeLogApi api = (PracticeLogApi) MthApi.getApi(ApiTypes.PRACTICE_LOG_API);
		final boolean result = api.addPracticeLog(App.getCurrentUser().getToken(), item, App.getCurrentUser().getTeacher_id(), null, studentId);
		return result;
	}
	
	/**
	 * extract data from the form into the current item, or into a new one when adding
	 */
	protected PracticeLog collectFormValues()
	{
		PracticeLog practiceLog = !isEditing() ? new PracticeLog() : (PracticeLog) item;
		practiceLog.setDate((Date) dateButton.getTag());
		practiceLog.setMinutes(Integer.parseInt(durationField.getText().toString()));
		practiceLog.setNotes(notesField.getText().toString());
		return practiceLog;
	}
	
	@Override
	protected String getValidationError(View sender)
	{
		// Only the duration field is checked and other senders get null, meaning valid; an empty
		// field gives the required message and 0 gives the greater-than-zero one.
		if(sender.equals(durationField)) {
			if(durationField.length()==0)return "Practice duration is required";
			int duration = Integer.parseInt(durationField.getText().toString());
			if(duration <= 0)return "Practice duration must be greater than zero";
		}
		return null;
	}
	
}
