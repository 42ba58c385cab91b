/*
 * Loads the current user's locations from the calendar API and fills EventNewFragment's location
 * view with a LocationAdapter. When an existing event is being edited, it selects the row whose
 * adapter item id equals the event's location id and stops at the first match; if none matches,
 * the selection is left unchanged. Errors appear as a short toast with the exception message.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.CalendarApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.Location;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.adapters.LocationAdapter;
import com.dalvevia.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

class EventLocationLoaderCallback implements ServerCallback<Location[]> {
    final EventNewFragment fragment;
    User user;

    EventLocationLoaderCallback(EventNewFragment fragment) {
        this.fragment = fragment;
        this.user = App.getCurrentUser();
    }

    @Override
    public Location[] execute() throws ServerException {
        return loadLocations();
    }

    /**
     * Sends the user's token and user id, not the teacher id that the calendar list uses for event
     * dates.
     */
    public Location[] loadLocations() throws ServerException {
        return ((CalendarApi) MthApi.getApi(MthApi.ApiTypes.CALENDAR_API)).fetchLocations(this.user.getToken(), this.user.getId());
    }

    @Override
    public void onSuccess(Location[] result) {
        ArrayList<Location> locations = new ArrayList(Arrays.asList(result));
        // When the fragment is detached, getActivity is null and the result is dropped without
        // touching any view.
        if (this.fragment.getActivity() != null) {
            this.fragment.event_location.setAdapter(new LocationAdapter(this.fragment.getActivity(), locations));
            if (this.fragment.isEditing()) {
                Integer locationId = ((Event) this.fragment.item).getLocation_id();
                for (int i = 0; i < this.fragment.event_location.getCount(); i++) {
                    // The Integer id is unboxed for the comparison; for example, location id 4 at
                    // row 3 selects row 3.
                    if (locationId.intValue() == this.fragment.event_location.getItemIdAtPosition(i)) {
                        this.fragment.event_location.setSelection(i);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onError(Exception e) {
        ToastUtils.showShort(this.fragment.getActivity(), e.getMessage());
    }
}
