package com.zentezo.spider.buried.point.model.event

import org.json.JSONObject

/**
 * Builds the JSON of one buried-point event with the keys SpiderBuriedPointOption uses: key is the
 * exclusive id, page the page title and result the result type. A value never set is left out.
 */
class BuriedPointEventBuilder {
    private val json = JSONObject()

    fun key(exclusiveId: String): BuriedPointEventBuilder {
        json.put("exclusive_id", exclusiveId)
        return this
    }

    fun page(title: String): BuriedPointEventBuilder {
        json.put("\$title", title)
        return this
    }

    fun result(resultType: String): BuriedPointEventBuilder {
        json.put("result_type", resultType)
        return this
    }

    fun build(): JSONObject = json
}
