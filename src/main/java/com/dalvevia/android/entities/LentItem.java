/*
 * Records one lent-out item with its item name, a borrower name pair, a description, the lending
 * and due dates as text, and optional library and student ids. getDueDateTime and
 * getLentOutDateTime turn the text dates into Date objects through the inherited getDate.
 */
package com.dalvevia.android.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The dates are yyyy-MM-dd text.
 */
public class LentItem extends ParcelableEntity {
    private int id;
    private String name;
    private String first;
    private String last;
    private String description;
    @SerializedName("due_date")
    private String dueDate;
    @SerializedName("lent_out_date")
    private String lentOutDate;
    /**
     * Integer rather than int, so libraryId and studentId can be null when a lending has no such
     * link, instead of reading as 0.
     */
    @SerializedName("library_id")
    private Integer libraryId;
    @SerializedName("student_id")
    private Integer studentId;

    public static final Creator<LentItem> CREATOR = creator(LentItem.class);

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirst() {
        return first;
    }

    public String getLast() {
        return last;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * This date has no text getter, so getLentOutDateTime is its only reader.
     */
    public void setLentOutDate(String lentOutDate) {
        this.lentOutDate = lentOutDate;
    }

    public Integer getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(Integer libraryId) {
        this.libraryId = libraryId;
    }

    public Integer getStudentId() {
        return studentId;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }

    public Date getDueDateTime() {
        // This getter parses on every call and keeps no Date in a field.
        return getDate(dueDate);
    }

    public Date getLentOutDateTime() {
        return getDate(lentOutDate);
    }
}
