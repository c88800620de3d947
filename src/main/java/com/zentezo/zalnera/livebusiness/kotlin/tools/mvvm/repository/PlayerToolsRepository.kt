/*
 * Sends wish-task and gift-list requests for a live room through two lazily created RPC clients,
 * and keeps a gift list for each live room in MMKV as JSON. Each network method wraps its
 * arguments in one request object and returns the client's response as is, possibly null, without
 * checking it. Both cache methods build their key from the same constant prefix plus the live id,
 * so the read method returns whatever the update method last wrote for that live id.
 */
package com.zentezo.zalnera.livebusiness.kotlin.tools.mvvm.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.service.roomPlayerTool.mvvm.component.PlayerToolsComponent
import com.dordalio.protocol.interact.request.RequestGetGiftListBySource
import com.dordalio.protocol.interact.request.RequestGetPlayerWishTask
import com.dordalio.protocol.interact.request.RequestSetPlayerWishTask
import com.dordalio.protocol.interact.response.ResponseGetGiftListBySource
import com.dordalio.protocol.interact.response.ResponseGetPlayerWishTask
import com.dordalio.protocol.interact.response.ResponseSetPlayerWishTask
import com.dordalio.protocol.interact.service.GiftServiceClient
import com.dordalio.protocol.interact.service.PlayerTaskServiceClient
import com.zalnera.base.datastore.mmkv.MmkvUtils
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import java.lang.reflect.Type

/**
 * Each client is built on its first call and set up with the same IDL config before it is used.
 */
class PlayerToolsRepository : BaseTcpRpository(), PlayerToolsComponent.IRepository {

    // PlayerTaskService 服务
    private val playerToolsServiceClient by lazy { PlayerTaskServiceClient().apply { setConfig(getIDLConfig()) } }

    // GiftService 服务
    private val playerToolsGiftClient by lazy { GiftServiceClient().apply { setConfig(getIDLConfig()) } }

    /**
     * 提交玩家工具想数据
     */
    override suspend fun commitPlayerToolsDetailInfo(
        charmValue: Int,
        giftId: Long?,
        giftCount: Int?,
        remark: String?,
        liveId: Long
    ): ITResponse<ResponseSetPlayerWishTask>? {
        // The arguments reach the request by position, so their order here must match the request
        // constructor's parameter order.
        return playerToolsServiceClient.setPlayerWishTask(
            RequestSetPlayerWishTask(
                charmValue,
                giftId,
                giftCount,
                remark,
                liveId
            )
        )
    }

    /**
     * 获取玩家工具详情
     */
    override suspend fun fetchPlayerToolsDetail(
        targetUserId: Long,
        source: Int,
        liveId: Long
    ): ITResponse<ResponseGetPlayerWishTask>? {
        return playerToolsServiceClient.getPlayerWishTask(
            RequestGetPlayerWishTask(
                targetUserId = targetUserId,
                source = source,
                liveId = liveId
            )
        )
    }

    /**
     * 获取玩家工具礼物列表
     */
    override suspend fun fetchPlayerToolsGifts(
        liveId: Long,
        source: Int
    ): ITResponse<ResponseGetGiftListBySource>? {
        return playerToolsGiftClient.getGiftListBySource(
            RequestGetGiftListBySource(
                liveId = liveId,
                source = source
            )
        )
    }

    /**
     * 读取缓存信息
     */
    override suspend fun fetchPlayerToolsGiftsFormCache(liveId: Long): List<LiveGiftProduct> {
        // The key is the prefix followed by the live id, so live id 42 reads the key
        // PLAYER_TOOLS_CACHE_GIFT42.
        val value: String? = MmkvUtils.getString(PLAYER_TOOLS_CACHE_GIFT_IDS + liveId)
        // A missing or blank entry returns an empty list and is never parsed.
        return if (value.isNullOrBlank()) {
            emptyList()
        } else {
            val gson = Gson()
            // The TypeToken keeps the generic element type, so Gson builds LiveGiftProduct items
            // rather than untyped maps.
            val type: Type = object :
                TypeToken<List<LiveGiftProduct>>() {}.type
            val itemsList: List<LiveGiftProduct> = gson.fromJson(value, type)
            itemsList
        }
    }

    /**
     * 更新缓存
     */
    override suspend fun updataPlayerToolsGiftsFormCache(
        liveId: Long,
        gifts: List<LiveGiftProduct>
    ) {
        // Writes the whole list as JSON under the same per-live key, which replaces any list
        // stored earlier for that live id.
        gifts?.apply {
            MmkvUtils.putString(
                PLAYER_TOOLS_CACHE_GIFT_IDS + liveId,
                Gson().toJson(this)
            )
        }
    }

}
