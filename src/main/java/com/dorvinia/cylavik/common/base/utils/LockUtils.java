/*
 * Keeps one process-wide partial wake lock and one Wi-Fi lock, each created on first use by the
 * synchronized init methods and kept afterwards. Both are non-reference-counted, so one release
 * frees a lock however many acquires came before. Acquire and release share the lock object;
 * disabled stops acquires unless force is passed, while releases always run. Errors from the
 * platform calls are logged and swallowed.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.Ln;

public class LockUtils {
    /**
     * Public and unsynchronized; the no-argument acquire methods pass force false, so setting this
     * blocks them.
     */
    public static boolean disabled = false;
    private static WifiManager.WifiLock wifiLock;
    private static PowerManager.WakeLock wakeLock;
    /**
     * Guards acquiring and releasing both locks; creation is guarded separately by the class
     * monitor of the synchronized init methods.
     */
    private static Object lock = new Object();

    private static synchronized void initWifiLock() {
        MethodTracer.i(55554);
        if (wifiLock == null) {
            WifiManager wifiMgr = (WifiManager) ApplicationContext
                    .getAppContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            wifiLock = wifiMgr.createWifiLock(LockUtils.class.getName());
            wifiLock.setReferenceCounted(false);
        }
        MethodTracer.o(55554);
    }

    private static synchronized void initPowerLock() {
        MethodTracer.i(55555);
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) ApplicationContext.getAppContext()
                    .getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen may turn off.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LockUtils.class.getName());
            wakeLock.setReferenceCounted(false);
        }
        MethodTracer.o(55555);
    }

    public static void acquirePowerLock() {
        MethodTracer.i(55557);
        acquirePowerLock(false);
        MethodTracer.o(55557);

    }

    public static void acquirePowerLock(boolean force) {
        MethodTracer.i(55558);
        if (disabled && !force) {
            MethodTracer.o(55558);
            return;
        }

        initPowerLock();
        Ln.verbose("acquire power wake lock");
        synchronized (lock) {
            try {
                wakeLock.acquire();
            } catch (Exception e) {
                Ln.errorThrowable(e);
            }
        }
        MethodTracer.o(55558);

    }

    public static void releasePowerLock() {
        MethodTracer.i(55559);
        // Init first, so a release before any acquire finds an unheld lock instead of null; isHeld
        // keeps release off an unheld lock.
        initPowerLock();
        Ln.verbose("release power wake lock");
        synchronized (lock) {
            try {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            } catch (Exception e) {
                Ln.errorThrowable(e);
            }
        }

        MethodTracer.o(55559);

    }


    public static void acquireWifiLock() {
        MethodTracer.i(55561);
        acquireWifiLock(false);
        MethodTracer.o(55561);

    }

    public static void acquireWifiLock(boolean force) {
        MethodTracer.i(55562);
        if (disabled && !force) {
            MethodTracer.o(55562);

            return;
        }

        initWifiLock();
        Ln.verbose("acquire Wifi wake lock - ");
        synchronized (lock) {
            try {
                wifiLock.acquire();
            } catch (Exception e) {
                Ln.errorThrowable(e);
            }
        }

        MethodTracer.o(55562);

    }

    public static void releaseWifiLock() {
        MethodTracer.i(55563);
        initWifiLock();
        Ln.verbose("release Wifi wake lock - ");
        synchronized (lock) {
            try {
                if (wifiLock.isHeld())
                    wifiLock.release();
            } catch (Exception e) {
                Ln.errorThrowable(e);
            }
        }
        MethodTracer.o(55563);

    }
}
