package com.dalvevia.android.api.requests;

/**
 * Checks if the subdomain is used.
 */
public class CheckSubdomainRequest extends Request {

    public String subdomain;

    /**
     * The subdomain comes before the key. Both are Strings, so swapping them still compiles.
     */
    public CheckSubdomainRequest(String subdomain, String apiKey) {
        super(apiKey);
        this.subdomain = subdomain;
    }
}
