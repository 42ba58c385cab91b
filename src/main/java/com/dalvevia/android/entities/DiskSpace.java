/*
 * Holds three disk-space figures in megabytes as plain doubles. The class does not check how the
 * figures relate, so used plus free need not equal total.
 */
package com.dalvevia.android.entities;

public class DiskSpace extends BaseEntity {

    private double totalUsedMbytes;
    private double totalSpaceMbytes;
    private double freeDiskSpaceMbytes;

    public double getTotalUsedMbytes() {
        return totalUsedMbytes;
    }

    public void setTotalUsedMbytes(double totalUsedMbytes) {
        this.totalUsedMbytes = totalUsedMbytes;
    }

    public double getTotalSpaceMbytes() {
        return totalSpaceMbytes;
    }

    public void setTotalSpaceMbytes(double totalSpaceMbytes) {
        this.totalSpaceMbytes = totalSpaceMbytes;
    }

    public double getFreeDiskSpaceMbytes() {
        return freeDiskSpaceMbytes;
    }

    public void setFreeDiskSpaceMbytes(double freeDiskSpaceMbytes) {
        this.freeDiskSpaceMbytes = freeDiskSpaceMbytes;
    }
}
