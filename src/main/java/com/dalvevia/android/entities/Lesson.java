/*
 * Declares an entity with no fields of its own. It only inherits BaseEntity's date helpers and
 * unknown-property handling.
 */
package com.dalvevia.android.entities;

public class Lesson extends BaseEntity {
}
