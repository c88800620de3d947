package standin;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's paused clock moves forward at every {@link SystemClock#sleep}, whatever the thread, without
 * waiting. A background thread that ticks on it (the APM's time beat sleeps 5 ms in a loop) then drives the
 * main looper's clock ahead as fast as it can spin, and every delayed message of the booted app falls due at
 * once, again and again. Here a sleep off the main thread waits as it does on a device and leaves the clock
 * alone; on the main thread it still moves the clock.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class RealSleepSystemClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        if (Looper.getMainLooper().isCurrentThread()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Resetter
    public static synchronized void reset() {
        ShadowPausedSystemClock.reset();
    }
}
