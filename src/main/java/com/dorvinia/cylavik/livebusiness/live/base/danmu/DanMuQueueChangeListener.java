/*
 * Callbacks that DanMuQueue fires after each enqueue and dequeue, when one is attached.
 */
package com.dorvinia.cylavik.livebusiness.live.base.danmu;

public interface DanMuQueueChangeListener {
    void onDanMuEnqueue();
    void onDanMuDequeue();
}
