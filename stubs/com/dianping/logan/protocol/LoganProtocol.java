/*
 * Stand-in for the Logan log engine's protocol (com.dianping.logan.protocol, not served; the real
 * one writes through its native, encrypting engine): lines go as plain text, one a line, to the
 * file of the given name in the log directory, appended, buffered until flushed or reopened.
 */
package com.dianping.logan.protocol;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class LoganProtocol implements LoganProtocolHandler {
    private final File dir;
    private Writer writer;

    public LoganProtocol(String logDir) {
        this.dir = new File(logDir);
    }

    @Override
    public synchronized void logan_open(String fileName) {
        close();
        try {
            dir.mkdirs();
            writer = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(new File(dir, fileName), true), StandardCharsets.UTF_8));
        } catch (IOException e) {
            writer = null;
        }
    }

    @Override
    public synchronized void logan_write(String log) {
        if (writer == null || log == null) {
            return;
        }
        try {
            writer.write(log);
            writer.write('\n');
        } catch (IOException ignore) {
            // a failed write loses that line only
        }
    }

    @Override
    public synchronized void logan_flush() {
        if (writer == null) {
            return;
        }
        try {
            writer.flush();
        } catch (IOException ignore) {
            // nothing more to do for a failed flush
        }
    }

    private void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignore) {
                // the old file is left as it is
            }
            writer = null;
        }
    }
}
