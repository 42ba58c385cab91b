/*
 * Marks a field for Contact.getAvailableFields. RUNTIME retention lets reflection read it, and
 * value gives the field's list position.
 */
package com.dalvevia.android.entities.reports;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD})
public @interface ShowInList {
    int value();
}
