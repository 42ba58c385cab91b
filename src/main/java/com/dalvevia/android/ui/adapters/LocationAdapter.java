/*
 * Spinner adapter for Location objects. The closed spinner shows only the location name and hides
 * the icon view, while each drop-down row also shows an icon. That icon is loaded by Universal
 * Image Loader from a URL looked up by the location's icon id in a static table. Both kinds of
 * view come from ArrayAdapter using simple_spinner_icon_dropdown_item, and each then overwrites
 * the text with the location name. getItemId exposes the location's own id, so selection callbacks
 * receive it as the row id.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvevia.android.R;
import com.dalvevia.android.entities.Location;

import java.util.HashMap;
import java.util.List;

/**
 * Shows location names, and in the drop-down list also the location's icon.
 */
public class LocationAdapter extends ArrayAdapter<Location>
{
	/**
	 * Static map from icon id to IconEntry, shared by all instances and filled once by the static
	 * initializer with keys 1 through 27. A location whose icon id isn't a key gets no icon.
	 */
	private static HashMap<Integer, IconEntry> icons = new HashMap<>();
	/**
	 * The options cache loaded icons in memory and on disk, so rows that show the same icon again
	 * can reuse an image already fetched.
	 */
	private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
	                                                                                           .cacheOnDisk(true)
	                                                                                           .build();
	public LocationAdapter(Context context, List<Location> locations)
	{
		// text1 is the TextView that ArrayAdapter fills. The layout must contain both text1 and
		// imageview1, since both view methods look them up.
		super(context, R.layout.simple_spinner_icon_dropdown_item, android.R.id.text1, locations);
	}

	@Override
	public long getItemId(final int position)
	{
		final Location location = getItem(position);
		// The row id is the location id read through intValue and widened to long, not the list
		// position.
		return location.getLocation_id().intValue();
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent)
	{
		// ArrayAdapter inflates or reuses the row and writes the item's toString into text1, which
		// is replaced just below.
		view = super.getView(pos, view, parent);

		TextView locationTextView = (TextView) view.findViewById(android.R.id.text1);
		ImageView iconImageView = (ImageView) view.findViewById(R.id.imageview1);

		locationTextView.setText(getItem(pos).getLocation_name());
		// GONE removes the icon's space entirely, so the closed spinner shows only text even
		// though the shared layout has an image view.
		iconImageView.setVisibility(View.GONE);

		return view;
	}

	@Override
	public View getDropDownView(int pos, View convertView, ViewGroup parent)
	{
		View view = super.getDropDownView(pos, convertView, parent);

		TextView locationTextView = (TextView) view.findViewById(android.R.id.text1);
		ImageView iconImageView = (ImageView) view.findViewById(R.id.imageview1);

		locationTextView.setText(getItem(pos).getLocation_name());

		// For a location whose icon id is a key in the table, that entry's URL is loaded into the
		// image view. An id outside the table takes the else branch.
		if (icons.containsKey(getItem(pos).getIcon_id()))
		{
			final IconEntry entry = icons.get(getItem(pos)
			                                 .getIcon_id());
			String imageUri = entry.url;

			ImageLoader.getInstance()
			   .displayImage(imageUri, iconImageView, imageOptions);
		}
		else
		{
			// Drop-down rows are recycled, so a load started for an earlier row could still finish
			// into this image view. Cancelling it and clearing the drawable leaves the row blank
			// instead of showing another location's icon.
			ImageLoader.getInstance().cancelDisplayTask(iconImageView);
			iconImageView.setImageDrawable(null);
		}

		return view;
	}

	/**
	 * Runs once at class load. Each entry is built with the same id used as its map key, a label,
	 * and the URL later read back as entry.url.
	 */
	static
	{
		icons.put(1, new IconEntry(1, "No Icon", "https://app.example/images/fullcalendar/icons/spacer.gif"));
		icons.put(2, new IconEntry(2, "Home", "https://app.example/images/fullcalendar/icons/house.png"));
		icons.put(3, new IconEntry(3, "Two Eighth Notes", "https://app.example/images/fullcalendar/icons/eighthnotes.gif"));
		icons.put(4, new IconEntry(4, "Treble Clef", "https://app.example/images/fullcalendar/icons/treble.gif"));
		icons.put(5, new IconEntry(5, "Eighth Note", "https://app.example/images/fullcalendar/icons/eighthnote.gif"));
		icons.put(6, new IconEntry(6, "Car", "https://app.example/images/fullcalendar/icons/car.png"));
		icons.put(7, new IconEntry(7, "Palm Trees", "https://app.example/images/fullcalendar/icons/palmtrees.png"));
		icons.put(8, new IconEntry(8, "Grand Piano", "https://app.example/images/fullcalendar/icons/grandpiano.gif"));
		icons.put(9, new IconEntry(9, "Music CD", "https://app.example/images/fullcalendar/icons/music_cd.png"));
		icons.put(10, new IconEntry(10, "Orange Button", "https://app.example/images/fullcalendar/icons/orange_button.png"));
		icons.put(11, new IconEntry(11, "Mic", "https://app.example/images/fullcalendar/icons/microphone.png"));
		icons.put(12, new IconEntry(12, "Shiny Blue Eight Note", "https://app.example/images/fullcalendar/icons/blue_eighth_note.png"));
		icons.put(13, new IconEntry(13, "Cleaning", "https://app.example/images/fullcalendar/icons/sweep.png"));
		icons.put(14, new IconEntry(14, "Clock", "https://app.example/images/fullcalendar/icons/clock.png"));
		icons.put(15, new IconEntry(15, "Calendar", "https://app.example/images/fullcalendar/icons/calendar.png"));
		icons.put(16, new IconEntry(16, "Smiley", "https://app.example/images/fullcalendar/icons/smiley.png"));
		icons.put(17, new IconEntry(17, "Blue Button", "https://app.example/images/fullcalendar/icons/blue_button.png"));
		icons.put(18, new IconEntry(18, "Shiny Black Eight Note", "https://app.example/images/fullcalendar/icons/black_eighth_note.png"));
		icons.put(19, new IconEntry(19, "Camera", "https://app.example/images/fullcalendar/icons/camera.png"));
		icons.put(20, new IconEntry(20, "Umbrella", "https://app.example/images/fullcalendar/icons/umbrella.png"));
		icons.put(21, new IconEntry(21, "Chat Bubble", "https://app.example/images/fullcalendar/icons/chat_bubble.png"));
		icons.put(22, new IconEntry(22, "Red Button", "https://app.example/images/fullcalendar/icons/red_button.png"));
		icons.put(23, new IconEntry(23, "Green Button", "https://app.example/images/fullcalendar/icons/green_button.png"));
		icons.put(24, new IconEntry(24, "Star", "https://app.example/images/fullcalendar/icons/star.png"));
		icons.put(25, new IconEntry(25, "Heart", "https://app.example/images/fullcalendar/icons/heart.png"));
		icons.put(26, new IconEntry(26, "House2", "https://app.example/images/fullcalendar/icons/016.png"));
		icons.put(27, new IconEntry(27, "Disk", "https://app.example/images/fullcalendar/icons/cd.png"));
	}
}
