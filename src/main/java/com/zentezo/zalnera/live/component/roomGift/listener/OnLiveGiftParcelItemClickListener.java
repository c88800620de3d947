/*
 * Callback that receives the parcel item of type T that a user clicked.
 */
package com.zentezo.zalnera.live.component.roomGift.listener;

/**
 * 用途: 包裹物品点击回调
 */
public interface OnLiveGiftParcelItemClickListener<T> {
    void onClickItem(T item);
}
