package com.dorvinia.cylavik.livebusiness.common.base.listeners;

import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.EffectPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * 直播发送礼物 连击效果
 */
public interface LiveHitListener {


    /**
     * 通过数据源是否正在连击
     */
    public boolean isHiting();

    /**
     * 通知礼物连击展示
     */
    public void show( int upLevel, int combo, String Identification, int CN, long userId, long receiverId, long giftId, long seconds , LZModelsPtlbuf.webAnimEffect webAnimEffect);

    /**
     * 设置全站赠送和全站公屏监听
     */
    public void setListener(LiveDanmuPresenter liveDanmuPresenter, EffectPresenter effectPresenter);
}
