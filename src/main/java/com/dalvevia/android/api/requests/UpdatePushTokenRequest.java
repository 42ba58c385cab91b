/*
 * Turns push notifications on or off for one user, sending the permission name and the flag as 1
 * or 0.
 */
package com.dalvevia.android.api.requests;

import com.dalvevia.android.entities.User;

public class UpdatePushTokenRequest extends Request {
    public String token;
    public int user_id;
    public String permission;
    public int enable;
    public String push_token;

    public UpdatePushTokenRequest(String api_key, String token,
                                  int user_id, User.Permission permission, boolean enable, String push_token) {
        super(api_key);
        // Enabling requires a push token, but this check runs only when the JVM has assertions
        // enabled.
        assert !enable || push_token != null;
        this.token = token;
        this.user_id = user_id;
        this.permission = permission.toString();
        this.push_token = push_token;
        this.enable = enable ? 1 : 0;

    }
}
