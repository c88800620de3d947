/*
 * Stand-in for the Logan log engine's protocol interface (com.dianping.logan.protocol, not
 * served): what the app's log file controller calls: open the file of a day by name, write a log
 * line to it, flush what is buffered.
 */
package com.dianping.logan.protocol;

public interface LoganProtocolHandler {
    void logan_open(String fileName);

    void logan_write(String log);

    void logan_flush();
}
