// Stand-in for the Tingyun performance agent (com.networkbench), which no registry serves: the agent's
// build plugin tells it when an activity starts and stops, so it knows whether the app is in the
// foreground. Here it counts the started activities; nothing is reported anywhere.
package com.networkbench.agent.impl.background;

public final class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    private int startedCount;

    private NBSApplicationStateMonitor() {
    }

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted(String activityName) {
        startedCount++;
    }

    public synchronized void activityStopped(String activityName) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    /** True while at least one activity is started. */
    public synchronized boolean isForeground() {
        return startedCount > 0;
    }
}
