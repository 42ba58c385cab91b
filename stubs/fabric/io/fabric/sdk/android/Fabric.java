// Stand-in for Fabric's io.fabric.sdk.android.Fabric (Fabric SDK is not served).
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Holds the kits the app started, so each kit can find out whether it was started.
 */
public class Fabric {
    private static Fabric singleton;
    private final Kit[] kits;

    private Fabric(Kit[] kits) {
        this.kits = kits;
    }

    /**
     * Starts the given kits once per process; later calls return the first instance.
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(kits.clone());
        }
        return singleton;
    }

    /**
     * @return the started kit of that type, or null when Fabric or that kit was not started
     */
    public static synchronized <T extends Kit> T getKit(Class<T> type) {
        if (singleton != null) {
            for (Kit kit : singleton.kits) {
                if (type.isInstance(kit)) {
                    return type.cast(kit);
                }
            }
        }
        return null;
    }
}
