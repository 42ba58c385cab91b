/*
 * Describes a charge against named people, with amount, date, description and reason. It is
 * Parcelable through a constructor and writeToParcel that must stay in the same field order. The
 * attached students array only lives in memory.
 */
package com.dalvevia.android.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

@SuppressWarnings ("unused")
public class Fee extends BaseEntity implements Parcelable {
    private int fee_id;
    private Date charge_date;
    private Float charge_amount;
    private String charge_description;
    private String charge_reason;
    private String first;
    private String last;

    public Fee() {
    }

    // The students array is not written to the parcel
    public Fee(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them. Any reordering on either
        // side would shift every later value.
        fee_id = in.readInt();
        // The date travels as epoch milliseconds, so it comes back as a new Date with the same
        // instant.
        charge_date = new Date(in.readLong());
        charge_amount = in.readFloat();
        charge_description = in.readString();
        charge_reason = in.readString();
        first = in.readString();
        last = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fee_id);
        // charge_date and charge_amount must be non-null here. getTime and the float unboxing both
        // dereference them.
        dest.writeLong(charge_date.getTime());
        dest.writeFloat(charge_amount);
        dest.writeString(charge_description);
        dest.writeString(charge_reason);
        dest.writeString(first);
        dest.writeString(last);
    }

    // Lets Android rebuild Fee objects and arrays from a Parcel through the Parcel constructor.
    public static final Parcelable.Creator<Fee> CREATOR = new Parcelable.Creator<Fee>() {
        public Fee createFromParcel(Parcel in) {
            return new Fee(in);
        }

        public Fee[] newArray(int size) {
            return new Fee[size];
        }
    };

    public int getFee_id() {
        return fee_id;
    }

    public void setFee_id(int fee_id) {
        this.fee_id = fee_id;
    }

    public Date getCharge_date() {
        return charge_date;
    }

    public void setCharge_date(Date charge_date) {
        this.charge_date = charge_date;
    }

    // Returns the boxed amount, which is null until it is set or read from a parcel. The setter
    // only accepts a primitive float.
    public Float getCharge_amount() {
        return charge_amount;
    }

    public void setCharge_amount(float charge_amount) {
        this.charge_amount = charge_amount;
    }

    public String getCharge_description() {
        return charge_description;
    }

    public void setCharge_description(String charge_description) {
        this.charge_description = charge_description;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public String getCharge_reason() {
        return charge_reason;
    }

    public void setCharge_reason(String charge_reason) {
        this.charge_reason = charge_reason;
    }

    private Student[] students;

    public Student[] getStudents() {
        return students;
    }

    public void setStudents(Student[] students) {
        this.students = students;
    }

    // After a parcel round trip students is null, so the Student helper receives null.
    public String getCommaSeparatedStudentNames() {
        return Student.getCommaSeparatedStudentNames(getStudents());
    }
}
