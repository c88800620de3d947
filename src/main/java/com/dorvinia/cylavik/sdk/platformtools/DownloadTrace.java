package com.dorvinia.cylavik.sdk.platformtools;

/**
 * Marks the span of one download on the thread that runs it: {@link #begin()} when the download
 * starts, {@link #end()} when it ends, which logs how long it took.
 */
public final class DownloadTrace {

    private static final ThreadLocal<Long> START = new ThreadLocal<>();

    private DownloadTrace() {
    }

    public static void begin() {
        START.set(System.currentTimeMillis());
    }

    public static void end() {
        Long start = START.get();
        START.remove();
        if (start != null) {
            Logger.debug("DownloadTrace %s took %d ms", Thread.currentThread().getName(),
                    System.currentTimeMillis() - start);
        }
    }
}
