/*
 * Loads the current user's event categories from the calendar API and fills EventNewFragment's
 * category view with them. execute makes the network call and may throw ServerException. onSuccess
 * builds an EventCategoryAdapter and, when an existing event is being edited, selects the row for
 * that event's category. onError shows the exception message as a short toast. The user is
 * captured when the callback is created, so the request uses that user's token and id.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.CalendarApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.EventCategory;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.adapters.EventCategoryAdapter;
import com.dalvevia.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

class EventCategoryLoaderCallback implements ServerCallback<EventCategory[]> {
    final EventNewFragment fragment;
    User user;

    EventCategoryLoaderCallback(EventNewFragment fragment) {
        this.fragment = fragment;
        this.user = App.getCurrentUser();
    }

    @Override
    public EventCategory[] execute() throws ServerException {
        return loadCategories();
    }

    public EventCategory[] loadCategories() throws ServerException {
        return ((CalendarApi) MthApi.getApi(MthApi.ApiTypes.CALENDAR_API)).fetchCategories(this.user.getToken(), this.user.getId());
    }

    @Override
    public void onSuccess(EventCategory[] result) {
        // Copies the fixed-size array view into a mutable ArrayList for the adapter.
        ArrayList<EventCategory> categories = new ArrayList(Arrays.asList(result));
        // When the fragment is no longer attached, getActivity is null and the result is dropped
        // without touching any view, since the adapter needs a Context.
        if (this.fragment.getActivity() != null) {
            this.fragment.event_category.setAdapter(new EventCategoryAdapter(this.fragment.getActivity(), categories));
            if (this.fragment.isEditing()) {
                Integer categoryId = ((Event) this.fragment.item).getCategory_id();
                // Matches by adapter item id, so the adapter's ids must be category ids; for
                // example, category id 7 at row 2 selects row 2 and stops. If no row matches, the
                // selection is left as it is.
                for (int i = 0; i < this.fragment.event_category.getCount(); i++) {
                    if (categoryId.intValue() == this.fragment.event_category.getItemIdAtPosition(i)) {
                        this.fragment.event_category.setSelection(i);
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
