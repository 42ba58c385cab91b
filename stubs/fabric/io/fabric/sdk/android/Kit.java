// Stand-in for Fabric's io.fabric.sdk.android.Kit (Fabric SDK is not served).
package io.fabric.sdk.android;

/**
 * A component started by {@link Fabric#with}.
 */
public abstract class Kit<Result> {
}
