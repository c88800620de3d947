/*
 * Builds play-way screen data from two nullable protocol inputs. The gift-page part comes from the
 * order info, and each play-way entry is mapped one to one, keeping list order.
 */
package com.zentezo.zalnera.live.service.roomSing.bean

import com.dordalio.protocol.activity.model.MusicPlayWayInfo
import com.dordalio.protocol.activity.model.OrderSongInfo

data class LiveSingPlayWayBean(
    var sendGiftPageBean: LiveSingPlayWaySendGiftPageBean?,
    var singPlayWay: List<LiveSingPlayWayInfo>
) {
    companion object {
        fun parseFrom(
            orderSongInfo: OrderSongInfo?,
            musicPlayWayList: List<MusicPlayWayInfo>?
        ): LiveSingPlayWayBean {
            val sendGiftPageBean =
                LiveSingPlayWaySendGiftPageBean.parseFrom(orderSongInfo = orderSongInfo)
            val singPlayWayArr = mutableListOf<LiveSingPlayWayInfo>()
            // A null musicPlayWayList gives an empty singPlayWay list, never null.
            musicPlayWayList?.let {
                for (item in it) {
                    singPlayWayArr.add(LiveSingPlayWayInfo.parseFrom(item))
                }
            }
            return LiveSingPlayWayBean(sendGiftPageBean, singPlayWayArr)
        }
    }
}
