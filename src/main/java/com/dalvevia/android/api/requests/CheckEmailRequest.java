package com.dalvevia.android.api.requests;

/**
 * Check if the email is used.
 */
public class CheckEmailRequest extends Request {

    public String email;

    /**
     * The email comes before the key. Both are Strings, so swapping them still compiles.
     */
    public CheckEmailRequest(String email, String apiKey) {
        super(apiKey);
        this.email = email;
    }
}
