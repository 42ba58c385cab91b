// Stand-in for Play services' com.google.android.gms.common.api.PendingResult (Play services cannot run here).
package com.google.android.gms.common.api;

/**
 * A result the stand-in APIs have already worked out; a callback gets it at once.
 */
public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
