// Stand-in for the Tingyun performance agent (com.networkbench), which no registry serves: the agent's
// build plugin starts a page trace when an activity or fragment is created. Here the trace is kept as
// the calling thread's current page (name and start time); nothing is reported anywhere.
package com.networkbench.agent.impl.instrumentation;

import android.os.SystemClock;

public final class NBSTraceEngine {
    private static final ThreadLocal<NBSTraceUnit> CURRENT = new ThreadLocal<>();

    private NBSTraceEngine() {
    }

    public static void startTracing(String pageName) {
        CURRENT.set(new NBSTraceUnit(pageName, SystemClock.uptimeMillis()));
    }

    public static void startTracingInFragment(String fragmentName) {
        startTracing(fragmentName);
    }

    /** The page traced on this thread, or null before any trace began. */
    public static NBSTraceUnit current() {
        return CURRENT.get();
    }
}
