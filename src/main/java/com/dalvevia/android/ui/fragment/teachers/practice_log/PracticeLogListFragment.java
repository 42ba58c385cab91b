/*
 * Shows one student's practice logs as a row of bars, each scaled against that student's longest
 * session. The factory stores the student id and name in the arguments, onCreate reads them, and
 * onCreateView labels the screen with the name. execute supplies the fetched logs, and
 * onPracticeLogsChanged redraws the bars from the inherited practiceLogs list. Tapping a log or
 * the add button swaps in PracticeLogEditFragment.
 */
package com.dalvevia.android.ui.fragment.teachers.practice_log;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.MthApi.ApiTypes;
import com.dalvevia.android.api.http.api.PracticeLogApi;
import com.dalvevia.android.api.requests.Request.Order;
import com.dalvevia.android.entities.BaseEntity;
import com.dalvevia.android.entities.PracticeLog;
import com.dalvevia.android.ui.fragment.base.BasePracticeLogListFragment;
import com.dalvevia.android.ui.view.PracticeLogBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * a list of a single student's practice logs
 */
public class PracticeLogListFragment extends BasePracticeLogListFragment 
{
	@Bind(R.id.student_name) TextView student_name;
	@Bind(R.id.barsHolder) ViewGroup barsHolder;
	/**
	 * Month and day only, used as each bar's date label.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");
	private String studentFirst;
	private String studentLast;

	@Override
	public PracticeLog[] execute() throws ServerException
	{
		return fetchPracticeLogs();
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.fragment_teachers_practice_log;
	}

	/**
	 * @param studentId the student whose practice logs to list
	 * @return Practice log list fragment
	 */
	public static PracticeLogListFragment newInstance(Integer studentId, String studentFirst, String studentLast)
	{
		PracticeLogListFragment fragment = new PracticeLogListFragment();
		Bundle args = new Bundle();
		// Stored as a primitive int under student_id, which onCreate reads into the inherited
		// studentId field.
		args.putInt("student_id", studentId);
		args.putString("student_first", studentFirst);
		args.putString("student_last", studentLast);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getActivity().setTitle(getTitleResId());
		
		Bundle args=getArguments();
		studentId = args.getInt("student_id");
		studentFirst=args.getString("student_first");
		studentLast=args.getString("student_last");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflated, ViewGroup container,
			Bundle savedInstanceState) 
	{
		// The base view is created first, so student_name is available before its text is set.
		View view = super.onCreateView(inflated, container, savedInstanceState);
		student_name.setText(studentFirst+" "+studentLast);
		return view;
	}
	
	@Override
	public PracticeLog[] fetchPracticeLogs() throws ServerException
	{
		// Today's date is sent in the format the entities use for JSON, and results are requested
		// newest first.
		String today = BaseEntity.getJsonFormattedDate(new Date());
		PracticeLogApi api = (PracticeLogApi) MthApi.getApi(ApiTypes.PRACTICE_LOG_API);
		PracticeLog[] practicelogs = api.listPracticeLogsForStudent(App.getCurrentUser().getToken(), today, App.getCurrentUser().getTeacher_id(), studentId, Order.DESC);
		return practicelogs;
	}
	
	@Override
	protected void onPracticeLogSelected(PracticeLog item) 
	{
		replaceFragment(PracticeLogEditFragment.newInstance(item));
	}

	@Override
	protected void onPracticeLogsChanged() {
		renderBars(practiceLogs);
	}

	@Override
	protected void onAddClicked() 
	{
		// Only the student id is passed, so the edit screen opens in add mode for this student.
		replaceFragment(PracticeLogEditFragment.newInstance(studentId));
	}

	private void renderBars(ArrayList<PracticeLog> practiceLogs)
	{
		// Logs with null minutes are skipped both when finding the maximum and when drawing bars.
		int maxMinutes = 0;
		for(PracticeLog practiceLog: practiceLogs){
			maxMinutes = practiceLog.getMinutes()!=null && practiceLog.getMinutes()>maxMinutes ? practiceLog.getMinutes() : maxMinutes;
		}
		// Old bars are removed, so each change redraws the row instead of appending to it.
		barsHolder.removeAllViews();
		for (int i=0;i<practiceLogs.size(); i++) {
			PracticeLog practiceLog = practiceLogs.get(i);
			if(practiceLog.getMinutes()!=null){
				PracticeLogBar bar = new PracticeLogBar(getActivity(), null);
				int width = (int)getResources().getDimension(R.dimen.practicebar_width);
				int height = (int)getResources().getDimension(R.dimen.practicebar_height);
				ViewGroup.LayoutParams layoutParams= new LinearLayout.LayoutParams(width, height);
				((LinearLayout.LayoutParams)layoutParams).setMargins(0, 0, 16, 0);
				bar.setLayoutParams(layoutParams);
				int textsize = (int)getResources().getDimension(R.dimen.practicebar_text_size);
				bar.setTextSize(textsize);
				// Heights are integer percentages of the longest session: with a maximum of 90
				// minutes, a 45-minute log gets 50 and a 30-minute log gets 33. A maximum of 0
				// means every log is 0 minutes, so the bar gets 0 and no division by zero happens.
				if(maxMinutes>0){
					bar.setPercentHeight(practiceLog.getMinutes()*100/maxMinutes);
				}
				else{
					bar.setPercentHeight(0);
				}
				// Shown as hours and minutes; for example, 135 minutes becomes 02:15.
				int hours = practiceLog.getMinutes() / 60;
				int minutes = practiceLog.getMinutes() % 60;
				bar.setDuration(String.format("%02d:%02d", hours, minutes));
				bar.setDate(dateFormat.format(practiceLog.getDate()));
				barsHolder.addView(bar);
			}
		}
	}

}
