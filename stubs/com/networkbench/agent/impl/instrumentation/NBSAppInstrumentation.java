// Stand-in for the Tingyun performance agent (com.networkbench), which no registry serves: the agent's
// build plugin brackets an activity's create, start, restart and resume with these calls to time each
// stage. Here a begin call opens the stage for the page and the matching end call closes it and keeps
// its duration as the last finished stage; nothing is reported anywhere.
package com.networkbench.agent.impl.instrumentation;

import android.os.SystemClock;

public final class NBSAppInstrumentation {

    /** One timed stage of a page: the page, the stage and how long it took, in milliseconds. */
    public static final class Stage {
        public final String page;
        public final String stage;
        public final long startMillis;
        public long durationMillis = -1;

        Stage(String page, String stage, long startMillis) {
            this.page = page;
            this.stage = stage;
            this.startMillis = startMillis;
        }
    }

    private static final ThreadLocal<Stage> OPEN = new ThreadLocal<>();
    private static volatile Stage lastStage;

    private NBSAppInstrumentation() {
    }

    private static void begin(String page, String stage) {
        OPEN.set(new Stage(page, stage, SystemClock.uptimeMillis()));
    }

    private static void end(String stage) {
        Stage open = OPEN.get();
        if (open == null && "create".equals(stage)) {
            // the create stage begins with the page trace itself
            NBSTraceUnit trace = NBSTraceEngine.current();
            if (trace != null) {
                open = new Stage(trace.name, stage, trace.startMillis);
            }
        }
        if (open != null && open.stage.equals(stage)) {
            OPEN.remove();
            open.durationMillis = SystemClock.uptimeMillis() - open.startMillis;
            lastStage = open;
        }
    }

    public static void activityCreateEndIns() {
        end("create");
    }

    public static void activityRestartBeginIns(String page) {
        begin(page, "restart");
    }

    public static void activityRestartEndIns() {
        end("restart");
    }

    public static void activityResumeBeginIns(String page) {
        begin(page, "resume");
    }

    public static void activityResumeEndIns() {
        end("resume");
    }

    public static void activityStartEndIns() {
        end("start");
    }

    /** The last stage that finished, or null. */
    public static Stage lastStage() {
        return lastStage;
    }
}
