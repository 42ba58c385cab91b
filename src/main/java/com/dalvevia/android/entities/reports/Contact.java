/*
 * Holds one contact row of a report as Gson maps it from JSON. Each public field is bound to a
 * column heading by @SerializedName, and a few private fields are bound to the lowercase keys of a
 * contact inside an event. The getters and setters pass values straight through.
 * getAvailableFields reads the ShowInList annotations by reflection and returns the names of the
 * marked fields in ascending annotation order, so callers learn which columns to list and in what
 * sequence. Only public fields take part, because Class.getFields returns nothing else.
 */
package com.dalvevia.android.entities.reports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Contact {

    /**
     * StudentID is read from JSON but carries no ShowInList mark, so getAvailableFields never
     * returns it.
     */
    @SerializedName("StudentID")
    @Expose
    public String StudentID;
    /**
     * The ShowInList values 1 to 9 on the marked fields set the list order: LastName, FirstName,
     * ParentSName, Status, Instrument, LessonCost, BillingMethod, Email, ParentEmail.
     */
    @SerializedName("Last Name")
    @Expose
    @ShowInList(1)
    public String LastName;
    @SerializedName("First Name")
    @Expose
    @ShowInList(2)
    public String FirstName;
    /**
     * The JSON key must match this heading exactly, parentheses and spaces included, or the field
     * stays null.
     */
    @SerializedName("Parent(s) Name")
    @Expose
    @ShowInList(3)
    public String ParentSName;
    @SerializedName("Birthday")
    @Expose
    public String Birthday;
    @SerializedName("Date Started")
    @Expose
    public String DateStarted;
    /**
     * Typed Object so any JSON shape is accepted: Gson gives a String for a string, a Double for a
     * number, a map for an object, a list for an array, and null for null.
     */
    @SerializedName("Notes")
    @Expose
    public Object Notes;
    @SerializedName("Skill Level")
    @Expose
    public String SkillLevel;
    @SerializedName("Status")
    @Expose
    @ShowInList(4)
    public String Status;
    @SerializedName("Instrument")
    @Expose
    @ShowInList(5)
    public String Instrument;
    @SerializedName("School")
    @Expose
    public String School;
    /**
     * The cost is kept as text, and nothing in this class parses it as a number.
     */
    @SerializedName("Lesson Cost")
    @Expose
    @ShowInList(6)
    public String LessonCost;
    @SerializedName("Billing Method")
    @Expose
    @ShowInList(7)
    public String BillingMethod;
    @SerializedName("Address")
    @Expose
    public String Address;
    @SerializedName("City")
    @Expose
    public String City;
    @SerializedName("State")
    @Expose
    public String State;
    @SerializedName("Zip")
    @Expose
    public String Zip;
    @SerializedName("Country")
    @Expose
    public String Country;
    @SerializedName("Email")
    @Expose
    @ShowInList(8)
    public String Email;
    @SerializedName("Parent Email")
    @Expose
    @ShowInList(9)
    public String ParentEmail;
    @SerializedName("Home Phone")
    @Expose
    public String HomePhone;
    @SerializedName("Alt Phone")
    @Expose
    public String AltPhone;
    /**
     * Keys of a contact inside an event (events_by_date); private, so getAvailableFields skips
     * them.
     */
    @SerializedName("first")
    @Expose
    private String first;
    @SerializedName("last")
    @Expose
    private String last;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("mobile_phone")
    @Expose
    private String mobile_phone;
    /**
     * A primitive float, so it reads 0.0 when the key is absent rather than null.
     */
    @SerializedName("amount")
    @Expose
    private float amount;

    public String getStudentID() {
        return StudentID;
    }

    public void setStudentID(String value) {
        this.StudentID = value;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String value) {
        this.LastName = value;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String value) {
        this.FirstName = value;
    }

    public String getParentSName() {
        return ParentSName;
    }

    public void setParentSName(String value) {
        this.ParentSName = value;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String value) {
        this.Birthday = value;
    }

    public String getDateStarted() {
        return DateStarted;
    }

    public void setDateStarted(String value) {
        this.DateStarted = value;
    }

    public Object getNotes() {
        return Notes;
    }

    public void setNotes(Object value) {
        this.Notes = value;
    }

    public String getSkillLevel() {
        return SkillLevel;
    }

    public void setSkillLevel(String value) {
        this.SkillLevel = value;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String value) {
        this.Status = value;
    }

    public String getInstrument() {
        return Instrument;
    }

    public void setInstrument(String value) {
        this.Instrument = value;
    }

    public String getSchool() {
        return School;
    }

    public void setSchool(String value) {
        this.School = value;
    }

    public String getLessonCost() {
        return LessonCost;
    }

    public void setLessonCost(String value) {
        this.LessonCost = value;
    }

    public String getBillingMethod() {
        return BillingMethod;
    }

    public void setBillingMethod(String value) {
        this.BillingMethod = value;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String value) {
        this.Address = value;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String value) {
        this.City = value;
    }

    public String getState() {
        return State;
    }

    public void setState(String value) {
        this.State = value;
    }

    public String getZip() {
        return Zip;
    }

    public void setZip(String value) {
        this.Zip = value;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String value) {
        this.Country = value;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String value) {
        this.Email = value;
    }

    public String getParentEmail() {
        return ParentEmail;
    }

    public void setParentEmail(String value) {
        this.ParentEmail = value;
    }

    public String getHomePhone() {
        return HomePhone;
    }

    public void setHomePhone(String value) {
        this.HomePhone = value;
    }

    public String getAltPhone() {
        return AltPhone;
    }

    public void setAltPhone(String value) {
        this.AltPhone = value;
    }

    /**
     * None of the event-key fields has a setter, so within this class only Gson fills them.
     */
    public String getFirst() {
        return first;
    }

    public String getLast() {
        return last;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public float getAmount() {
        return amount;
    }

    /**
     * Returns Java field names, not JSON headings, so the list holds "ParentSName" rather than
     * "Parent(s) Name". If no field is marked, the list is empty.
     */
    public static List<String> getAvailableFields() {
        // getFields gives no guaranteed order, which is why the positions are sorted below rather
        // than taken as found.
        Field[] fields = Contact.class.getFields();

        // TreeMap keeps its keys ascending. If two fields share a ShowInList value, the later put
        // replaces the earlier name, so only one of them is returned.
        Map<Integer, String> sortedMap = new TreeMap<Integer, String>();

        for (Field field : fields) {
            if (field.getAnnotation(ShowInList.class) != null) {
                sortedMap.put(field.getAnnotation(ShowInList.class).value(),
                        field.getName());
            }
        }
        List<String> sortedList = new ArrayList<String>();

        // Walking the keys in ascending order turns the 1..9 positions into list indexes 0..8, so
        // LastName comes first and ParentEmail last.
        Iterator it = sortedMap.keySet().iterator();
        while (it.hasNext()) {
            sortedList.add(sortedMap.get(it.next()));
        }
        return sortedList;
    }
}
