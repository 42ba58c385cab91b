package com.dalvevia.android.ui.adapters;

/**
 * One location icon: its id, name and image url.
 */
class IconEntry {
    final int id;
    final String name;
    final String url;

    IconEntry(int id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }
}
