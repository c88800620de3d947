package com.dorvinia.cylavik.rds.impl;

import com.dorvinia.cylavik.rds.IRdsAgentFactory;

/**
 * The one binder instance hands out the XRDSAgentFactory implementation.
 */
public class StaticRdsAgentBinder {

    /**
     * The unique instance of this class.
     */
    private static final StaticRdsAgentBinder SINGLETON = new StaticRdsAgentBinder();

    /**
     * The API version this implementation requests.
     */
    public static String REQUESTED_API_VERSION = "1.0.0";

    /**
     * Prevent instantiation except by this class itself.
     */
    private StaticRdsAgentBinder() {
    }

    /**
     * Return the singleton of this class.
     *
     * @return the StaticRdsAgentBinder singleton
     */
    public static final StaticRdsAgentBinder getSingleton() {
        return SINGLETON;
    }

    /**
     * A new factory object is made on each call, but every factory returns the same static agent.
     */
    public IRdsAgentFactory getRdsAgentFactory() {
        return new XRDSAgentFactory();
    }

    /**
     * The returned name must match the class that getRdsAgentFactory creates.
     */
    public String getRdsAgentFactoryClassStr() {
        return XRDSAgentFactory.class.getName();
    }
}
