/*
 * Copies a Mileage entry and a teacher id into a request object, formatting the entry's date with
 * Request.getDateFormatted.
 */
package com.dalvevia.android.api.requests;

import com.dalvevia.android.entities.Mileage;

public class MileageAddRequest extends Request{
    public String token;
    public Integer id;
    public Integer teacher_id;
    public Float miles;
    public String destination;
    public Integer meter;
    public String trip;
    public String vehicle;
    public String notes;
    public String date;
    public String repeat_type;

    /**
     * mileage must be non-null because each getter is called on it. session_cookie is stored as
     * token.
     */
    public MileageAddRequest(Mileage mileage, Integer teacherId, String request, String session_cookie){
        super(request);
        this.token = session_cookie;
        this.id = mileage.getId();
        this.teacher_id = teacherId;
        this.miles = mileage.getMiles();
        this.destination = mileage.getDestination();
        this.meter = mileage.getMeter();
        this.trip = mileage.getTrip();
        this.vehicle = mileage.getVehicle();
        this.notes = mileage.getNotes();
        this.date = Request.getDateFormatted(mileage.getDate());
        // repeat_type is always "none" here, and no argument can change it.
        this.repeat_type = "none";

    }

}
