package com.dalvevia.android.ui.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.reports.Contact;

/**
 * A view holder for daily summary recycler view items.
 */
public class DailySummaryViewHolder extends RecyclerView.ViewHolder {

	@Bind(R.id.event_name)
	public TextView event_name;

	@Bind(R.id.event_time)
	public TextView event_time;

	@Bind(R.id.event_location)
	public TextView event_location;

	@Bind(R.id.event_notes)
	public TextView event_notes;

	@Bind(R.id.phone_home)
	public Button phone_home;

	@Bind(R.id.phone_mobile)
	public Button phone_mobile;

	@Bind(R.id.amount_owed)
	public TextView amount_owed;

	@Bind(R.id.daily_summary_vertical_bar)
	public View verticalBar;

	public DailySummaryViewHolder(final View view) {
		super(view);
		final Context context = view.getContext();
		final PhoneClickListener clickListener = new PhoneClickListener(this, context);

		// Fills every @Bind field. Until this call runs, those fields are null.
		ButterKnife.bind(this, view);
		phone_home.setOnClickListener(clickListener);
		phone_mobile.setOnClickListener(clickListener);
	}

	/**
	 * The contacts array must not be null. With an empty array both buttons are blank and hidden,
	 * because the loop finds no numbers.
	 */
	public void bindContacts(final Contact[] contacts) {

		// Bind up the text for the buttons, or blank them if there are multiple contacts.
		if (contacts.length == 1) {
			final String home = contacts[0].getPhone();
			phone_home.setText(home);

			final String mobile = contacts[0].getMobile_phone();
			phone_mobile.setText(mobile);
		}
		else {
			phone_home.setText("");
			phone_mobile.setText("");
		}

		// Tag the buttons with the contact objects that they should apply to.
		phone_home.setTag(contacts);
		// The click handler reads this tag back as a Contact[], so it must stay an array even for
		// a single contact.
		phone_mobile.setTag(contacts);

		// Show or hide the buttons based on whether they might have data on any of their
		// contacts.
		boolean hasHome = false;
		boolean hasMobile = false;

		for (final Contact contact : contacts) {
			if (!TextUtils.isEmpty(contact.getPhone())) hasHome = true;
			if (!TextUtils.isEmpty(contact.getMobile_phone())) hasMobile = true;
		}

		// INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift.
		phone_home.setVisibility(hasHome ? View.VISIBLE : View.INVISIBLE);
		phone_mobile.setVisibility(hasMobile ? View.VISIBLE : View.INVISIBLE);
	}
}
