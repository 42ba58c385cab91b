/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalvevia.android.ui.holder;

public class EmptyHolder {
}
