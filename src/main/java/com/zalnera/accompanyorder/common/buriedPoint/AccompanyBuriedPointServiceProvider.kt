/*
 * Sends the game-companion analytics events through one lazily created instance reached by get().
 * Each report method builds a fresh SpiderBuriedPointOption.Builder, sets a fixed exclusive id
 * plus an element name, a page title or both, and hands the builder's JSON object to
 * SpiderBuriedPointManager. The entrance goes out as a click, the page as a screen view and a host
 * card as an exposure. The methods keep no state of their own, so they can be called in any order.
 */
package com.zalnera.accompanyorder.common.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

/**
 *
 * @Description 游戏陪玩埋点
 *
 */
class AccompanyBuriedPointServiceProvider private constructor() {

    companion object {
        /**
         * by lazy creates the instance on first access, and its default synchronized mode gives
         * concurrent first callers the same object.
         */
        private val instance: AccompanyBuriedPointServiceProvider by lazy {
            MethodTracer.i(41022)
            val accompanyBuriedPointServiceProvider = AccompanyBuriedPointServiceProvider()
            MethodTracer.o(41022)
            accompanyBuriedPointServiceProvider
        }

        @JvmStatic
        fun get(): AccompanyBuriedPointServiceProvider {
            MethodTracer.i(41025)
            val accompanyBuriedPointServiceProvider = instance
            MethodTracer.o(41025)
            return accompanyBuriedPointServiceProvider
        }
    }

    /**
     * 上报游戏陪玩入口埋点
     */
    fun reportEntrance() {
        MethodTracer.i(41026)
        val manager = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        builder.setExclusiveId("AC2025030601")
        builder.setElementName("游戏陪玩入口")
        // Only the entrance event is a click.
        manager.reportClick(builder.jsonObject)
        MethodTracer.o(41026)
    }


    /**
     * 上报游戏陪玩页埋点
     */
    fun reportPage() {
        MethodTracer.i(41027)
        val manager = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        builder.setExclusiveId("AVS2025030601")
        builder.setTitle("游戏陪玩页")
        // The page event carries a title but no element name, unlike the other two events.
        manager.reportViewScreen(builder.jsonObject)
        MethodTracer.o(41027)
    }


    /**
     * 上报主播卡片埋点，附带卡片位置
     */
    fun reportHostCard(userId: Long, position: Int) {
        MethodTracer.i(41028)
        val manager = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        builder.setExclusiveId("EE2025030601")
        builder.setElementName("主播卡片")
        // The card event reuses the page title from reportPage, tying the card to that page.
        builder.setTitle("游戏陪玩页")
        // The user id is sent as a decimal string, so 12345L becomes "12345".
        builder.setElementBusinessId(userId.toString())
        val jsonObject = builder.jsonObject
        // position is written straight into the builder's JSON object under the key "position",
        // next to the fields set above.
        jsonObject.put("position", position)
        manager.reportExposure(jsonObject)
        MethodTracer.o(41028)
    }

}
