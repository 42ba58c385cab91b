package com.dalvevia.android.entities.reports;

/**
 * Holds only the path to a report file, not its contents.
 */
public class PdfReport {

    /**
     * Path to report file
     */
    String report_file;

    /**
     * @return the report_file
     */
    public String getReport_file() {
        return report_file;
    }

    /**
     * @param report_file the report_file to set
     */
    public void setReport_file(String report_file) {
        this.report_file = report_file;
    }
}
