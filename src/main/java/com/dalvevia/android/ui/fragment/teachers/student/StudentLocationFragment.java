/*
 * Shows a student's location as a single marker on a map. The coordinates travel through the
 * fragment arguments: newInstance stores each one only when given, onCreate reads back only the
 * keys present, and onActivityCreated takes the map from the nested map fragment and places the
 * marker and camera only when both are known.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dalvevia.android.R;
import com.dalvevia.android.ui.fragment.base.BaseFragment;

public class StudentLocationFragment extends BaseFragment {

	private GoogleMap map;
	private Double latitude;
	private Double longitude;

	@Override public Integer getTitleResId() {
		return R.string.student_info;
	}


	public static StudentLocationFragment newInstance(Double lat, Double lon) {
		StudentLocationFragment fragment = new StudentLocationFragment();
		final Bundle args = new Bundle();
		// Leaving a key out instead of storing a default keeps a missing coordinate null after
		// onCreate.
		if (lon != null) {
			args.putDouble("lon", lon);
		}
		if (lat != null) {
			args.putDouble("lat", lat);
		}
		fragment.setArguments(args);
		return fragment;
	}

	@Override public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
		final Bundle args = getArguments();
		if (args.containsKey("lat")) {
			latitude = args.getDouble("lat");
		}
		if (args.containsKey("lon")) {
			longitude = args.getDouble("lon");
		}
	}

	@Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Inflating with a null parent applies no layout params from the container.
		final View view = inflater.inflate(R.layout.fragment_location_map, null);
		return view;
	}

	@Override public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		final SupportMapFragment fragmentById = (SupportMapFragment) getChildFragmentManager()
				.findFragmentById(R.id.map);
		// The map comes from the child fragment inside the inflated layout, so this has to run
		// after the view exists.
		map = fragmentById.getMap();

		if (latitude != null && longitude != null) {
			map.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)));
			// The camera is centred on the same point as the marker, at zoom 5.
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 5));
		}
	}

	@Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (map != null) {
			// The nested map fragment lives in the child fragment manager and goes with this one.
			map = null;
		}
	}
}
