/*
 * Describes one file waiting for upload and owns its private local copy. Jackson turns it to and
 * from JSON through the getters and setters, and includes localname through its annotation, while
 * the JsonIgnore methods stay out of the JSON. writeToLocalFile picks a free name in the app files
 * directory, records it in localname and copies the stream there. getLocalFile later rebuilds the
 * path from that stored name.
 */
package com.dalvevia.android.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class QueuedFile implements Serializable {

    String id;
    String filename;
    String fileextension;
    int folder_id;
    String description;
    @JsonProperty
    String localname; // the copy writeToLocalFile wrote, which may be name_1.ext

    /**
     * No-argument constructor that Jackson uses to build instances when reading JSON.
     */
    public QueuedFile() {
    }

    public QueuedFile(String id, String filename, String fileextension, String description, int folder_id) {

        this.id = id;
        this.filename = filename;
        this.fileextension = fileextension;
        this.description = description;
        this.folder_id = folder_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileextension() {
        return fileextension;
    }

    public void setFileextension(String fileextension) {
        this.fileextension = fileextension;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(int folder_id) {
        this.folder_id = folder_id;
    }

    @JsonIgnore
    public File getLocalFile(Context context) {
        // Depends on localname, which is set only by writeToLocalFile or by reading JSON that
        // contains it.
        return new File(context.getFilesDir().getAbsolutePath(), localname);
    }

    @JsonIgnore
    private File getUniqueFile(Context context, String filename, String fileextension) {

        // The extension is appended directly to the name, with no separator added.
        File file = new File(context.getFilesDir().getAbsolutePath(), filename + fileextension);

        int i = 1;
        // Example: with filename scan and extension .pdf, if scan.pdf and scan_1.pdf exist, the
        // loop tries scan_1.pdf and settles on scan_2.pdf.
        while (file.exists()) {
            file = new File(context.getFilesDir().getAbsolutePath(), filename + "_" + i++ + fileextension);
        }

        return file;
    }

    public void writeToLocalFile(Context context, InputStream input) throws IOException {

        File file = getUniqueFile(context, filename, fileextension);
        // localname is assigned before copying, so it keeps this name even if the copy fails and
        // the file is deleted.
        localname = file.getName();

        FileOutputStream output = new FileOutputStream(file);
        boolean done = false;
        try {
            byte[] buffer = new byte[4 * 1024];
            int read;

            // Copies in 4 KB chunks until read reports the end of the stream. The input stream is
            // not closed here, so the caller remains responsible for it.
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            done = true;
        } finally {
            output.close();
            if (!done) {
                file.delete();
            }
        }
    }

    @JsonIgnore
    public String getName() {
        return filename + fileextension;
    }
}
