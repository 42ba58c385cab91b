/*
 * Stores one mileage entry with a date, a distance in miles, a meter reading, trip, vehicle,
 * destination and notes. Every field has a getter and a setter, and as a ParcelableEntity the
 * entry can travel inside a Parcel.
 */
package com.dalvevia.android.entities;

import java.util.Date;

public class Mileage extends ParcelableEntity {
    /**
     * Each field uses a boxed or object type, so any of them can be null rather than 0.
     */
    private Integer id;
    private Date date;
    private Float miles;
    private Integer meter;
    private String trip;
    private String vehicle;
    private String destination;
    private String notes;

    /**
     * Android reads this static field when it rebuilds a parcelled Mileage.
     */
    public static final Creator<Mileage> CREATOR = creator(Mileage.class);

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Float getMiles() {
        return miles;
    }

    public void setMiles(Float miles) {
        this.miles = miles;
    }

    public Integer getMeter() {
        return meter;
    }

    public void setMeter(Integer meter) {
        this.meter = meter;
    }

    public String getTrip() {
        return trip;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
