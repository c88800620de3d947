/*
 * Event whose value is a list of fun-seat magic gift data entries; it adds only the list-taking
 * constructor.
 */
package com.zentezo.zalnera.live.service.roomGift.event;

import com.zentezo.zalnera.live.service.roomGift.mvp.bean.LiveMagicGiftFunSeatData;
import com.dorvinia.cylavik.common.base.events.BaseEvent;

import java.util.List;

/**
 * 传递Fun麦位魔法礼物效果数据
 */
public class LiveMagicGiftFunDataEvent  extends BaseEvent<List<LiveMagicGiftFunSeatData>> {
    public LiveMagicGiftFunDataEvent(List<LiveMagicGiftFunSeatData> value) {
        super(value);
    }
}
