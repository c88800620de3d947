/*
 * Factory that returns one shared agent.
 */
package com.dorvinia.cylavik.rds.impl;

import com.dorvinia.cylavik.rds.IRdsAgentFactory;
import com.dorvinia.cylavik.rds.RdsAgent;

public class XRDSAgentFactory implements IRdsAgentFactory {
    /**
     * Created once when the class loads.
     */
    private static final XRDSAgent SINGLE = new XRDSAgent();

    /**
     * Each call returns that same instance, never a new one.
     */
    public RdsAgent getRdsAgent() {
        return SINGLE;
    }

}
