// Stand-in for Play services' com.google.android.gms.common.ConnectionResult (Play services cannot run here).
package com.google.android.gms.common;

/**
 * Why a connection failed. The stand-in client connects to the platform's own services, so it never
 * reports one.
 */
public final class ConnectionResult {
}
