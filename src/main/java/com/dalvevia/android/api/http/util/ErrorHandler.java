package com.dalvevia.android.api.http.util;

import com.dalvevia.android.api.ServerException;

import retrofit.RetrofitError;

/**
 * Wrapper for Retrofit error object which converts it
 * to a {@link ServerException}.
 */
public class ErrorHandler implements retrofit.ErrorHandler {

    /**
     * Only the Retrofit error's message is carried into the ServerException. The RetrofitError
     * itself is not attached as its cause.
     */
    @Override
    public Throwable handleError(RetrofitError cause) {
        return new ServerException(cause.getMessage());
    }
}
