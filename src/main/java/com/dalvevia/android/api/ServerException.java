/*
 * Checked exception for a failed server call, built from a message or a cause.
 */
package com.dalvevia.android.api;

public class ServerException extends Exception{

    public ServerException(String message) {
        super(message);
    }

    public ServerException(Throwable cause) {
        super(cause);
    }
}
