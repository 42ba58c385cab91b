/*
 * Edits or creates a single mileage entry in a form and saves it through the mileage tracker API.
 * The base ItemEditFragment hooks are routed to typed helpers: createBlankMileage supplies a new
 * entry dated now, onCreateView copies the entry into the fields, readMileage copies the fields
 * back into the same item object, and insertMileage or updateMileage send it with the current
 * user's teacher id and token. The chosen date is kept in the date button's tag, which both the
 * picker and readMileage use. An optional distance argument prefills the miles of the entry.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MileageTrackerApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.entities.Mileage;
import com.dalvevia.android.ui.DatePickerFragment;
import com.dalvevia.android.ui.DatePickerListener;
import com.dalvevia.android.ui.fragment.base.ItemEditFragment;
import com.dalvevia.android.ui.view.ParseEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MileageEditFragment extends ItemEditFragment {
    private ParseEditText distanceField;
    private ParseEditText odometerField;
    private ParseEditText tripField;
    private ParseEditText destinationField;
    private ParseEditText vehicleField;
    private ParseEditText notesField;
    Button dateButton;
    /**
     * The distance passed in the arguments, or null when none was given.
     */
    private Float distance;

    @Override
    protected boolean insertItem(Object object) throws ServerException {
        return insertMileage((Mileage) object);
    }

    @Override
    protected boolean updateItem(Object object) throws ServerException {
        return updateMileage((Mileage) object);
    }

    @Override
    protected Object readItem() {
        return readMileage();
    }

    @Override
    protected Object createEmptyItem() {
        return createBlankMileage();
    }

    /**
     * Builds the fragment with no item, then adds the distance to its arguments so onCreate can
     * copy it into the entry's miles.
     */
    public static MileageEditFragment newInstanceWithDistance(float distance) {
        MileageEditFragment fragment = (MileageEditFragment) newInstanceWithItem(MileageEditFragment.class, null);
        fragment.getArguments().putFloat("distance", distance);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, and setMiles writes into item, so item must already be set by
        // then; e.g. newInstanceWithDistance(12.5f) gives an entry with 12.5 miles.
        if (getArguments().containsKey("distance")) {
            distance = getArguments().getFloat("distance");
            ((Mileage) item).setMiles(distance);
        } else {
            distance = null;
        }
    }

    @Override
    public Integer getTitleResId() {
        return isEditing() ? R.string.edit_mileage : R.string.add_mileage;
    }

    protected Mileage createBlankMileage() {
        Mileage mileage = new Mileage();
        mileage.setDate(Calendar.getInstance().getTime());
        return mileage;
    }

    protected boolean updateMileage(Mileage mileage) throws ServerException {
        // The base implementation runs before the API call; the method returns true whenever
        // editMileage does not throw, and a failure reaches the caller as an exception.
        super.updateItem(mileage);

        MileageTrackerApi api = (MileageTrackerApi) MthApi.getApi(MthApi.ApiTypes.MILEAGE_TRACKER_API);
        api.editMileage(mileage, App.getCurrentUser().getTeacher_id(), App.getCurrentUser().getToken());
        return true;
    }

    protected boolean insertMileage(Mileage mileage) throws ServerException {
        // Same order as updateMileage: base insert first, then addMileage, and true unless the
        // call throws.
        super.insertItem(mileage);

        MileageTrackerApi api = (MileageTrackerApi) MthApi.getApi(MthApi.ApiTypes.MILEAGE_TRACKER_API);
        api.addMileage(mileage, App.getCurrentUser().getTeacher_id(), App.getCurrentUser().getToken());
        return true;
    }

    /**
     * Writes every form field into item in place and returns that same object, so callers and the
     * fragment share one instance.
     */
    protected Mileage readMileage() {
        ((Mileage) item).setDestination(destinationField.getText().toString());

        // An empty odometer field stores null rather than zero.
        if (odometerField.length() > 0) {
            ((Mileage) item).setMeter(odometerField.getIntValue());
        } else
            ((Mileage) item).setMeter(null);

        ((Mileage) item).setMiles((float)distanceField.getDoubleValue());
        ((Mileage) item).setNotes(notesField.getText().toString());
        ((Mileage) item).setTrip(tripField.getText().toString());
        ((Mileage) item).setVehicle(vehicleField.getText().toString());
        ((Mileage) item).setDate((Date) dateButton.getTag());

        if (isEditing()) {
            ((Mileage) item).setId(((Mileage) item).getId());
        }
        return (Mileage) item;
    }

    @Override
    protected String getValidationError(View field) {
        // Only the distance field is checked, and only for being empty; every other field passes
        // with null.
        if (field.getId() == distanceField.getId()) {
            if (distanceField.length() == 0) {
                return getString(R.string.distance_is_required);
            }
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mileage_edit, null);
        distanceField = (ParseEditText) v.findViewById(R.id.distance);
        odometerField = (ParseEditText) v.findViewById(R.id.odometer);

        tripField = (ParseEditText) v.findViewById(R.id.trip);
        destinationField = (ParseEditText) v.findViewById(R.id.destination);
        vehicleField = (ParseEditText) v.findViewById(R.id.vehicle);
        notesField = (ParseEditText) v.findViewById(R.id.notes);
        this.dateButton = (Button) v.findViewById(R.id.mileage_date_button);

        // Null miles or meter leave their fields blank; otherwise the value is shown through
        // string concatenation, e.g. 12.5 miles shows as "12.5".
        if (((Mileage) item).getMiles() != null)
            distanceField.setText("" + ((Mileage) item).getMiles());

        if (((Mileage) item).getMeter() != null)
            odometerField.setText("" + ((Mileage) item).getMeter());

        tripField.setText(((Mileage) item).getTrip());
        destinationField.setText(((Mileage) item).getDestination());
        vehicleField.setText(((Mileage) item).getVehicle());
        notesField.setText(((Mileage) item).getNotes());
        // The tag holds the Date that readMileage saves and the picker starts from, so it must be
        // set before either runs.
        dateButton.setTag(((Mileage) item).getDate());

        showDate(((Mileage) item).getDate());

        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the date in the tag; choosing a date updates both the button
                // text and the tag.
                DatePickerFragment dp = DatePickerFragment.newInstance((Date) dateButton.getTag());
                dp.setListener(new DatePickerListener() {
                    @Override
                    public void onDateSet(DatePicker view, Date date) {
                        showDate(date);
                        dateButton.setTag(date);
                    }
                });
                dp.show(getFragmentManager(),"DatePickerFragment");
            }
        });
        return v;
    }

    private void showDate(Date date) {
        // Uses the default locale's date style, so the button text follows the device locale.
        dateButton.setText(SimpleDateFormat.getDateInstance().format(date));
    }

}
