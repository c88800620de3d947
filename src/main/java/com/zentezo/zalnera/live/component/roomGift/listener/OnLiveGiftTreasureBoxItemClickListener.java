package com.zentezo.zalnera.live.component.roomGift.listener;

import android.view.View;

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;

import i.d.a.d_2;

/**
 * 用途: 宝箱物品点击回调
 */
public interface OnLiveGiftTreasureBoxItemClickListener  {
    /**
     * Also receives the gift image view so the handler can work from the icon's position or
     * appearance.
     */
    void onClickItem(@d_2 LiveGiftProduct item, @d_2 View view);
}
