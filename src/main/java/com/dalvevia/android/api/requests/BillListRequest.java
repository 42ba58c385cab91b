package com.dalvevia.android.api.requests;

/**
 * Built through BillListRequest$Builder, because the only usable constructor is package-private.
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
}
