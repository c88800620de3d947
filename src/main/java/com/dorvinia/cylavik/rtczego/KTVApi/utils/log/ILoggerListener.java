/*
 * Receives formatted log messages, with their level and tag, that ZegoLogger forwards.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.utils.log;

public interface ILoggerListener {
    void onLog(LoggerLevel level, String tag, String msg);
}
