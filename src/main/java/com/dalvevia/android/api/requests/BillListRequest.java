/*
 * Carries a session token plus optional flp_id and offset, and keeps both optional values as
 * Strings. The Builder creates the request in its constructor, and its setters write into that one
 * object. build() therefore returns the same instance, and setters called after build() still
 * change it.
 */
package com.dalvevia.android.api.requests;

/**
 * Built through BillListRequest.Builder, because the only usable constructor is package-private.
 */
public class BillListRequest extends Request {

    public String token;
    public String flp_id;
    public String offset;

    private BillListRequest() {
        super(null);
    }

    BillListRequest(String apiKey, String token) {
        super(apiKey);
        this.token = token;
    }

    public static class Builder {

        final BillListRequest eventListRequest;

        public Builder(String apiKey, String token) {
            eventListRequest = new BillListRequest(apiKey, token);
        }

        public BillListRequest build() {
            return eventListRequest;
        }

        public Builder setFlp_id(String flp_id) {
            eventListRequest.flp_id = flp_id;
            return this;
        }

        public Builder setOffset(String offset) {
            eventListRequest.offset = offset;
            return this;
        }
    }
}
