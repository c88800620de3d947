package com.zentezo.zalnera.live.component.roomInfo.adapter;

/**
 * One message of a danmu queue: the queue orders items without looking into them; T is the
 * message an item carries.
 */
public class DanMuItem<T> {
    public final T data;

    public DanMuItem(T data) {
        this.data = data;
    }
}
