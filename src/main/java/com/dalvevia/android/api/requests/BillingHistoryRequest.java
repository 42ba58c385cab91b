/*
 * Asks for the billing history of one flp_id, which the Builder requires up front. offset is an
 * int, so it is sent as 0 unless setOffset is called. build() returns the same object the setters
 * wrote into.
 */
package com.dalvevia.android.api.requests;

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

    public static class Builder {

        final BillingHistoryRequest transactionListRequest;

        public Builder(String apiKey, String token, int flp_id) {
            transactionListRequest = new BillingHistoryRequest(apiKey, token, flp_id);
        }

        public BillingHistoryRequest build() {
            return transactionListRequest;
        }

        public Builder setOffset(int offset) {
            transactionListRequest.offset = offset;
            return this;
        }
    }
}
