/*
 * Sends analytics events through one shared CobubUtils. Most methods pass an event id to UmsAgent;
 * the matchup-link click instead sends a JSON payload to SpiderBuriedPointManager. Callers obtain
 * the object with get(), which creates it on first use. Every method prints the stack trace of any
 * Exception and then drops it, so a failed report never reaches the caller.
 */
package com.zentezo.zalnera.live.service.common.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.json.JSONObject

class CobubUtils {

    companion object {
        /**
         * Starts null, and the custom getter fills it on first read. Only the synchronized get()
         * reads it, so creation happens while the companion's lock is held.
         */
        private var instance: CobubUtils? = null
        get() {
            MethodTracer.i(11785)

            if (null == field) {
                field = CobubUtils()
            }

            val cobubUtils = field

            MethodTracer.o(11785)

            return cobubUtils
        }

        @Synchronized
        fun get(): CobubUtils {
            MethodTracer.i(11786)

            // After the getter assigns field it never returns null, so this !! cannot throw.
            val cobubUtils = instance!!

            MethodTracer.o(11786)

            return cobubUtils
        }
    }

    fun onEvent(id: String) {
        MethodTracer.i(11788)
        try {
            // This is the same UmsAgent.d call used in trackEventQuiet and trackEvent; the three
            // differ only in name and tracer number.
            UmsAgent.d(ApplicationContext.getAppContext(), id);
        } catch (e: Exception) {
            e.printStackTrace();
        }
        MethodTracer.o(11788)
    }

    fun trackEventQuiet(id: String) {
        MethodTracer.i(11812)
        try {
            UmsAgent.d(ApplicationContext.getAppContext(), id);
        } catch (e: Exception) {
            e.printStackTrace();
        }
        MethodTracer.o(11812)
    }

    fun trackLiveMatchupLinkClick(liveId: String, label: String) {
        MethodTracer.i(11813)
        try {
            // For liveId "42" and label "pk" the payload is {"type":"pk","liveId":"42"}.
            val jsonObject = JSONObject()
            jsonObject.put("type", label)
            jsonObject.put("liveId", liveId)
            SpiderBuriedPointManager.get().reportEvent(
                CobubEvents.EVENT_LIVE_MATCHUP_LINK_CLICK, jsonObject)
            Logz.i("LiveHomeExposureUtil  event = EVENT_LIVE_MATCHUP_LINK_CLICK")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MethodTracer.o(11813)
    }

    fun trackEvent(id: String) {
        MethodTracer.i(11814)
        try {
            UmsAgent.d(ApplicationContext.getAppContext(), id);
        } catch (e: Exception) {
            e.printStackTrace();
        }
        MethodTracer.o(11814)
    }

    fun trackEventWithUserId(id: String, toUserId: Long) {
        MethodTracer.i(11815)
        try {
            // The payload is turned into a string before UmsAgent.f; for example, toUserId 7 gives
            // {"toUserId":7}.
            val jo = JSONObject()
            jo.put("toUserId", toUserId)
            UmsAgent.f(ApplicationContext.getAppContext(), id, jo.toString());
        } catch (e: Exception) {
            e.printStackTrace();
        }
        MethodTracer.o(11815)
    }
}
