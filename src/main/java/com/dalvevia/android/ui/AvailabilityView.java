/*
 * Hooks for the availability watcher: show a state, test whether text is used, and decide whether
 * text is worth checking.
 */
package com.dalvevia.android.ui;

import com.dalvevia.android.api.ServerException;

public interface AvailabilityView {
    void setAvailability(Availability availability);
    boolean isUsed(String text) throws ServerException;
    boolean shouldCheck(String text);
}
