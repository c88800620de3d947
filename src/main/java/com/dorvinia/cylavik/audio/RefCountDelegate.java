package com.dorvinia.cylavik.audio;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reference counting for the media sources: starts at one, retain adds one, and the release that
 * brings the count to zero runs the given callback once. (webrtc's own RefCountDelegate is not
 * public.)
 */
public class RefCountDelegate {
    private final AtomicInteger refCount = new AtomicInteger(1);
    private final Runnable releaseCallback;

    public RefCountDelegate(Runnable releaseCallback) {
        this.releaseCallback = releaseCallback;
    }

    public void retain() {
        int updated = refCount.incrementAndGet();
        if (updated < 2) {
            throw new IllegalStateException("retain() called on an object with refcount < 1");
        }
    }

    public void release() {
        int updated = refCount.decrementAndGet();
        if (updated < 0) {
            throw new IllegalStateException("release() called on an object with refcount < 1");
        }
        if (updated == 0 && releaseCallback != null) {
            releaseCallback.run();
        }
    }
}
