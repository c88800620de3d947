/*
 * Watches for tasks that run too long. runWithDetect() captures the calling thread's stack, stores
 * it under a fresh key, runs the task and removes the entry. Meanwhile the detector's own thread,
 * started by startMonitor(), scans the shared map every 300 ms for entries older than timeoutMs. A
 * timed-out entry is taken out of the map and its stack is logged, so each stalled call is
 * reported at most once. The object's monitor guards the map and the key counter, and records are
 * added only after startMonitor() has set running.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BlockDetector extends Thread {
    /**
     * Snapshot taken before the task starts, so the stack shows where runWithDetect was called
     * from, not where the task is stuck.
     */
    private static class BlockRecord {
        public StackTraceElement[] stackTrace;
        public String threadName;
        public long threadId;
        public long timestamp;
    }

    private boolean running = false;
    private long nextKey = 0;
    private final Map  records = new HashMap();
    private final long timeoutMs;

    public BlockDetector(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    private BlockRecord captureRecord() {
        MethodTracer.i(80235);
        BlockRecord record;

        // 捕获线程的stack数据
        try {
            final StackTraceElement stackTrace[] = Thread.currentThread().getStackTrace();


            record = new BlockRecord();
            record.stackTrace = stackTrace;
            record.threadName = Thread.currentThread().getName();
            record.threadId = Thread.currentThread().getId();
            // Milliseconds from the monotonic nanoTime clock, so wall-clock changes neither
            // trigger nor hide timeouts.
            record.timestamp = System.nanoTime() / 1000000;
        } catch (Exception e) {
            e.printStackTrace();
            AVLog.error("BlockDetector", "getRemberKey exception:" + e.toString());
            MethodTracer.o(80235);
            return null;
        }

        MethodTracer.o(80235);
        return record;
    }

    private long addRecord(BlockRecord record) {
        MethodTracer.i(80236);
        synchronized(this) {
            try {
                long key = nextKey;
                records.put(key, record);
                nextKey ++;
                // After Long.MAX_VALUE the increment wraps to Long.MIN_VALUE. Resetting to 0 keeps
                // keys non-negative, so -1 can mean failure.
                if (nextKey < 0) {
                    nextKey = 0;
                }
                MethodTracer.o(80236);
                return key;
            } catch (Exception e) {
            }
        }

        MethodTracer.o(80236);
        return -1;
    }

    private void removeRecord(long key) {
        MethodTracer.i(80237);
        synchronized(this) {
            try {
                // If the monitor thread already removed the record after a timeout, this finds
                // nothing and does nothing.
                records.remove(key);
            } catch (Exception e) {
            }
        }
        MethodTracer.o(80237);
    }

    /**
     * Returns at most one timed-out record per call. For example, with timeoutMs 1000, a record
     * stamped at 5000 ms and a current time of 6200 ms give 1200 > 1000, so that record is removed
     * and returned.
     */
    private BlockRecord pollTimedOutRecord() {
        MethodTracer.i(80239);
        final long currentTimestamp = System.nanoTime() / 1000000;

        synchronized(this) {
            Iterator it = records.entrySet().iterator();
            while(it.hasNext()) {
                Map.Entry v = (Map.Entry) it.next();
                if (currentTimestamp - ((BlockRecord)v.getValue()).timestamp > timeoutMs) {
                    BlockRecord record = (BlockRecord) v.getValue();
                    // The map is changed during iteration, but the method returns at once, so the
                    // iterator is never advanced afterwards.
                    records.remove(v.getKey());
                    MethodTracer.o(80239);
                    return record;
                }
            }
        }

        MethodTracer.o(80239);
        return null;
    }

    private void printBlockStack(BlockRecord record) {
        MethodTracer.i(80238);
        try {
            StringBuilder sb = new StringBuilder("BlockMonitor check block,timeout:" + timeoutMs + "ms call, thread: " + record.threadName + "(" + record.threadId + ")," + " stacks:\n");
            int index = 0;
            boolean pairFound = false;
            // Frames up to and including runWithDetect are skipped, so only its callers are
            // printed, one class:method per line. If that frame is never found, the log lists no
            // frames.
            while (index < record.stackTrace.length) {
                if (pairFound) {
                    sb.append(record.stackTrace[index].getClassName());
                    sb.append(":");
                    sb.append(record.stackTrace[index].getMethodName());
                    sb.append("\n");
                } else {
                    if (record.stackTrace[index].getClassName().equals(BlockDetector.class.getName())
                            && record.stackTrace[index].getMethodName().equals("runWithDetect")) {
                        pairFound = true;
                    }
                }
                index++;
            }

            AVLog.error("BlockDetector", sb.toString());
        } catch (Exception e) {
            AVLog.error("BlockDetector", "printBlockCallContext exception:" + e.toString());
        }

        MethodTracer.o(80238);
    }


    public void startMonitor() {
        MethodTracer.i(80231);
        // A second call returns early, which also keeps start() from being called twice.
        if(running) {
            MethodTracer.o(80231);
            return;
        }
        running = true;
        start();
        MethodTracer.o(80231);
    }

    public void runWithDetect(Runnable task) {
        MethodTracer.i(80233);
        BlockRecord record = captureRecord();
        long key = -1;
        boolean needRemoveRember = false;
        // If the monitor is not running, or the stack could not be captured, the task still runs
        // but is not tracked.
        if (record != null && running) {
            key = addRecord(record);
            if (key >= 0) {
                needRemoveRember = true;
            }
        }

        // The record is removed even if the task throws.
        try {
            task.run();
        } finally {
            if (needRemoveRember) {
                removeRecord(key);
            }
        }
        MethodTracer.o(80233);
    }

    @Override
    public void run() {
        MethodTracer.i(80234);
        AVLog.info("BlockDetector", "Monitor thread start");
        while (running) {
            BlockRecord bodyStack = pollTimedOutRecord();
            // On a hit the loop goes round again without sleeping, so several overdue records are
            // drained back to back.
            if (bodyStack != null) {
                printBlockStack(bodyStack);
            } else {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop only when running is already false; otherwise
                    // polling continues.
                    if (running == false) {
                        break;
                    }
                }
            }
        }

        AVLog.info("BlockDetector", "Monitor thread stop");
        MethodTracer.o(80234);
    }
}
