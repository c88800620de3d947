/*
 * Converts protocol models from the gift service into the live room's gift beans.
 * translateGiftCollections fills two maps owned by the caller: one from gift and prop ids to
 * series ids, and one from series ids to a collection-hall bean holding the series name, top user
 * and gift list. translateWealthInfo maps a wealth record into a privilege bean, putting zero or
 * default values in place of missing fields.
 */
package com.zentezo.zalnera.live.service.roomGift.translator

import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftCollectionHallBean
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftCollectionHallGiftListBean
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftUserWealthAndPrivilegeBean
import com.dordalio.protocol.common.WealthInfo
import com.dordalio.protocol.interact.model.UserGiftCollectSeries
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser

object LiveRoomGiftDataTranslate {
    fun translateGiftCollections(
        userGiftCollections: List<UserGiftCollectSeries>?,
        giftIds: MutableMap<Long, Long>,
        seriesCollections: MutableMap<Long, LiveGiftCollectionHallBean>
    ) {
        // A null list leaves both maps unchanged; entries already in the maps are kept unless a
        // key below is written again.
        userGiftCollections?.forEach { userGiftCollectSeries ->
            userGiftCollectSeries.seriesGifts?.forEach { giftCollect ->
                if (!giftIds.contains(giftCollect.giftId ?: 0L)) {
                    giftIds[giftCollect.giftId ?: 0] =
                        userGiftCollectSeries.seriesId ?: 0
                }
            }
            // Prop ids are only taken from gifts with haveProp true and a positive propId, and
            // they are assigned without a check, so a later series overwrites an earlier one.
            userGiftCollectSeries.seriesGifts?.let { giftCollectSeries ->
                val havePropItems = giftCollectSeries.filter { gifts ->
                    (gifts.haveProp == true && (gifts.propId?:0) > 0)
                }
                havePropItems.forEach { giftCollectSeries ->
                    giftIds[giftCollectSeries.propId ?: 0] = userGiftCollectSeries.seriesId ?: 0
                }
            }
            // Series with a null id share key 0, and a later series with the same id replaces the
            // earlier bean.
            val seriesId = userGiftCollectSeries.seriesId ?: 0L
            val liveGiftCollectionHallBean = LiveGiftCollectionHallBean()
            userGiftCollectSeries.seriesTopUser?.let {
                liveGiftCollectionHallBean.user = SimpleUser.fromUser(it)
            }
            liveGiftCollectionHallBean.seriesId = userGiftCollectSeries.seriesId
            liveGiftCollectionHallBean.seriesName = userGiftCollectSeries.seriesName
            // The real* fields start as copies of giftId, giftGroupId and giveGift, and null
            // booleans become false.
            liveGiftCollectionHallBean.collectionGifts.addAll(userGiftCollectSeries.seriesGifts?.map {
                LiveGiftCollectionHallGiftListBean().apply {
                    giftName = it.giftName
                    giftId = it.giftId
                    realGiftId = it.giftId
                    giftImg = it.giftImg
                    giftGroupId = it.giftGroupId
                    realGroupId = it.giftGroupId
                    desc = it.desc
                    haveProp = it.haveProp ?: false
                    effective = it.effective ?: false
                    giveGift = it.giveGift ?: false
                    realGiveGift = it.giveGift ?: false
                    lightUp = it.lightUp ?: false
                    countDesc = it.countDesc
                    proId = it.propId
                }
            }?.toMutableList() ?: mutableListOf())
            seriesCollections[seriesId] = liveGiftCollectionHallBean
        }
    }

    fun translateWealthInfo(wealthInfo: WealthInfo?): LiveGiftUserWealthAndPrivilegeBean? {
        // A null input yields null rather than an empty bean.
        val wealthInfo = wealthInfo ?: return null
        return LiveGiftUserWealthAndPrivilegeBean().apply {
            level = wealthInfo.level ?: 0
            // The Long experience values are narrowed with toInt, which keeps only the low 32
            // bits, so values outside Int range wrap.
            nextLevelTotalExperience = (wealthInfo.nextLevelTotalExpreience ?: 0L).toInt()
            experience = (wealthInfo.experience ?: 0L).toInt()
            currentLevelTotalExperience = (wealthInfo.currentLevelTotalExpreience ?: 0L).toInt()
            litUpCoinExperience = (wealthInfo.litUpCoinExpreience ?: 0L).toInt()
            userId = wealthInfo.userId
            imgUrl = wealthInfo.imgUrl
            status = wealthInfo.status
            // A missing font color falls back to white.
            fontColor = wealthInfo.fontColor ?: "#ffffff"
            levelPrivilegeAction = wealthInfo.levelPrivilegeAction
        }
    }

}
