/*
 * A resource entry for a folder that holds its name, a sort order kept as a string, and a
 * teacher_id. It passes the fixed tag "folder" up to ResourceBase, as File passes "file".
 */
package com.dalvevia.android.entities.resources;

public class Folder extends ResourceBase {

    private String folder;
    private String sort_order;
    /**
     * Reads 0 until it is set.
     */
    private int teacher_id;

    public Folder() {
        super("folder");
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }
}
