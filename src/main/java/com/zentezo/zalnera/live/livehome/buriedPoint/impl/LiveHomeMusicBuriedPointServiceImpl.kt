/*
 * Sends click events for three chart entries on the room-entry play page through
 * SpiderBuriedPointManager. All three share one title. They differ in which business field, if
 * any, they fill.
 */
package com.zentezo.zalnera.live.livehome.buriedPoint.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

internal class LiveHomeMusicBuriedPointServiceImpl {

    /**
     * 上报人气歌手周榜入口点击
     *
     * AC2025091201 人气歌手周榜入口点击
     *
     * @param musicLabel 音乐厂牌
     */
    fun reportPopularSongChartEntry(musicLabel: String?) {
        MethodTracer.i(9565)
        // The music label goes into the page business id and may be null.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2025091201")
                .setElementName("人气歌手周榜入口")
                .setTitle("进房玩")
                .setPageBusinessId(musicLabel)
                .jsonObject
        )
        MethodTracer.o(9565)
    }

    /**
     * 上报宝藏歌曲榜入口点击
     *
     * AC2025091202 宝藏歌曲榜入口点击
     *
     * @param clickSource 点击来源
     */
    fun reportTreasureSongChartEntry(clickSource: String) {
        MethodTracer.i(9566)
        // The click source goes into the element business type, not the page business id as in the
        // singer chart event.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2025091202")
                .setElementName("宝藏歌曲榜入口")
                .setTitle("进房玩")
                .setElementBusinessType(clickSource)
                .jsonObject
        )
        MethodTracer.o(9566)
    }

    /**
     * 上报音乐厂牌榜入口点击
     *
     * AC2025091203 音乐厂牌榜入口点击
     */
    fun reportMusicLabelChartEntry() {
        MethodTracer.i(9567)
        // No business field is set, so only the exclusive id, element name and title mark this
        // click.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2025091203")
                .setElementName("音乐厂牌榜入口")
                .setTitle("进房玩")
                .jsonObject
        )
        MethodTracer.o(9567)
    }
}
