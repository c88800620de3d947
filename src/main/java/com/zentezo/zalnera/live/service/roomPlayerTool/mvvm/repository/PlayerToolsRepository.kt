/*
 * Carries out the player-tools repository with two lazily built RPC clients and a local key-value
 * cache. Wish-task reads and writes go through the player task client, and gift lists go through
 * the gift client. Both clients are configured with the shared IDL config on first use. Gift lists
 * can also be stored as JSON under a key built from the prefix and the live id.
 * updataPlayerToolsGiftsFormCache writes that JSON and fetchPlayerToolsGiftsFormCache parses it
 * back.
 */
package com.zentezo.zalnera.live.service.roomPlayerTool.mvvm.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct

// Key prefix of the cached gift list, followed by the live id
private const val PLAYER_TOOLS_CACHE_GIFT = "PLAYER_TOOLS_CACHE_GIFT"

class PlayerToolsRepository : BaseTcpRpository(), PlayerToolsComponent.IRepository {

    /**
     * Built and configured on first access, so no client exists until the first wish-task call.
     */
    private val playerToolsServiceClient by lazy {
        PlayerTaskServiceClient().apply { setConfig(getIDLConfig()) }
    }

    private val playerToolsGiftClient by lazy {
        GiftServiceClient().apply { setConfig(getIDLConfig()) }
    }

    /**
     * This override narrows the interface's nullable return type to non-null, which Kotlin allows
     * for overrides.
     */
    override suspend fun commitPlayerToolsDetailInfo(
        charmValue: Int,
        giftId: Long?,
        giftCount: Int?,
        remark: String?,
        liveId: Long
    ): ITResponse<ResponseSetPlayerWishTask> {
        // The arguments are passed in the request constructor's positional order, so reordering
        // parameters here would send values in the wrong slots.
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


    override suspend fun fetchPlayerToolsDetail(
        targetUserId: Long,
        source: Int,
        liveId: Long
    ): ITResponse<ResponseGetPlayerWishTask>? {
        return playerToolsServiceClient.getPlayerWishTask(
            RequestGetPlayerWishTask(
                targetUserId,
                source,
                liveId
            )
        )
    }

    override suspend fun fetchPlayerToolsGifts(liveId: Long, source: Int): ITResponse<ResponseGetGiftListBySource> {
        return playerToolsGiftClient.getGiftListBySource(RequestGetGiftListBySource(liveId, source))
    }

    override suspend fun fetchPlayerToolsGiftsFormCache(liveId: Long): List<LiveGiftProduct> {
        // The key is the prefix joined directly to the number, so live id 42 reads
        // "PLAYER_TOOLS_CACHE_GIFT42".
        val cacheGifts = MmkvUtils.getString(PLAYER_TOOLS_CACHE_GIFT+liveId)
        // A missing, empty or whitespace-only entry yields an empty list instead of a parse
        // attempt.
        val list = if (cacheGifts.isNullOrBlank()) {
            emptyList()
        } else {
            // TypeToken keeps the generic List<LiveGiftProduct> type, which erasure would
            // otherwise lose. Without it, Gson could not build LiveGiftProduct elements. Malformed
            // JSON makes Gson throw here.
            Gson().fromJson<List<LiveGiftProduct>>(
                cacheGifts,
                object : TypeToken<List<LiveGiftProduct>>() {}.type
            )
        }
        return list
    }

    override suspend fun updataPlayerToolsGiftsFormCache(liveId: Long, gifts: List<LiveGiftProduct>) {
        // This overwrites any earlier list stored for the same live id, so the cache holds only
        // the latest write.
        MmkvUtils.putString(PLAYER_TOOLS_CACHE_GIFT+liveId, Gson().toJson(gifts))
    }
}
