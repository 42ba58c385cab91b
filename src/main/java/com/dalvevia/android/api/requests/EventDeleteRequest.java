/*
 * Asks to delete one event within a scope, which is stored as the text of the Event.Scope
 * constant; a null scope throws NullPointerException. permission and teacher_id are final, so only
 * this constructor sets them.
 */
package com.dalvevia.android.api.requests;

import com.dalvevia.android.entities.Event;

/**
 * Event delete request
 */
public class EventDeleteRequest extends Request {

    public String token;
    public int id;
    public final String permission;
    public final int teacher_id;
    public String scope;

    public EventDeleteRequest(int id, Event.Scope scope, String permission, int teacher_id, String apiKey, String token) {
        super(apiKey);
        this.token = token;
        this.id = id;
        this.scope = scope.toString();
        this.teacher_id = teacher_id;
        this.permission = permission;
    }
}
