/*
 * Reports analytics events through one shared helper returned by getInstance. Most methods pass
 * the event name and the application context straight to UmsAgent. reportMatchupLinkClick instead
 * builds a JSON payload and sends it through SpiderBuriedPointManager. Every method catches any
 * Exception and only prints the stack trace, so a failed report never reaches the caller.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common.cobub

import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.json.JSONObject

/**
 * Cobub 埋点帮助类
 */
class CobubUtils {

    companion object {
        private var instance: CobubUtils? = null

        private fun getOrCreateInstance(): CobubUtils? {
            if (instance == null) {
                instance = CobubUtils()
            }
            return instance
        }

        /**
         * Synchronized so that concurrent first calls create just one instance. The helper always
         * assigns instance before returning it, so the !! cannot throw.
         */
        @Synchronized
        fun getInstance(): CobubUtils {
            return getOrCreateInstance()!!
        }
    }

    /**
     * 发送事件包括用户ID
     */
    fun trackEventWithUserId(id: String, toUserId: Long) {
        try {
            val jsonObject = JSONObject()
            // The user id is stored as a number: 42 gives {"toUserId":42}, and that text form is
            // what gets passed on.
            jsonObject.put("toUserId", toUserId)
            UmsAgent.f(ApplicationContext.getAppContext(), id, jsonObject.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 发送事件
     */
    fun trackEvent(id: String) {
        try {
            UmsAgent.d(ApplicationContext.getAppContext(), id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点 EVENT_LIVE_MATCHUP_LINK_CLICK
     */
    fun reportMatchupLinkClick(liveId: String, label: String) {
        try {
            val jsonObject = JSONObject()
            // The label is stored under the key type, not under label.
            jsonObject.put("type", label)
            jsonObject.put("liveId", liveId)
            SpiderBuriedPointManager.get().reportEvent(CobubEvents.getMatchupLinkClick(), jsonObject)
            Logz.i("LiveHomeExposureUtil  event = EVENT_LIVE_MATCHUP_LINK_CLICK")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 不带参数的
     */
    fun trackSimpleEvent(id: String) {
        try {
            UmsAgent.d(ApplicationContext.getAppContext(), id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun onEvent(id: String) {
        try {
            UmsAgent.d(ApplicationContext.getAppContext(), id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
