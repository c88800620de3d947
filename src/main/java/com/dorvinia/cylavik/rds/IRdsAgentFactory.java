package com.dorvinia.cylavik.rds;

/**
 * Supplies the agent that events are posted to.
 */
public interface IRdsAgentFactory {
    RdsAgent getRdsAgent();
}
