/*
 * Callback for a treasure-box gift click, carrying the item's position, its non-null gift info and
 * an int type.
 */
package com.zentezo.zalnera.live.component.roomGift.listener;

import com.zalnera.common.bean.PPSimpleGiftInfo;

import androidx.annotation.NonNull;

/**
 * 宝箱-礼物点击回调
 */
public interface TreasureBoxGiftClickListener {
    void onItemTreasureBoxGiftClick(int position,@NonNull PPSimpleGiftInfo item,int type);
}
