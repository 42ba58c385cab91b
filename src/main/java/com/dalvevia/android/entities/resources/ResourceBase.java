package com.dalvevia.android.entities.resources;

import java.util.Locale;

/**
 * An entry of the files area; type tells a file ("file") from a folder ("folder").
 */
public abstract class ResourceBase {

    /**
     * toString gives the type text the server sends.
     */
    public enum Type {
        File("file"), Folder("folder");

        private final String value;

        Type(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    private int id;
    private String name;
    private String type;
    private int parent_id;

    protected ResourceBase(String type) {
        this.type = type;
    }

    /**
     * A size in bytes as text, for example 512 gives "512 B" and 1536 gives "1.5 KB".
     */
    public static String getFileSizeFormatted(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? String.format(Locale.US, "%.0f B", size) : String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getParent_id() {
        return parent_id;
    }
}
