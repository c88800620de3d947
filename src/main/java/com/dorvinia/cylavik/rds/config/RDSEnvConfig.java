package com.dorvinia.cylavik.rds.config;

/**
 * The rds server the agent talks to: the host it uploads to and the debug host the env config
 * names.
 */
public class RDSEnvConfig {

    private String host = "";
    private String debugHost = "";

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host == null ? "" : host;
    }

    public String getDebugHost() {
        return debugHost;
    }

    public void setDebugHost(String debugHost) {
        this.debugHost = debugHost == null ? "" : debugHost;
    }
}
