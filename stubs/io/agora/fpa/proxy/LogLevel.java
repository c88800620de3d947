/*
 * Stand-in for the Agora FPA SDK's log level (io.agora.fpa.proxy, not served): the app's
 * FpaProxyServiceConfig.Builder passes getLevel() on to the native service.
 */
package io.agora.fpa.proxy;

public enum LogLevel {
    NONE(0x0000),
    INFO(0x0001),
    WARN(0x0002),
    ERROR(0x0004),
    FATAL(0x0008);

    private final int level;

    LogLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
