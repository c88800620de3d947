// Stand-in for the SUD game engine SDK (tech.renlefen.gip.base, not served by any registry).
// Only the members that the tree's logger (v.LogImpl) and speech client (asr.DoubaoAsrClient) call.
package tech.renlefen.gip.base;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    /** True when the calling thread is the main (UI) thread; callers on other threads go on. */
    public static boolean checkUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs the task on the main (UI) thread, later. */
    public static void postUITask(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
