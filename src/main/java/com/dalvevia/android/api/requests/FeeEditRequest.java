/*
 * Copies an existing Fee, including its id, into a request object. Unlike FeeAddRequest it names
 * no teacher or students, and the charge date becomes a string via
 * BaseEntity.getJsonFormattedDate.
 */
package com.dalvevia.android.api.requests;

import com.dalvevia.android.entities.BaseEntity;
import com.dalvevia.android.entities.Fee;

public class FeeEditRequest extends Request{
    public String token;
    public Integer fee_id;
    public String charge_date;
    public float charge_amount;
    public String charge_reason;
    public String charge_description;

    /**
     * fee must be non-null. Every value except the token and the request string comes from it.
     */
    public FeeEditRequest(String request, String token, Fee fee){
        super(request);
        this.token = token;
        this.fee_id = fee.getFee_id();
        this.charge_date = BaseEntity.getJsonFormattedDate(fee.getCharge_date());
        this.charge_amount = fee.getCharge_amount();
        this.charge_reason = fee.getCharge_reason();
        this.charge_description = fee.getCharge_description();
    }
}
