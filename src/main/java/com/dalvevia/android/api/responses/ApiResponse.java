/*
 * Wraps a reply whose success flag decides whether getObject returns the payload or throws a
 * ServerException carrying the payload's text.
 */
package com.dalvevia.android.api.responses;

import com.dalvevia.android.api.ServerException;

public class ApiResponse<T> {

    public boolean success;
    public T message;

    public T getObject() throws ServerException {
        if(success) {
            return message;
        }
        // String.valueOf turns a null payload into the text "null" rather than failing.
        throw new ServerException(String.valueOf(message));
    }

    public boolean isSucccess() {
        return success;
    }

}
