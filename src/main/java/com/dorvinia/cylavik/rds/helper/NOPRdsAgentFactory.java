/*
 * Factory that hands out a no-op agent.
 */
package com.dorvinia.cylavik.rds.helper;

import com.dorvinia.cylavik.rds.IRdsAgentFactory;
import com.dorvinia.cylavik.rds.RdsAgent;

public class NOPRdsAgentFactory implements IRdsAgentFactory {

    /**
     * Returns the same shared constant on every call.
     */
    public RdsAgent getRdsAgent() {
        return NOPRdsAgent.NOP_RDS_AGENT;
    }

}
