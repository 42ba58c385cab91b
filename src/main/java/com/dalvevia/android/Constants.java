/*
 * Declares no members, and being final it can't be subclassed.
 */
package com.dalvevia.android;

public final class Constants {
}
