/*
 * Event whose Boolean value says whether the gift panel shows, carrying scene, popup type,
 * position, live id and user id from either constructor. The seven-argument form also stores its
 * isVisitor argument into showEffect, which the six-argument form leaves false. The timing fields
 * and autoDismiss are public and set after construction; popupType is stored but has no getter.
 */
package com.zentezo.zalnera.live.service.roomGift.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

/**
 * 是否显示礼物面板
 */
public class LiveSendGiftPopupEvent extends BaseEvent<Boolean> {

    public long startTime = 0;
    public long endTime = 0;
    public long lastShownTime = 0;
    public boolean autoDismiss = true;
    private int sceneType;
    private int popupType;
    private int position;
    private long userId;
    private long liveId;
    private boolean showEffect;

    /**
     * Arguments arrive as liveId then userId, the reverse of the field order; both are long, so
     * swapping them at a call site still compiles.
     */
    public LiveSendGiftPopupEvent(Boolean value, int sceneType, int popupType, int position, long liveId, long userId) {
        super(value);
        this.sceneType = sceneType;
        this.popupType = popupType;
        this.position = position;
        this.userId = userId;
        this.liveId = liveId;
    }

    public LiveSendGiftPopupEvent(Boolean value, int sceneType, int popupType, int position, long liveId, long userId, boolean isVisitor) {
        super(value);
        this.sceneType = sceneType;
        this.popupType = popupType;
        this.position = position;
        this.userId = userId;
        this.liveId = liveId;
        this.showEffect = isVisitor;
    }

    public int getSceneType() {
        return sceneType;
    }

    public long getLiveId() {
        return liveId;
    }

    public int getPosition() {
        return position;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isShowEffect() {
        return showEffect;
    }

}
