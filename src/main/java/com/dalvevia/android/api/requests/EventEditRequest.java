/*
 * Reuses every EventAddRequest field and adds the scope as text; a null scope leaves that field
 * null.
 */
package com.dalvevia.android.api.requests;

import com.dalvevia.android.entities.Event;

public class EventEditRequest extends EventAddRequest {

    public String scope;

    public EventEditRequest(String token, String apiKey, Event event, Event.Scope scope) {
        super(token, apiKey, event);
        if (scope != null)
            this.scope = scope.toString();
    }
}
