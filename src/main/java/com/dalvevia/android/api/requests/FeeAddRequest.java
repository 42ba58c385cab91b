/*
 * Flattens a Fee, a teacher id and a set of student ids into one request object, turning the fee's
 * charge date into a string through BaseEntity.getJsonFormattedDate.
 */
package com.dalvevia.android.api.requests;

import com.dalvevia.android.entities.BaseEntity;
import com.dalvevia.android.entities.Fee;

public class FeeAddRequest extends Request{
    public String token;
    public Integer teacher_id;
    public int[] student_ids;
    public String charge_date;
    public float charge_amount;
    public String charge_reason;
    public String charge_description;

    /**
     * fee must be non-null because each of its getters is called. student_ids keeps the caller's
     * array reference, so later changes to that array show up here.
     */
    public FeeAddRequest(String request, String token, Integer teacher_id,
                         int[] student_ids, Fee fee){
        super(request);
        this.token = token;
        this.teacher_id = teacher_id;
        this.student_ids = student_ids;
        this.charge_date = BaseEntity.getJsonFormattedDate(fee.getCharge_date());
        this.charge_amount = fee.getCharge_amount();
        this.charge_reason = fee.getCharge_reason();
        this.charge_description = fee.getCharge_description();
    }
}
