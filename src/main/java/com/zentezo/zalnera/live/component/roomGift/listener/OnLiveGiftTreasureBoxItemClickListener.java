/*
 * Callback for a clicked treasure-box gift, receiving the non-null product and a non-null view;
 * LzGiftItemView passes its gift image.
 */
package com.zentezo.zalnera.live.component.roomGift.listener;

import android.view.View;

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;

import androidx.annotation.NonNull;

/**
 * 用途: 宝箱物品点击回调
 */
public interface OnLiveGiftTreasureBoxItemClickListener  {
    void onClickItem(@NonNull LiveGiftProduct item, @NonNull View view);
}
