/*
 * Loads a native library through System.loadLibrary, guarded by one static flag shared by all
 * callers.
 */
package app.nativeload;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NativeLibLoader {

    private static AtomicBoolean loading = new AtomicBoolean(false);

    public static void loadNativeLibrary(String libName) {
        // A call made while another load is in progress returns at once without loading anything;
        // the finally block resets the flag even if loading throws.
        if (loading.compareAndSet(false, true)) {
            try {
                System.loadLibrary(libName);
            } finally {
                loading.set(false);
            }
        }
    }
}
