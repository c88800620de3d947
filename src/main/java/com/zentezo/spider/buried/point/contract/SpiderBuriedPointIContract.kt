package com.zentezo.spider.buried.point.contract

import org.json.JSONObject

/**
 * What the host registers on SpiderBuriedPointComponent: the tracker that the buried-point events
 * are handed to (the app's implementation forwards them to LZTracker).
 */
interface SpiderBuriedPointIContract {
    fun init()

    fun appInstall()

    fun login(userId: String)

    fun logout()

    fun track(eventName: String, jsonObject: JSONObject, isRealTimeReport: Boolean)
}
