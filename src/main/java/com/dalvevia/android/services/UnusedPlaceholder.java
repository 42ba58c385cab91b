/*
 * Declares an empty package-private class with no members.
 */
package com.dalvevia.android.services;

class UnusedPlaceholder {
}
