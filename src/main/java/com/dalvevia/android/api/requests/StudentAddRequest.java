/*
 * Flattens a Student entity into the flat public fields of a student add call, together with the
 * session token and API key. Most values are copied as they are. Contact phone and email are
 * chosen by student type, and flp and contact ids come from the nested flp object when one is
 * present. The birthday becomes a yyyy-MM-dd string, and missing credentials and login ids become
 * empty strings or 0, so those fields are never null.
 */
package com.dalvevia.android.api.requests;

import com.dalvevia.android.entities.Student;

public class StudentAddRequest extends Request {
    public String student_last;
    public Integer student_login_id;
    public String billing_method;
    public String email;
    public String username;
    public String city;
    public String student_username;
    public String state;
    public String first;
    public String token;
    public Integer teacher_id;
    public String student_first;
    public String student_phone;
    public String phone;
    public Float starting_balance;
    public Integer ff_repeat_frequency;
    public String zip;
    public String student_email;
    public String address;
    public String password;
    public Float lesson_cost;
    public String last;
    public Integer accept_email_reminders;
    public Integer send_welcome_email;
    public String student_password;
    public String status;
    public String birthday;
    public String instrument;
    public String skill_level;
    public String country;
    public Integer contact_id;
    public Integer flp_id;
    public String type;
    public Integer id;
    public String notes;
    public Integer login_id;
    public Integer ff_repeat_start_day;
    public int     accept_push_lesson_reminder;


    /**
     * Leaves every field at its default except the placeholder API key passed up to Request.
     */
    public StudentAddRequest() {
        super("YOUR_API_KEY");
    }

    /**
     * Every value is read from student, so a null student throws NullPointerException at the first
     * getter.
     */
    public StudentAddRequest(boolean parent, String token, Student student, String api_key) {
        super(api_key);

        this.token = token;
        id = student.getId();
        teacher_id = student.getTeacher_id();
        student_first = student.getStudent_first();
        student_last = student.getStudent_last();
        student_email = student.getStudent_email();
        student_phone = student.getStudent_phone();
        first = student.getFirst();
        last = student.getLast();
        address = student.getAddress();
        city = student.getCity();
        state = student.getState();
        zip = student.getZip();
        country = student.getCountry();

        /* If it's adult fill with student credentials. */
        if (Student.StudentType.adult.toString().equals(student.getType())) {
            phone = student.getStudent_phone();
            email = student.getStudent_email();
        } else {
            phone = student.getPhone();
            email = student.getEmail();
        }

        // A nested flp object wins over the plain flp id; without it, contact_id is sent as 0
        // rather than null.
        if (student.getFlp() != null) {
            flp_id = student.getFlp().getId();
            contact_id = student.getFlp().getContact_id();
        } else {
            flp_id = student.getFlp_id();
            contact_id = 0;
        }

        type = student.getType();
        starting_balance = student.getStarting_balance();
        send_welcome_email = student.getSend_welcome_email();
        lesson_cost = student.getLesson_cost();
        billing_method = student.getBilling_method();
        // Sent as a yyyy-MM-dd string, or as null when the student has no birthday.
        birthday = getDateFormatted(student.getBirthday());
        instrument = student.getInstrument();
        skill_level = student.getSkill_level();
        status = student.getStatus();
        accept_email_reminders = student.getAccept_email_reminders();
        notes = student.getNotes();
        ff_repeat_frequency = student.getFf_repeat_frequency();
        ff_repeat_start_day = student.getFf_repeat_start_day();

        // Each of the four credentials below is sent as an empty string instead of null when
        // missing.
        if (student.getUsername() != null) {
            username = student.getUsername();
        } else {
            username = "";
        }
        if (student.getPassword() != null) {
            password = student.getPassword();
        } else {
            password = "";
        }
        if (student.getStudent_username() != null) {
            student_username = student.getStudent_username();
        } else {
            student_username = "";
        }
        if (student.getStudent_password() != null) {
            student_password = student.getStudent_password();
        } else {
            student_password = "";
        }
        // Copied only when both the flp object and its login id are non-null; every other case
        // sends 0, as student_login_id does just below.
        if (student.getFlp() != null && student.getFlp().getLogin_id() != null) {
            login_id = student.getFlp().getLogin_id();
        } else {
            login_id = 0;
        }

        if (student.getStudent_login_id() != null) {
            student_login_id = student.getStudent_login_id();
        } else {
            student_login_id = 0;
        }
        accept_push_lesson_reminder = student.getAccept_push_lesson_reminder();
    }

}
