/*
 * Holds one student record: the student's own contact fields, a second set of name and contact
 * fields, an address, an optional nested Flp, billing, lesson and reminder settings, logins, and a
 * location. Status and StudentType give constant names for the status and type text fields, which
 * stay plain strings here. getFullName and getAnyPhone choose between the two sets of fields, and
 * toString and getCommaSeparatedStudentNames build on getFullName. getStudentIds and the name list
 * each work over an array of students.
 */
package com.dalvevia.android.entities;

import android.text.TextUtils;

import com.dalvevia.android.R;

import java.util.Date;

/**
 * first/last are the parent's names, or an adult student's own; student_first/student_last are
 * the student's.
 */
public class Student extends ParcelableEntity {

    /**
     * Constant names are the server's status values; getTitleResId is the tab label.
     */
    public enum Status {
        /**
         * The status field is a String, so each constant only matches it by its exact name.
         */
        Active(R.string.lbl_status_active), Waiting(R.string.lbl_status_waiting), Disabled(R.string.lbl_status_former);

        /**
         * A string resource id, so callers must resolve it through a Context to get text.
         */
        private final int titleResId;

        Status(int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    /**
     * Constant names are the server's type values.
     */
    public enum StudentType {
        /**
         * Lower-case names, kept so that each one equals its type text.
         */
        adult, child
    }

    private Integer id;
    private Integer teacher_id;
    private String student_first;
    private String student_last;
    private String student_email;
    private String student_phone;
    private String first;
    private String last;
    private String email;
    private String phone;
    private String address;
    private String city;
    private String state;
    private String zip;
    private String country;
    /**
     * getAnyPhone only falls back to this nested record when both phone fields here are empty.
     */
    private Flp flp;
    /**
     * Has no setter, unlike the nested flp, so the link id can only be set through
     * deserialization.
     */
    private Integer flp_id;
    private String type;
    private String status;
    private Float starting_balance;
    private Float lesson_cost;
    /**
     * Integer with a getter only, so it stays null unless deserialization sets it.
     */
    private Integer send_welcome_email;
    private String billing_method;
    private Date birthday;
    private String instrument;
    private String skill_level;
    private String notes;
    /**
     * These two are int rather than Integer, so a value that was never set reads as 0.
     */
    private int accept_email_reminders;
    private int accept_push_lesson_reminder;
    private Integer ff_repeat_frequency;
    private Integer ff_repeat_start_day;
    private String username;
    private String password;
    private String student_username;
    private String student_password;
    /**
     * Like id, flp_id, latitude and longitude, this has a getter and no setter.
     */
    private Integer student_login_id;
    private Double latitude;
    private Double longitude;

    public static final Creator<Student> CREATOR = creator(Student.class);

    public Integer getId() {
        return id;
    }

    public Integer getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(Integer teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getStudent_first() {
        return student_first;
    }

    public void setStudent_first(String student_first) {
        this.student_first = student_first;
    }

    public String getStudent_last() {
        return student_last;
    }

    public void setStudent_last(String student_last) {
        this.student_last = student_last;
    }

    public String getStudent_email() {
        return student_email;
    }

    public void setStudent_email(String student_email) {
        this.student_email = student_email;
    }

    public String getStudent_phone() {
        return student_phone;
    }

    public void setStudent_phone(String student_phone) {
        this.student_phone = student_phone;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Flp getFlp() {
        return flp;
    }

    public void setFlp(Flp flp) {
        this.flp = flp;
    }

    public Integer getFlp_id() {
        return flp_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Float getStarting_balance() {
        return starting_balance;
    }

    public void setStarting_balance(Float starting_balance) {
        this.starting_balance = starting_balance;
    }

    public Float getLesson_cost() {
        return lesson_cost;
    }

    public void setLesson_cost(Float lesson_cost) {
        this.lesson_cost = lesson_cost;
    }

    public Integer getSend_welcome_email() {
        return send_welcome_email;
    }

    public String getBilling_method() {
        return billing_method;
    }

    public void setBilling_method(String billing_method) {
        this.billing_method = billing_method;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public String getSkill_level() {
        return skill_level;
    }

    public void setSkill_level(String skill_level) {
        this.skill_level = skill_level;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getAccept_email_reminders() {
        return accept_email_reminders;
    }

    public void setAccept_email_reminders(int accept_email_reminders) {
        this.accept_email_reminders = accept_email_reminders;
    }

    public int getAccept_push_lesson_reminder() {
        return accept_push_lesson_reminder;
    }

    public void setAccept_push_lesson_reminder(int accept_push_lesson_reminder) {
        this.accept_push_lesson_reminder = accept_push_lesson_reminder;
    }

    public Integer getFf_repeat_frequency() {
        return ff_repeat_frequency;
    }

    public void setFf_repeat_frequency(Integer ff_repeat_frequency) {
        this.ff_repeat_frequency = ff_repeat_frequency;
    }

    public Integer getFf_repeat_start_day() {
        return ff_repeat_start_day;
    }

    public void setFf_repeat_start_day(Integer ff_repeat_start_day) {
        this.ff_repeat_start_day = ff_repeat_start_day;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getStudent_username() {
        return student_username;
    }

    public void setStudent_username(String student_username) {
        this.student_username = student_username;
    }

    public String getStudent_password() {
        return student_password;
    }

    public void setStudent_password(String student_password) {
        this.student_password = student_password;
    }

    public Integer getStudent_login_id() {
        return student_login_id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * The student's own names where known, else first and last, e.g. "Ann Bell".
     */
    public String getFullName() {
        // Each part falls back on its own. With student_first null, first "Ann" and student_last
        // "Bell", the result is "Ann Bell". If both choices for a part are null, concatenation
        // writes "null" there.
        return (student_first != null ? student_first : first) + " " + (student_last != null ? student_last : last);
    }

    /**
     * The first non-empty of the student's phone, the phone and the parent's phone, or null.
     */
    public String getAnyPhone() {
        // TextUtils.isEmpty treats null and "" alike, so an empty student_phone falls through to
        // phone.
        if (!TextUtils.isEmpty(student_phone)) {
            return student_phone;
        }
        if (!TextUtils.isEmpty(phone)) {
            return phone;
        }
        // The nested record's phone is returned as it is, with no emptiness check.
        return flp == null ? null : flp.getPhone();
    }

    @Override
    public String toString() {
        // Lists and adapters that print a Student show the same text as getFullName.
        return getFullName();
    }

    /**
     * For example "Ann Bell, Bob Carr"; null or no students give "".
     */
    public static String getCommaSeparatedStudentNames(Student[] students) {
        StringBuilder sb = new StringBuilder();
        if (students != null) {
            for (Student student : students) {
                // The separator goes before every name except the first. For two students the
                // first pass appends "Ann Bell", and the second sees a non-empty builder and
                // appends ", Bob Carr".
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                // A null entry in the array throws NullPointerException here.
                sb.append(student.getFullName());
            }
        }
        return sb.toString();
    }

    /**
     * Null gives an empty array; a student without an id gives 0.
     */
    public static int[] getStudentIds(Student[] students) {
        // The length comes from the null check, so null input skips the loop.
        int[] ids = new int[students == null ? 0 : students.length];
        for (int i = 0; i < ids.length; i++) {
            // Unboxing a null id would throw, hence the explicit 0. For students with ids 7 and
            // null the result is [7, 0].
            ids[i] = students[i].getId() == null ? 0 : students[i].getId();
        }
        return ids;
    }
}
