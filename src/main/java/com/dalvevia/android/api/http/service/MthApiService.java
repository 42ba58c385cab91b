package com.dalvevia.android.api.http.service;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public interface MthApiService {
    String SERVER = "https://service.example/mobile/api/";

    // Query parameter that renders a date as yyyy-MM-dd, or empty when no date is set
    class QueryDate {

        private final Date date;

        public QueryDate(Date date) {
            this.date = date;
        }

        @Override
        public String toString() {
            // A null date gives an empty string, so the parameter is still sent with an empty
            // value rather than omitted.
            return date == null ? "" : DF.get().format(date);
        }

        /**
         * SimpleDateFormat is not thread-safe, so each thread gets its own instance instead of
         * sharing one.
         */
        private static final ThreadLocal<DateFormat> DF = new ThreadLocal<DateFormat>() {
            @Override
            public DateFormat initialValue() {
                return new SimpleDateFormat("yyyy-MM-dd");
            }
        };
    }
}
