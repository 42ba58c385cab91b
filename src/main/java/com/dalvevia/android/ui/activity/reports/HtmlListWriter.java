package com.dalvevia.android.ui.activity.reports;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

/**
 * Writes items as a one-column HTML table for printing, one row per item. Each row holds the
 * item's HTML from the label provider; getLabel separates consecutive items.
 */
class HtmlListWriter<T> {

    void writeToFile(File file, List<T> items, LabelProvider<T> labels) throws IOException {
        Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            out.write("<html><head><meta charset=\"utf-8\"/></head><body><table border=\"1\" cellpadding=\"4\">");
            for (int i = 0; i < items.size(); i++) {
                out.write("<tr><td>");
                out.write(labels.getLabelFor(items.get(i)));
                if (i < items.size() - 1) {
                    out.write(labels.getLabel());
                }
                out.write("</td></tr>");
            }
            out.write("</table></body></html>");
        } finally {
            out.close();
        }
    }
}
