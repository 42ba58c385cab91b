/*
 * Binds to LocationTrackerService while the screen is started, registers itself as the service's
 * distance listener, and shows the total distance converted from meters to miles. The button stays
 * disabled until the binding connects, because every action needs the service reference. onStop
 * clears the listener before unbinding so the service stops calling back into a stopped fragment.
 * One button toggles tracking, and its label follows the service's tracking state after each
 * press.
 */
package com.dalvevia.android.ui.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalvevia.android.R;
import com.dalvevia.android.services.LocationDistanceListener;
import com.dalvevia.android.services.LocationTrackerBinder;
import com.dalvevia.android.services.LocationTrackerService;
import com.dalvevia.android.ui.activity.teachers.transactions.MileageNewActivity;
import com.dalvevia.android.ui.fragment.base.BaseFragment;

import java.text.NumberFormat;

/**
 * Map with the distance tracked by LocationTrackerService. Start keeps the service running after
 * this screen closes; Stop ends tracking and opens a new mileage entry with the distance in miles.
 */
public class MileageMapFragment extends BaseFragment implements ServiceConnection, LocationDistanceListener, View.OnClickListener {
    private LocationTrackerService service;
    private TextView counter;
    private Button startStop;
    /**
     * Uses the default locale, so the decimal separator follows the device settings.
     */
    private final NumberFormat distanceFormat = NumberFormat.getNumberInstance();

    @Override
    public Integer getTitleResId() {
        return R.string.mileage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        // Equal minimum and maximum digits give a fixed two decimals: 1.5 shows as "1.50" and
        // 0.12345 as "0.12".
        distanceFormat.setMinimumFractionDigits(2);
        distanceFormat.setMaximumFractionDigits(2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout parameters from XML are not applied.
        View view = inflater.inflate(R.layout.fragment_mileage_map, null);
        counter = (TextView) view.findViewById(R.id.counter);
        startStop = (Button) view.findViewById(R.id.start_stop);
        startStop.setOnClickListener(this);
        // Enabled again only by showState, which first runs once the service connects.
        startStop.setEnabled(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // BIND_AUTO_CREATE creates the service if needed. A service that is only bound ends when
        // its last client unbinds, so the startService call in onClick is what keeps it alive.
        getActivity().bindService(new Intent(getActivity(), LocationTrackerService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (service != null) {
            // Clearing the listener keeps the service from calling back into this fragment after
            // it stops.
            service.setListener(null);
            service = null;
        }
        // Paired with the bindService call in onStart, so each start and stop cycle binds once and
        // unbinds once.
        getActivity().unbindService(this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        LocationTrackerBinder trackerBinder = (LocationTrackerBinder) binder;
        service = trackerBinder.getService();
        // From here on, onDistanceUpdate receives the service's updates.
        service.setListener(this);
        // A refused request 101 closes MileageMapActivity.
        trackerBinder.requestLocationAccess(getActivity(), 101);
        // Enables the button and shows the current state, which may already be tracking if the
        // service kept running from an earlier visit.
        showState();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Android calls this only when the service connection is lost unexpectedly. Disabling the
        // button stops further presses until a new connection arrives.
        service = null;
        startStop.setEnabled(false);
    }

    @Override
    public void onDistanceUpdate(float segmentDistance, float totalDistance) {
        // Only the running total is shown. The segment distance is ignored.
        showDistance(totalDistance);
    }

    @Override
    public void onClick(View v) {
        // Guards presses that arrive before connection or after a disconnect.
        if (service == null) {
            return;
        }
        Intent serviceIntent = new Intent(getActivity(), LocationTrackerService.class);
        if (service.isTracking()) {
            service.stopTracking();
            // The fragment is still bound, so the service object remains usable for reading the
            // total on the next lines.
            getActivity().stopService(serviceIntent);
            Intent intent = new Intent(getActivity(), MileageNewActivity.class);
            // The extra is a float in miles, produced by the same conversion as the on-screen
            // counter.
            intent.putExtra("distance", toMiles(service.getTotalDistance()));
            startActivity(intent);
        } else {
            // Starting the service before tracking lets it keep running after this screen unbinds.
            getActivity().startService(serviceIntent);
            service.startTracking();
        }
        showState();
    }

    private void showState() {
        startStop.setEnabled(true);
        // Reuses the start and stop labels from the practice log.
        startStop.setText(service.isTracking() ? R.string.fragment_practice_log_stop : R.string.fragment_practice_log_start);
        showDistance(service.getTotalDistance());
    }

    private void showDistance(float meters) {
        counter.setText(distanceFormat.format(toMiles(meters)) + " mi");
    }

    private static float toMiles(float meters) {
        // Meters to kilometers, then to miles. For example 1609 m becomes 1.609 km times 0.621371,
        // about 0.9998, which the counter shows as "1.00 mi".
        return meters / 1000 * 0.621371f;
    }
}
