package com.dalvevia.android.entities;

/**
 * Used to determine that new studio name does not exist.
 */
public class StudioExist extends BaseEntity {

    boolean success;
    String message;
    String[] fields;

    /**
     * Negation of success, so any failed response counts as the studio name existing.
     */
    public boolean exist() {
        return !success;
    }

}
