/*
 * States shown for an item's availability; the watcher starts at UNKNOWN.
 */
package com.dalvevia.android.ui;

public enum Availability {
    UNKNOWN,
    USED,
    ItemAvailability,
    AVAILABLE
}
