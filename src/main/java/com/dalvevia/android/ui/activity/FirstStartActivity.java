/*
 * Routes the app's entry screen. Each creation bumps a stored launch counter. A user already held
 * in local storage is sent straight to the screen for their permission, and this activity
 * finishes. With no stored user, it shows two buttons that lead to login or to the first
 * registration step.
 */
package com.dalvevia.android.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.logging.Logger;
import com.dalvevia.android.ui.activity.base.BaseActivity;
import com.dalvevia.android.ui.activity.auth.LoginActivity;
import com.dalvevia.android.ui.activity.auth.RegistrationActivityStep1;

public class FirstStartActivity extends BaseActivity implements View.OnClickListener {

	Button alreadyMemberButton;
	Button newUserButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the user check, so the count grows on every creation, including the ones
		// that forward at once.
		incrementLaunchCount();
		User user = App.getLocalStorage().getUser();
		if(user!=null) {
			Logger.log("Got user from local storage");
			// Passes this intent's action on, so an action given to this screen still reaches the
			// next one.
			LoginActivity.navigateByPermission(this, user.getPermission(), getIntent().getAction());
			// Finishing takes this screen off the back stack, so Back from the next screen does
			// not return here.
			finish();
		} else {
			setContentView(R.layout.activity_first_start);
			getSupportActionBar().setDisplayShowHomeEnabled(false);
			alreadyMemberButton = (Button) findViewById(R.id.already_a_member);
			newUserButton = (Button) findViewById(R.id.new_user);

			alreadyMemberButton.setOnClickListener(this);
			newUserButton.setOnClickListener(this);
		}

	}

	private void incrementLaunchCount() {
		// Reading with a default of 0 means the first launch stores 1.
		long launchCount = App.getLocalStorage().getAppLaunchCount(0);
		App.getLocalStorage().setAppLaunchCount(launchCount + 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.already_a_member:
				LoginActivity.start(this);
				break;
			case R.id.new_user:
				RegistrationActivityStep1.start(this);
				break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Returning true consumes the home item, so tapping it does nothing on this screen.
			case android.R.id.home:
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
