// Stand-in for the Tingyun performance agent (com.networkbench), which no registry serves: the agent's
// build plugin brackets a fragment's create-view, start and resume with these calls. Here each begin
// opens the stage for the fragment and the matching end closes it (keeping its duration); the session
// keeps which fragments are started and visible. Nothing is reported anywhere.
package com.networkbench.agent.impl.instrumentation;

import android.os.SystemClock;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class NBSFragmentSession {
    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();
    private static final Map<String, Long> OPEN = new HashMap<>();
    private static final Map<String, Long> DURATIONS = new HashMap<>();

    private final Set<String> started = new LinkedHashSet<>();

    private NBSFragmentSession() {
    }

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    private static synchronized void begin(String key) {
        OPEN.put(key, SystemClock.uptimeMillis());
    }

    private static synchronized void end(String key) {
        Long start = OPEN.remove(key);
        if (start != null) {
            DURATIONS.put(key, SystemClock.uptimeMillis() - start);
        }
    }

    public static void fragmentOnCreateEnd(String fragment) {
        NBSTraceUnit trace = NBSTraceEngine.current();
        if (trace != null && trace.name.equals(fragment)) {
            synchronized (NBSFragmentSession.class) {
                DURATIONS.put(fragment + ":create", SystemClock.uptimeMillis() - trace.startMillis);
            }
        }
    }

    public static void fragmentOnCreateViewBegin(String fragment, String declaringClass, ViewGroup container) {
        begin(fragment + ":createView");
    }

    public static void fragmentOnCreateViewEnd(String fragment, String declaringClass) {
        end(fragment + ":createView");
    }

    public static void fragmentSessionResumeBegin(String fragment, String declaringClass) {
        begin(fragment + ":resume");
    }

    public static void fragmentSessionResumeEnd(String fragment, String declaringClass) {
        end(fragment + ":resume");
    }

    public static void fragmentStartEnd(String fragment, String declaringClass) {
        end(fragment + ":start");
    }

    public synchronized void fragmentSessionStarted(String fragment, String declaringClass) {
        started.add(fragment);
        begin(fragment + ":start");
    }

    public synchronized void fragmentSessionPause(String fragment, boolean visible) {
        started.remove(fragment);
    }

    /** Whether the fragment is between its start and its pause. */
    public synchronized boolean isStarted(String fragment) {
        return started.contains(fragment);
    }

    /** How long the fragment's stage ("create", "createView", "start", "resume") last took, or -1. */
    public static synchronized long duration(String fragment, String stage) {
        Long d = DURATIONS.get(fragment + ":" + stage);
        return d == null ? -1 : d;
    }
}
