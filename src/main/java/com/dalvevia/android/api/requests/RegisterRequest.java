/*
 * Carries the sign-up details of a new account with the API key; each value is stored as given,
 * with no checks.
 */
package com.dalvevia.android.api.requests;

public class RegisterRequest extends Request {
    public String first;
    public String last;
    public String email;
    public String password;
    public String newsletter;
    public String subdomain;
    public String studio_name;

    public RegisterRequest(String first, String last, String email,
                           String password, String newsletter,
                           String subdomain, String studio_name,
                           String api_key) {
        // The API key is the last argument but is handed to Request before any other field is set.
        super(api_key);
        this.first = first;
        this.last = last;
        this.email = email;
        this.password = password;
        this.newsletter = newsletter;
        this.subdomain = subdomain;
        this.studio_name = studio_name;
    }
}
