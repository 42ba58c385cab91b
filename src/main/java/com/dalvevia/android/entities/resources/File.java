/*
 * A resource entry that describes an uploaded file: its size, upload date, item count, content
 * type, full path and description, all held as plain properties. The no-arg constructor passes the
 * fixed tag "file" up to ResourceBase, just as Folder passes "folder".
 */
package com.dalvevia.android.entities.resources;

public class File extends ResourceBase {
    private double size;
    private String date_uploaded;
    /**
     * Reads 0 until it is set.
     */
    private int items_count;
    private String content_type;
    private String full_path;
    private String description;

    public File() {
        // Every instance made through this constructor carries the "file" tag, with no way here to
        // choose another.
        super("file");
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public String getDate_uploaded() {
        return date_uploaded;
    }

    public void setDate_uploaded(String date_uploaded) {
        this.date_uploaded = date_uploaded;
    }

    public int getItems_count() {
        return items_count;
    }

    public void setItems_count(int items_count) {
        this.items_count = items_count;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getFull_path() {
        return full_path;
    }

    public void setFull_path(String full_path) {
        this.full_path = full_path;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
