package com.dalvevia.android.api.requests;

import com.dalvevia.android.entities.BaseEntity;
import com.dalvevia.android.entities.Payment;
import com.dalvevia.android.entities.Student;

import java.util.Date;

public class EventAttendancePaymentEditRequest$Builder {

        EventAttendancePaymentEditRequest eventAttendancePaymentEditRequest;

        public EventAttendancePaymentEditRequest$Builder(String token, String apiKey, int eventID, int teacherID,
                    String eventStatus, String longDesc, String privateDetails, boolean emailNotes) {
            eventAttendancePaymentEditRequest = new EventAttendancePaymentEditRequest(
                    token, apiKey, eventID, teacherID, eventStatus, longDesc, privateDetails, emailNotes);
        }

        public EventAttendancePaymentEditRequest$Builder setCost(float cost) {
            eventAttendancePaymentEditRequest.cost = cost;
            return this;
        }

        public EventAttendancePaymentEditRequest$Builder setDateTime(Date date, Date time) {
            eventAttendancePaymentEditRequest.date = BaseEntity.getJsonFormattedDate(date);
            eventAttendancePaymentEditRequest.time = BaseEntity.getJsonFormattedTimeHHMM(time);
            return this;
        }

        /**
         * do_payment becomes 1 even when payments is null or empty.
         */
        public EventAttendancePaymentEditRequest$Builder addPayments(Payment[] payments) {

            eventAttendancePaymentEditRequest.payments = payments;
            eventAttendancePaymentEditRequest.do_payment = 1;
            return this;
        }

        public EventAttendancePaymentEditRequest$Builder addMakeUpCredit(Student[] students, Date makeup_expire_date,
                                                        String makeup_notes) {
            // Cash and make-up credits are mutually exclusive. Calling the same one twice is
            // allowed and replaces the earlier students.
            if (eventAttendancePaymentEditRequest.cash_credit != 0)
                throw new IllegalStateException("Cannot make both cash and make up credits");
            eventAttendancePaymentEditRequest.student_ids = getStudentIds(students);
            // This overwrites any event date from setDateTime, and a later setDateTime overwrites
            // it in turn.
            eventAttendancePaymentEditRequest.date = Request.getDateFormatted(makeup_expire_date);
            eventAttendancePaymentEditRequest.makeup_notes = makeup_notes;
            eventAttendancePaymentEditRequest.make_up_credit = 1;
            return this;
        }

        public EventAttendancePaymentEditRequest$Builder addCashCredit(
                Student[] students, String credit_description, String credit_notes, float credit_amount,
                Date credit_expire_date) {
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
         * A null array throws. An empty array gives no student_ids fields.
         */
        private long[] getStudentIds(Student[] students) {
            long[] student_ids = new long[students.length];
            for (int i = 0; i < students.length; i++) {
                student_ids[i] = students[i].getId();

            }
            return student_ids;
        }

        /**
         * Returns the same instance every time, so later builder calls change requests already
         * built.
         */
        public EventAttendancePaymentEditRequest build() {
            return eventAttendancePaymentEditRequest;
        }
    }
