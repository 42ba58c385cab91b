package com.dalvevia.android.api.requests;

class EventListRequest$1 {}
