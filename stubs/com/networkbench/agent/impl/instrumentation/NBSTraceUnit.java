// Stand-in for the Tingyun performance agent (com.networkbench), which no registry serves: the trace
// of one page that the agent's build plugin adds to each instrumented activity as a field.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
    /** The page (class name) traced. */
    public final String name;
    /** When the trace began (uptime, ms). */
    public final long startMillis;

    public NBSTraceUnit(String name, long startMillis) {
        this.name = name;
        this.startMillis = startMillis;
    }
}
