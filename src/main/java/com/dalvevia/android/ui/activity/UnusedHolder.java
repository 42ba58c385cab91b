/*
 * Declares an empty class with no fields or methods.
 */
package com.dalvevia.android.ui.activity;

class UnusedHolder {
}
