package com.dalvevia.android.api.requests;

/**
 * Check if the studio name is used.
 */
public class CheckStudioNameRequest extends Request {

    public String studio_name;

    /**
     * The studio name comes before the key. Both are Strings, so swapping them still compiles.
     */
    public CheckStudioNameRequest(String studio_name, String apiKey) {
        super(apiKey);
        this.studio_name = studio_name;
    }
}
