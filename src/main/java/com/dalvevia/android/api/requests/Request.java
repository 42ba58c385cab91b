/*
 * Base of every request: keeps the API key and a result limit, and gives subclasses one shared
 * yyyy-MM-dd date formatter.
 */
package com.dalvevia.android.api.requests;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class Request {
    static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public static enum Order {
        ASC,
        DESC
    }

    public static String getDateFormatted(Date date) {
        // A null date passes through as null, so an unset date stays unset instead of failing.
        return date == null ? null : sdf.format(date);
    }

    public static final int MAX_LIMIT = Integer.MAX_VALUE;
    private String api_key = "YOUR_API_KEY";
    /**
     * Starts at Integer.MAX_VALUE until a caller lowers it.
     */
    public int limit = MAX_LIMIT;

    public Request(String api_key){
        this.api_key = api_key;
    }

    /* getters and setters */
    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

}
