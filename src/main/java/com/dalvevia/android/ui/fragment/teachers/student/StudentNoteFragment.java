/*
 * Edit screen for a student's notes, built on ItemEditFragment: the note field is filled from the
 * current item, readItem writes the text back into that same student, and a save runs the base
 * update followed by a note call to the student API. Inserting always ends in an exception, and
 * getValidationError reports no error for any view.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.StudentApi;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.ui.fragment.base.ItemEditFragment;

public class StudentNoteFragment extends ItemEditFragment {

	private EditText noteInput;

	@Override
	protected boolean updateItem(Object item) throws ServerException {
		return saveNote((Student) item);
	}

	@Override
	protected boolean insertItem(Object item) throws ServerException {
		// The insert path runs the base insert, then always throws IllegalStateException.
		return updateNote((Student) item);
	}

	@Override
	protected Object readItem() {
		return updateStudentNotes();
	}

	@Override
	protected Object createEmptyItem() {
		// No empty item is created; the screen works on an existing student.
		return createStudent();
	}

	@Override
	protected String getValidationError(View view) {
		return null;
	}

	@Override
	public Integer getTitleResId() {
		return isEditing() ? R.string.edit_student_note : R.string.add_student_note;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_student_note_edit, null);

		noteInput = (EditText)view.findViewById(R.id.notes);
		// item must already be a Student here, as it is cast and read before the view is returned.
		noteInput.setText(((Student) item).getNotes());

		return view;
	}

	protected Student updateStudentNotes() {
		Student student = (Student) item;
		// The note is written into the same item object that the fragment holds.
		student.setNotes(noteInput.getText().toString());
		return student;
	}

	protected Student createStudent() {
		return null;
	}

	/**
	 * The base update runs first. Then the note is sent for the student's id, and the server's
	 * answer is the result.
	 */
	protected boolean saveNote(Student student) throws ServerException {

		super.updateItem(student);

		// Save note data
		final StudentApi studentApi = MthApi.getApi(MthApi.ApiTypes.STUDENT_API);
		return studentApi.editStudentNote(
				App.getCurrentUser().getToken(),
				student.getId(),
				student.getNotes()
		);
	}

	protected boolean updateNote(Student student) throws ServerException {

		super.insertItem(student);

		throw new IllegalStateException("a note can only be updated for an existing student");
	}
}
