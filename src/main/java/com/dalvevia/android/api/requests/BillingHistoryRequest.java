package com.dalvevia.android.api.requests;

/**
 * flp_id is fixed at construction. offset stays 0 unless the builder sets it.
 */
public class BillingHistoryRequest extends Request {

    public String token;
    public int flp_id;
    public int offset;

    private BillingHistoryRequest() {
        super(null);
    }

    BillingHistoryRequest(String apiKey, String token, int flp_id) {
        super(apiKey);
        this.token = token;
        this.flp_id = flp_id;
    }
}
