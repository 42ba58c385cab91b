/*
 * A library item holding a name, author, type, two quantities, a serial number and notes. Every
 * field except id has a setter. As a ParcelableEntity it can be written to and rebuilt from a
 * Parcel.
 */
package com.dalvevia.android.entities;

import com.google.gson.annotations.SerializedName;

public class LendingItem extends ParcelableEntity {
    private int id;
    private String name;
    private String author;
    private String type;
    private int quantity;
    /**
     * Gson fills this camel-case field from the JSON key total_quantity, and serialNumber from
     * serial_number, through these annotations.
     */
    @SerializedName("total_quantity")
    private int totalQuantity;
    @SerializedName("serial_number")
    private String serialNumber;
    private String notes;

    /**
     * Android looks up a public static CREATOR to rebuild parcelled objects, and creator ties it
     * to this class.
     */
    public static final Creator<LendingItem> CREATOR = creator(LendingItem.class);

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /** The library-item picker shows and filters items by this text. */
    @Override
    public String toString() {
        // Gives null when no name is set.
        return name;
    }
}
