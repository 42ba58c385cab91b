/*
 * Read-only birthday record from the server holding a person's id, first and last name and age; it
 * has getters only.
 */
package com.dalvevia.android.entities;

public class Birthday extends BaseEntity {
    private int id;
    private String first;
    private String last;
    private int age;

    public int getId() {
        return id;
    }

    public String getFirst() {
        return first;
    }

    public String getLast() {
        return last;
    }

    public int getAge() {
        return age;
    }
}
