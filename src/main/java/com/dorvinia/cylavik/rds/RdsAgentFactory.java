/*
 * Hands out the current event agent, resolving the agent factory from StaticRdsAgentBinder once
 * and caching it.
 */
package com.dorvinia.cylavik.rds;

import com.dorvinia.cylavik.rds.impl.StaticRdsAgentBinder;

/**
 * Entry point to the bound agent: the factory that {@link StaticRdsAgentBinder} hands out.
 */
public final class RdsAgentFactory {

    private static volatile IRdsAgentFactory factory;

    private RdsAgentFactory() {
    }

    public static RdsAgent getRdsAgent() {
        IRdsAgentFactory f = factory;
        if (f == null) {
            synchronized (RdsAgentFactory.class) {
                // Checked again under the lock so concurrent first callers ask the binder only
                // once.
                f = factory;
                if (f == null) {
                    f = StaticRdsAgentBinder.getSingleton().getRdsAgentFactory();
                    factory = f;
                }
            }
        }
        return f.getRdsAgent();
    }
}
