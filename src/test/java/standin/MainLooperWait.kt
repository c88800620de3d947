package standin

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Tests against the server stand-in wait for its answer to reach the main thread. */
object MainLooperWait {

    /** Runs the main looper until [found] gives a value, for up to 20 s. */
    fun <T> idleUntil(found: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(50)
        }
        return found() ?: throw AssertionError("nothing came within 20 s")
    }
}
