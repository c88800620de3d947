package com.zentezo.spider.buried.point.manager

import com.zentezo.spider.buried.point.SpiderBuriedPointComponent
import org.json.JSONObject

/**
 * Sends buried-point events through the contract registered on SpiderBuriedPointComponent. The
 * typed reports take the JSON built by SpiderBuriedPointOption.Builder and go out under the event
 * names the app's Cobuber uses for the same exclusive ids: AC ids as "$AppClick", EE ids as
 * "ElementExposure", RB ids as "ResultBack", VS ids as "ViewScreen" and AVS ids as
 * "$AppViewScreen". Before a contract is registered, events are dropped.
 */
class SpiderBuriedPointManager private constructor() {

    companion object {
        private const val EVENT_CLICK = "\$AppClick"
        private const val EVENT_EXPOSURE = "ElementExposure"
        private const val EVENT_RESULT = "ResultBack"
        private const val EVENT_VIEW_SCREEN = "ViewScreen"
        private const val EVENT_APP_VIEW_SCREEN = "\$AppViewScreen"
        private const val KEY_EXCLUSIVE_ID = "exclusive_id"

        private val instance by lazy { SpiderBuriedPointManager() }

        @JvmStatic
        fun get(): SpiderBuriedPointManager = instance
    }

    /** Initialises the registered tracker; the host registers the contract first. */
    fun init() {
        SpiderBuriedPointComponent.get().contract?.init()
    }

    /** Events from now on belong to this user. */
    fun login(userId: String) {
        SpiderBuriedPointComponent.get().contract?.login(userId)
    }

    fun logout() {
        SpiderBuriedPointComponent.get().contract?.logout()
    }

    @JvmOverloads
    fun reportEvent(eventName: String, jsonObject: JSONObject, isRealTimeReport: Boolean = false) {
        SpiderBuriedPointComponent.get().contract?.track(eventName, jsonObject, isRealTimeReport)
    }

    @JvmOverloads
    fun reportClick(jsonObject: JSONObject, isRealTimeReport: Boolean = false) {
        reportEvent(EVENT_CLICK, jsonObject, isRealTimeReport)
    }

    @JvmOverloads
    fun reportExposure(jsonObject: JSONObject, isRealTimeReport: Boolean = false) {
        reportEvent(EVENT_EXPOSURE, jsonObject, isRealTimeReport)
    }

    @JvmOverloads
    fun reportResult(jsonObject: JSONObject, isRealTimeReport: Boolean = false) {
        reportEvent(EVENT_RESULT, jsonObject, isRealTimeReport)
    }

    /** A page view: "ViewScreen" for VS ids, "$AppViewScreen" for the others (AVS). */
    @JvmOverloads
    fun reportViewScreen(jsonObject: JSONObject, isRealTimeReport: Boolean = false) {
        val id = jsonObject.optString(KEY_EXCLUSIVE_ID)
        val event = if (id.startsWith("VS")) EVENT_VIEW_SCREEN else EVENT_APP_VIEW_SCREEN
        reportEvent(event, jsonObject, isRealTimeReport)
    }
}
