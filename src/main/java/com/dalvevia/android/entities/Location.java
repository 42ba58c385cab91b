/*
 * A read-only location with an id, a name and an icon id. toString returns the name, so anything
 * that prints a Location shows its name, or null when unset.
 */
package com.dalvevia.android.entities;

public class Location extends BaseEntity {
    private Integer location_id;
    private String location_name;
    private Integer icon_id;

    public Integer getLocation_id() {
        return location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public Integer getIcon_id() {
        return icon_id;
    }

    @Override
    public String toString() {
        return location_name;
    }
}
