/*
 * Reads an availability reply in which a false success flag means the email already exists.
 */
package com.dalvevia.android.entities;

public class EmailExist extends BaseEntity {

    boolean success;
    String[] message;
    String[] fields;

    public boolean exist() {
        return !success;
    }
}
