package com.dalvevia.android.entities;

/**
 * The id of a created item.
 */
public class Id extends BaseEntity {
    private int id;

    public int getId() {
        return id;
    }
}
