package com.dalvevia.android.entities;

/**
 * Used to determine that new user name does not exist.
 */
public class UserExist extends BaseEntity {

    boolean success;
    String message;
    String[] fields;

    /**
     * Negation of success, so any failed response counts as the user name existing.
     */
    public boolean exist() {
        return !success;
    }

}
