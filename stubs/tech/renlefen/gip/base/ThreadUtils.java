// Stand-in for the SUD game engine SDK (tech.renlefen.gip.base, not served by any registry).
// Only the member that the tree's logger (v.LogImpl) calls.
package tech.renlefen.gip.base;

import android.os.Looper;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    /** True when the calling thread is the main (UI) thread; callers on other threads go on. */
    public static boolean checkUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
