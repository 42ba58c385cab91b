/*
 * Holds a teacher, year, optional month, order and session cookie for a mileage list request. year
 * arrives as an int, so it is never null, while teacher_id and month can be.
 */
package com.dalvevia.android.api.requests;

public class MileageListRequest extends Request {
    public String token;
    public Integer teacher_id;
    public Integer year;
    public Integer month;
    public String order;

    public MileageListRequest(Integer teacherId, int year, Integer month, String request,
                              String session_cookie, String order){
        super(request);
        this.token = session_cookie;
        this.teacher_id = teacherId;
        this.year = year;
        this.month = month;
        this.order = order;
    }
}
