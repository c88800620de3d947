/*
 * Callbacks that DanMuQueue fires after each enqueue and dequeue.
 */
package com.zentezo.zalnera.live.component.roomInfo.adapter;

public interface DanMuQueueChangeListener {

    /**
     * 数据入队时回调
     */
    void onDanMuEnqueue();

    /**
     * 数据出队时回调
     */
    void onDanMuDequeue();
}
