/*
 * Exposes live-room emotion calls as suspend functions over one shared service client. Each method
 * builds a request object from its arguments and returns the client's result unchanged.
 */
package com.zalnera.common.emotion.mvvm

import com.dordalio.protocol.common.Image
import com.zalnera.idl.getIDLConfig
import com.dordalio.protocol.liveroom.request.RequestAddDiyEmotion
import com.dordalio.protocol.liveroom.request.RequestConfigHotEmotion
import com.dordalio.protocol.liveroom.request.RequestGetDiyEmotionList
import com.dordalio.protocol.liveroom.request.RequestGroupEmotionInfo
import com.dordalio.protocol.liveroom.request.RequestLatelyEmotionList
import com.dordalio.protocol.liveroom.request.RequestUpdateDiyEmotion
import com.dordalio.protocol.liveroom.service.LiveRoomServiceClient
import com.zentezo.itnet.lthrift.IDLConfig

class EmojiRepository {

    /**
     * The client is created and configured on first use, so setConfig always runs before any
     * request is sent.
     */
    private val liveRoomService = lazy {
        LiveRoomServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    private fun getLiveRoomService(): LiveRoomServiceClient {
        return liveRoomService.value
    }

    /**
     * image and emotionId are nullable and are passed into the request as given.
     */
    suspend fun addDiyEmotion2(type: Int, image: Image?, emotionId: Long?) =
            getLiveRoomService().addDiyEmotion(RequestAddDiyEmotion(type, image, emotionId))
    suspend fun configHotEmotions2() = getLiveRoomService().configHotEmotions(RequestConfigHotEmotion())
    suspend fun groupEmotionInfo2(groupId: Int) = getLiveRoomService().groupEmotionInfo(RequestGroupEmotionInfo(groupId))
    suspend fun getDiyEmotionList2(userId: Long) = getLiveRoomService().getDiyEmotionList(RequestGetDiyEmotionList(userId))
    suspend fun latelyEmotionList2() = getLiveRoomService().latelyEmotionList(RequestLatelyEmotionList())
    /**
     * The request constructor takes emotionId before option, which is the reverse of this method's
     * parameter order. Callers should keep to the method's own order.
     */
    suspend fun updateDiyEmotion2(option: Int, emotionId: Long) =
            getLiveRoomService().updateDiyEmotion(RequestUpdateDiyEmotion(emotionId, option))
}
