/*
 * Holds an error reply parsed by Gson: the JSON key "message" fills the messages array, and the
 * message or field strings can be joined into one line for display.
 */
package com.dalvevia.android.api.responses;

import com.google.gson.annotations.SerializedName;

public class ApiErrorResponse {

    boolean success;
    @SerializedName("message")
    String[] messages;
    String[] fields;

    public boolean isSucccess() {
        return success;
    }

    public String getMessagesConcat() {
        return concatenate(messages);
    }

    public String getFieldsConcat() {
        return concatenate(fields);
    }

    public String[] getFields() {
        return fields;
    }

    /**
     * Joins with single spaces and no trailing space, so {"a", "b"} gives "a b". A null array
     * gives an empty string, and an empty array gives an empty string too.
     */
    private String concatenate(String[] strings) {
        String result;
        if (strings == null) {
            result = "";
        } else {
            StringBuilder messageBuilder = new StringBuilder();
            for (int i = 0; i < strings.length; i++) {
                messageBuilder.append(strings[i]);
                if (i != strings.length - 1) {
                    messageBuilder.append(' ');
                }
            }
            result = messageBuilder.toString();
        }
        return result;
    }
}
