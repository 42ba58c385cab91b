package com.dalvevia.android.api.requests;

/**
 * Still required by EventListRequest, which sends the constant's name.
 */
@Deprecated
public enum EventListRequest$Type {
        history, upcoming, unreconciled
    }
