/*
 * Holds a single url string, with a getter and no setter.
 */
package com.dalvevia.android.entities;

public class InvoicePreview extends BaseEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
