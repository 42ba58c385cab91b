/*
 * Builds one attendance edit that can also record payments and either a cash credit or a make-up
 * credit. The Builder fills the required fields through the package-private constructor. Each add
 * method then sets its data together with a flag of 1 (do_payment, cash_credit or make_up_credit)
 * that marks which parts are present. The form converter flattens the array fields into names like
 * student_ids[i] and payments[i][field].
 */
package com.dalvevia.android.api.requests;

import com.dalvevia.android.entities.BaseEntity;
import com.dalvevia.android.entities.Payment;
import com.dalvevia.android.entities.Student;

import java.util.Date;

/**
 * Event attendance edit which may also carry:
 * <p>
 * - payment made (selected payment plan items)
 * - cash credit (selected 'student_ids' with $amount)
 * - make up credit (selected 'student_ids')
 */
public class EventAttendancePaymentEditRequest extends Request {

    public String token;
    public int id; //event id
    public int teacher_id;
    public String event_status;
    public String long_desc;
    public String private_details;
    /**
     * Sent as 1 or 0, converted from the constructor's boolean.
     */
    public int email_notes;

    //Optional fields

    public Payment[] payments;
    public int do_payment;
    public long[] student_ids;

    public float credit_amount;
    public String credit_description;
    public String credit_notes;
    public int cash_credit;
    public String credit_date;
    public int make_up_credit;
    public String makeup_notes;
    /**
     * Both setDateTime and addMakeUpCredit write this field, so whichever of them runs last
     * decides the date that is sent.
     */
    public String date;
    public String time;
    /**
     * Boxed, so it stays null until setCost is called.
     */
    public Float cost;
    public String title;

    EventAttendancePaymentEditRequest(String token, String apiKey, int id, int teacher_id,
               String event_status, String long_desc, String private_details, boolean emailNotes) {
        super(apiKey);
        this.token = token;
        this.id = id;
        this.teacher_id = teacher_id;
        this.event_status = event_status;
        this.long_desc = long_desc;
        this.private_details = private_details;
        this.email_notes = emailNotes ? 1 : 0;
    }

    public static class Builder {

        EventAttendancePaymentEditRequest eventAttendancePaymentEditRequest;

        public Builder(String token, String apiKey, int eventID, int teacherID,
                    String eventStatus, String longDesc, String privateDetails, boolean emailNotes) {
            eventAttendancePaymentEditRequest = new EventAttendancePaymentEditRequest(
                    token, apiKey, eventID, teacherID, eventStatus, longDesc, privateDetails, emailNotes);
        }

        public Builder setCost(float cost) {
            eventAttendancePaymentEditRequest.cost = cost;
            return this;
        }

        public Builder setDateTime(Date date, Date time) {
            eventAttendancePaymentEditRequest.date = BaseEntity.getJsonFormattedDate(date);
            eventAttendancePaymentEditRequest.time = BaseEntity.getJsonFormattedTimeHHMM(time);
            return this;
        }

        public Builder addPayments(Payment[] payments) {

            eventAttendancePaymentEditRequest.payments = payments;
            eventAttendancePaymentEditRequest.do_payment = 1;
            return this;
        }

        /**
         * cash_credit is checked first, so calling this after addCashCredit throws; calling it
         * twice just replaces the ids and notes.
         */
        public Builder addMakeUpCredit(Student[] students, Date makeup_expire_date,
                                                        String makeup_notes) {
            if (eventAttendancePaymentEditRequest.cash_credit != 0)
                throw new IllegalStateException("Cannot make both cash and make up credits");
            eventAttendancePaymentEditRequest.student_ids = getStudentIds(students);
            // The make-up expiry date goes into the shared date field, not into credit_date.
            eventAttendancePaymentEditRequest.date = Request.getDateFormatted(makeup_expire_date);
            eventAttendancePaymentEditRequest.makeup_notes = makeup_notes;
            eventAttendancePaymentEditRequest.make_up_credit = 1;
            return this;
        }

        public Builder addCashCredit(
                Student[] students, String credit_description, String credit_notes, float credit_amount,
                Date credit_expire_date) {
            // Mirrors the check in addMakeUpCredit, so the two kinds of credit exclude each other
            // in either order.
            if (eventAttendancePaymentEditRequest.make_up_credit != 0) throw new IllegalStateException("Cannot make both cash and make up credits");
            eventAttendancePaymentEditRequest.student_ids = getStudentIds(students);
            eventAttendancePaymentEditRequest.credit_description = credit_description;
            eventAttendancePaymentEditRequest.credit_notes = credit_notes;
            eventAttendancePaymentEditRequest.credit_amount = credit_amount;
            eventAttendancePaymentEditRequest.credit_date = Request.getDateFormatted(credit_expire_date);
            eventAttendancePaymentEditRequest.cash_credit = 1;
            return this;
        }

        /**
         * Copies the ids in order, so students with ids 4 and 9 give {4, 9}; a null array throws
         * NullPointerException.
         */
        private long[] getStudentIds(Student[] students) {
            long[] student_ids = new long[students.length];
            for (int i = 0; i < students.length; i++) {
                student_ids[i] = students[i].getId();

            }
            return student_ids;
        }

        /**
         * Returns the same instance the setters wrote into, not a copy.
         */
        public EventAttendancePaymentEditRequest build() {
            return eventAttendancePaymentEditRequest;
        }
    }
}
