// Stand-in for Play services' com.google.android.gms.common.api.Api (Play services cannot run here).
package com.google.android.gms.common.api;

/**
 * A service a {@link GoogleApiClient} is built for.
 */
public final class Api {
}
