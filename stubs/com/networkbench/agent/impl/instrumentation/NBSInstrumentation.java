/*
 * Stand-in for Tingyun's URL-connection instrumentation (com.networkbench, not served): the agent
 * wraps a connection to time it; without the agent the connection is used as it is.
 */
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public final class NBSInstrumentation {

    private NBSInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
