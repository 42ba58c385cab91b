/*
 * Category record from the server with id, name and foreground and background colour text;
 * toString returns the name, so anything rendering categories by toString shows it, or null when
 * none was sent.
 */
package com.dalvevia.android.entities;

public class EventCategory extends BaseEntity {
    private Integer category_id;
    private String category_name;
    private String foreground_color;
    private String background_color;

    public Integer getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getForeground_color() {
        return foreground_color;
    }

    public String getBackground_color() {
        return background_color;
    }

    @Override
    public String toString() {
        return category_name;
    }
}
