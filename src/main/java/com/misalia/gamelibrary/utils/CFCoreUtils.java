/*
 * Wraps one lazily built EventBus and adds main-thread helpers. register, send, sendSticky and
 * removeStickyEvent all reach the bus through getEventBus, which builds it once using the
 * test-environment flag. The crashIfDebug methods only log through CFL, and runInMainThread posts
 * onto a Handler bound to the main looper. setIsTestEnv must run before the first getEventBus call
 * to change how the bus treats subscriber exceptions and events with no subscriber, because those
 * options are fixed when it is built.
 */
package com.misalia.gamelibrary.utils;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Logger;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.logging.Level;

/**
 * 事件转发、线程等工具类
 */
public class CFCoreUtils {

    private static final String TAG = "CoreUtils";


    /**
     * Double-checked locking on the volatile field: the outer check skips the lock once the bus
     * exists, and the inner one stops two racing threads from each building a bus. In test mode
     * subscriber exceptions are rethrown and events with no subscriber are logged.
     */
    public static EventBus getEventBus() {
        MethodTracer.i(98998);
        if (sEventBus == null) {
            synchronized (CFCoreUtils.class) {
                if (sEventBus == null) {
                    sEventBus = EventBus.builder()
                            .throwSubscriberException(isTestEnv())
                            .logSubscriberExceptions(true)
                            .logNoSubscriberMessages(isTestEnv())
                            .logger(new EventBusLogger(
                                    "CFCoreEventBus"
                            ))
                            .build();
                }
            }
        }
        MethodTracer.o(98998);
        return sEventBus;
    }

    public static void crashIfDebug(String msg, Object... args) {
        MethodTracer.i(98992);
        crashIfDebug(null, msg, args);
        MethodTracer.o(98992);
    }

    /**
     * Prints the throwable's stack and then logs one error line. msg is used as a format string
     * for args, a null msg gives an empty message, and e's message is appended only when e is
     * given.
     */
    public static void crashIfDebug(Throwable e, String msg, Object... args) {
        MethodTracer.i(98993);
        if (e != null) {
            e.printStackTrace();
        }
        CFL.error(TAG, String.format("crashIfDebug: %s.exception:%s",
                String.format(msg != null ? msg : "", args),
                e != null ? e.getMessage() : ""));
        MethodTracer.o(98993);
    }

    /**
     * Compares the current thread id with the main looper's thread id, so it logs only on the UI
     * thread; crashIfNotInMainThreadDebug makes the opposite check.
     */
    public static void crashIfInMainThreadDebug(String msg, Object... args) {
        MethodTracer.i(98994);
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            crashIfDebug(msg, args);
        }
        MethodTracer.o(98994);
    }

    public static void crashIfNotInMainThreadDebug(String msg, Object... args) {
        MethodTracer.i(98995);
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            crashIfDebug(msg, args);
        }
        MethodTracer.o(98995);
    }

    public static <T> void register(T subscriber) {
        MethodTracer.i(98990);
        // An EventBusException, for example from an object with no subscriber methods, is dropped.
        // A NoClassDefFoundError is logged, and any other exception goes to crashIfDebug.
        try {
            // EventBus rejects a second registration of the same object, so an object that is
            // already registered returns here instead.
            if (getEventBus().isRegistered(subscriber)) {
                MethodTracer.o(98990);
                return;
            }
            getEventBus().register(subscriber);
        } catch (EventBusException ignored) {
        } catch (NoClassDefFoundError e) {
            CFL.error(TAG, "register error" + e);
        } catch (Exception e) {
            crashIfDebug("register error", e);
        }
        MethodTracer.o(98990);
    }

    public static void removeStickyEvent(Object eventType) {
        MethodTracer.i(98989);
        getEventBus().removeStickyEvent(eventType);
        MethodTracer.o(98989);
    }

    public static void runInMainThread(Runnable r) {
        MethodTracer.i(98996);
        // The runnable is always queued on the main looper, so it runs later even when the caller
        // is already on the main thread.
        gMainHandler.post(r);
        MethodTracer.o(98996);
    }

    public static void runInMainThreadDelay(Runnable r, long delayMillis) {
        MethodTracer.i(98997);
        gMainHandler.postDelayed(r, delayMillis);
        MethodTracer.o(98997);
    }

    public static <T> void send(T moduleCallback) {
        MethodTracer.i(98986);
        send(moduleCallback, false, isTestEnv());
        MethodTracer.o(98986);
    }

    public static <T> void sendSticky(T moduleCallback) {
        MethodTracer.i(98987);
        send(moduleCallback, true, isTestEnv());
        MethodTracer.o(98987);
    }

    public static void setIsTestEnv(boolean isTestEnv) {
        CFCoreUtils.sIsTestEnv = isTestEnv;
    }

    public static <T> void unregister(T subscriber) {
        MethodTracer.i(98991);
        try {
            // Any EventBusException is dropped, so callers can unregister without checking first.
            getEventBus().unregister(subscriber);
        } catch (EventBusException ignored) {
        }
        MethodTracer.o(98991);
    }

    public static <T> void send(T moduleCallback, boolean sticky, boolean logDebug) {
        MethodTracer.i(98988);
        if (logDebug) {
            CFL.debug(
                    "CFCoreUtils",
                    String.format("send callback: %s, sticky: %b", moduleCallback, sticky));
        }

        // The debug log above runs first, so a null event is logged before it is rejected here
        // without being posted.
        if (moduleCallback == null) {
            crashIfDebug("moduleCallback == null");
            MethodTracer.o(98988);
            return;
        }

        try {
            if (sticky) {
                // postSticky keeps the latest event of this class so that subscribers registered
                // later still receive it, until removeStickyEvent clears it.
                getEventBus().postSticky(moduleCallback);
            } else {
                getEventBus().post(moduleCallback);
            }
        } catch (Exception e) {
            crashIfDebug(e, "EventBus exception");
        }
        MethodTracer.o(98988);
    }

    private static boolean isTestEnv() {
        return sIsTestEnv;
    }

    private static boolean sIsTestEnv = false;
    private static volatile EventBus sEventBus;

    private static final Handler gMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Sends EventBus's own logging to CFL under a fixed tag and ignores the level. Plain messages
     * go to info; messages with a throwable go to error, with the throwable's string form appended
     * to the text.
     */
    public static class EventBusLogger implements Logger {

        public EventBusLogger(String tag) {
            mTag = tag;
        }

        private String mTag;

        @Override
        public void log(Level level, String msg) {
            MethodTracer.i(98868);
            CFL.info(mTag, msg);
            MethodTracer.o(98868);
        }

        @Override
        public void log(Level level, String msg, Throwable e) {
            MethodTracer.i(98869);
            CFL.error(mTag, msg + e);
            MethodTracer.o(98869);
        }

    }

}
