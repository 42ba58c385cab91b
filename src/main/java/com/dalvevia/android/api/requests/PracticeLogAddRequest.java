/*
 * Turns a PracticeLog and its owner ids into a practice log add request. The log's date-time is
 * split into separate date and time strings, and the minutes count becomes text.
 */
package com.dalvevia.android.api.requests;

import com.dalvevia.android.entities.PracticeLog;

public class PracticeLogAddRequest extends Request {
    public int[] student_ids;
    public String token;
    public Integer id;
    public String date;
    public String time;
    public String minutes;
    public String notes;
    public Integer teacher_id = null;
    public Integer flp_id = null;
    public Integer student_id = null;

    public PracticeLogAddRequest(String route, String token, PracticeLog practiceLog,
                                 Integer teacher_id, Integer flp_id, int student_id){
        super(route);
        this.token = token;
        this.teacher_id = teacher_id;
        this.flp_id = flp_id;
        this.id = practiceLog.getId();

        // Only one of teacher ID and flp ID may be given
        assert (teacher_id == null || flp_id == null);

        // student_ids holds the single student only when a teacher or flp id is given. With both
        // ids null, student_ids stays null while student_id is still set.
        if (teacher_id != null || flp_id != null) {
            this.student_ids = new int[]{student_id};
        }
        this.student_id = student_id;
        this.date = PracticeLog.getJsonFormattedDate(practiceLog.getDateTime());
        this.time = PracticeLog.getJsonFormattedTimeHHMMSS(practiceLog.getDateTime());
        // The minutes count becomes text, so 30 gives "30", and a null count becomes "0".
        if (practiceLog.getMinutes() != null) {
            this.minutes = "" + practiceLog.getMinutes();
        } else {
            this.minutes = "0";
        }
        this.notes = practiceLog.getNotes();
    }
}
