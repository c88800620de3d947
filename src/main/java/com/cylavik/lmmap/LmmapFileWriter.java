package com.cylavik.lmmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Log-file writer of the rds part: appends one line per record to the log file last opened in
 * the log folder, and says when that file has reached its size limit.
 * Result codes: open -2010 ok / -2020 failed; write -4010 written, -4030 written and the file is
 * full, -4020 failed (no file open or an I/O error).
 */
public class LmmapFileWriter {

    public static final int OPEN_SUCCESS = -2010;
    public static final int OPEN_FAIL = -2020;
    public static final int WRITE_SUCCESS = -4010;
    public static final int WRITE_FAIL = -4020;
    public static final int WRITE_FULL = -4030;

    private String logDir;
    private long maxFileSize = Long.MAX_VALUE;
    private File currentFile;
    private OutputStream out;

    public synchronized void init(String cachePath, String path, int maxSize, String key16, String iv16) {
        this.logDir = path;
        this.maxFileSize = maxSize > 0 ? maxSize : Long.MAX_VALUE;
        new File(path).mkdirs();
    }

    public synchronized int open(String fileName) {
        if (logDir == null || fileName == null) {
            return OPEN_FAIL;
        }
        File file = new File(logDir, fileName);
        if (file.equals(currentFile) && out != null) {
            return OPEN_SUCCESS;
        }
        closeQuietly();
        try {
            out = new FileOutputStream(file, true);
            currentFile = file;
            return OPEN_SUCCESS;
        } catch (IOException e) {
            currentFile = null;
            return OPEN_FAIL;
        }
    }

    public synchronized int write(String data) {
        if (out == null || currentFile == null) {
            return WRITE_FAIL;
        }
        try {
            out.write(data.getBytes(StandardCharsets.UTF_8));
            out.write('\n');
            out.flush();
        } catch (IOException e) {
            return WRITE_FAIL;
        }
        return currentFile.length() >= maxFileSize ? WRITE_FULL : WRITE_SUCCESS;
    }

    public synchronized void flush() {
        if (out != null) {
            try {
                out.flush();
            } catch (IOException ignored) {
                // nothing left to keep
            }
        }
    }

    private void closeQuietly() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
                // the file is being left anyway
            }
            out = null;
        }
    }
}
