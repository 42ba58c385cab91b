package com.dalvevia.android.async;

import com.dalvevia.android.api.ServerException;

/**
 * A generic callback that returns a given instance of type ReturnType.
 */
public interface ServerCallback<ReturnType> {
    /**
     * The result of this operation will be passed to one of the {#onSuccess} or
     * {#onError} if an exception was thrown by the server
     */
    public abstract ReturnType execute() throws ServerException;

    /**
     * Called on the main thread when execute returns a non-null, non-Exception value.
     */
    public abstract void onSuccess(ReturnType result);
    /**
     * Receives the thrown exception, an IOException when offline, or a ServerException for a null
     * result.
     */
    public abstract void onError(Exception exception);
}
