/*
 * Builds tracking payloads for the official activity card. Each method fills a
 * SpiderBuriedPointOption builder with a fixed exclusive id, the card's element name and the page
 * business type and id. It then adds the card position to the builder's JSON object and passes
 * that object to the SpiderBuriedPointManager singleton.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

object LiveOfficialActivitiesBurialPoint {
    fun reportExposure(pageBusinessType: String, pageBusinessId: String, position: Int) {
        val manager = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        builder.setExclusiveId("AC2024062101")
        builder.setElementName("官方活动卡片")
        builder.setPageBusinessType(pageBusinessType)
        builder.setPageBusinessId(pageBusinessId)
        val jsonData = builder.getJsonObject()
        // The position is put straight into the JSON because the builder has no setter for it.
        jsonData.put("position", position)
        manager.reportClick(jsonData)
    }

    fun reportClick(pageBusinessType: String, pageBusinessId: String, position: Int) {
        val manager = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        builder.setExclusiveId("EE2024062101")
        builder.setElementName("官方活动卡片")
        builder.setPageBusinessType(pageBusinessType)
        builder.setPageBusinessId(pageBusinessId)
        val jsonData = builder.getJsonObject()
        jsonData.put("position", position)
        manager.reportExposure(jsonData)
    }
}
