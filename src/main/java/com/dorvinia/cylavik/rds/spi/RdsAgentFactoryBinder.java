/*
 * Contract for providing an agent factory and its class name.
 */
package com.dorvinia.cylavik.rds.spi;

import com.dorvinia.cylavik.rds.IRdsAgentFactory;

public interface RdsAgentFactoryBinder {

    IRdsAgentFactory getAgentFactory();

    String getLoggerFactoryClassStr();

}
