package com.dalvevia.android.api.requests;

/**
 * Package-private and empty. It declares no fields or methods.
 */
class BillingHistoryRequest$1 {}
