/*
 * Holds the session cookie as token and the mileage id. Both fields are final, so they are fixed
 * once the constructor runs.
 */
package com.dalvevia.android.api.requests;

public class MileageDeleteRequest extends Request {

    public final String token;
    public final int id;

    public MileageDeleteRequest(String request, String sessionCookie, int id) {
        super(request);
        this.token = sessionCookie;
        this.id = id;
    }
}
