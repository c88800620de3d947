/*
 * Holds the state of a log recorder: an unbounded queue, a sequence counter, a lock with a
 * not-empty condition, a pending byte total, a running flag and counters. The constructor only
 * builds two US-locale date formats, one of dashes only and one with milliseconds.
 */
package com.dorvinia.cylavik.audio.log;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 用于录制SDK内部实时日志的服务
 */

public class LogRecordService {
    /**
     * Raw-typed LinkedBlockingQueue with no capacity given, so it is bounded only by
     * Integer.MAX_VALUE.
     */
    private final LinkedBlockingQueue queue = new LinkedBlockingQueue<>();
    private final AtomicLong sequence = new AtomicLong(0L);
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition notEmpty = lock.newCondition();
    private long pendingBytes = 0L;
    private volatile boolean running = false;
    private int count = 0;
    private long lastLogTime = -1L;

    /**
     * SimpleDateFormat is not thread-safe, so these instances must not be used from several
     * threads without synchronization.
     */
    private final SimpleDateFormat fileNameFormat;
    private final SimpleDateFormat logTimeFormat;

    public LogRecordService() {
        fileNameFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
        logTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    }
}
