/*
 * Declares the three entrance-effect handlers: a car entrance for one notice, a floating-screen
 * entrance for a batch, and relation SVGA effects, on top of IBaseLiveContract.
 */
package com.zentezo.zalnera.live.service.roomFloat.contract

import com.zentezo.zalnera.live.service.roomFloat.bean.EnterLiveRoomNotice
import com.zalnera.component.IBaseLiveContract
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo

interface ILiveFloatScreenContract : IBaseLiveContract {

    /**
     * 车厢进场效果播放
     */
    fun handlerEnterRoomByCar(data: EnterLiveRoomNotice, liveId: Long)

    /**
     * 漂浮屏进场效果
     *
     * @param data
     */
    fun handlerEnterRoomFloatScreen(data: List<EnterLiveRoomNotice>, liveId: Long)


    /**
     * 人关系进场特效
     *
     * @param datas
     */
    fun handlerRelationEnterRoom(datas: MutableList<CommonEffectInfo>)

}
