package com.dalvevia.android.entities;

/**
 * Used to determine that new subdomain does not exist.
 */
public class SubdomainExist extends BaseEntity {

    boolean success;
    String message;
    String[] fields;

    /**
     * Negation of success, so any failed response counts as the subdomain existing.
     */
    public boolean exist() {
        return !success;
    }

}
