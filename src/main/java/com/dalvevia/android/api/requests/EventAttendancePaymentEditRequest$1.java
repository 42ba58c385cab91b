package com.dalvevia.android.api.requests;

class EventAttendancePaymentEditRequest$1 {}
