/*
 * Takes a JSON params object from a web view call and passes the click and slide widget rectangles
 * it holds to the current activity, if that activity implements WidgetFunctionInterface.
 * getWidgetList turns each JSON array into WidgetArea objects, and invoke reports
 * {"status":"success"} or {"status":"failed"} through the optional callback.
 */
package com.zentezo.zalnera.live.service.common.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.contract.WidgetFunctionInterface
import com.zalnera.base.utils.ValueCallBack
import com.dorvinia.cylavik.common.base.models.bean.live.WidgetArea
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.webview.LWebView

import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONObject

/**
 * @desciption: this place is for set the click widget area and slider widget area
 */
class WidgetLayoutChangeJsFunc private constructor() {
    companion object {
        /**
         * Reads x, y, w and h as ints from each element, and a missing key leaves that field as
         * WidgetArea sets it. A null array gives an empty list.
         */
        private fun getWidgetList(jSONArray: JSONArray?): List<WidgetArea> {
            MethodTracer.i(12685);
            val widgetAreaList: MutableList<WidgetArea> = ArrayList<WidgetArea>()
            if (null != jSONArray) {
                try {
                    val length = jSONArray.length()
                    for (i in 0 until length) {
                        val widgetArea = WidgetArea()
                        val jSONObject = jSONArray.getJSONObject(i)
                        if (jSONObject.has("x")) widgetArea.x = jSONObject.getInt("x")
                        if (jSONObject.has("y")) widgetArea.y = jSONObject.getInt("y")
                        if (jSONObject.has("w")) widgetArea.w = jSONObject.getInt("w")
                        if (jSONObject.has("h")) widgetArea.h = jSONObject.getInt("h")
                        widgetAreaList.add(widgetArea)
                    }
                } catch (e: Exception) {
                    Logz.e(e)
                }
            }
            MethodTracer.o(12685);
            return widgetAreaList
        }

        /**
         * 设置滑动和点击Widget的区域信息
         */
        @JvmStatic
        fun invoke(activity: BaseActivity?, lWebView: LWebView?, params: JSONObject, callBack: ValueCallBack<String>?=null) {

            MethodTracer.i(12683);
            if (null != activity) {
                try {
                    // When activity is null or doesn't implement the interface, no callback is
                    // made at all.
                    if (activity is WidgetFunctionInterface) {
                        if (params.has("clickWidgets")) {
                            // If clickWidgets isn't an array, getJSONArray throws and the catch
                            // below reports failed before slideWidgets is read.
                            val widgetAreaList = getWidgetList(params.getJSONArray("clickWidgets"))
                            if (null != widgetAreaList) {
                                (activity as WidgetFunctionInterface?)!!.setClickWidgetsAreas(widgetAreaList)
                            }
                        }
                        if (params.has("slideWidgets")) {
                            // A bad slideWidgets fails after clickWidgets has already been
                            // applied.
                            val widgetAreaList = getWidgetList(params.getJSONArray("slideWidgets"))
                            if (null != widgetAreaList) {
                                (activity as WidgetFunctionInterface?)!!.setSlideWidgetsAreas(widgetAreaList)
                            }
                        }
                        callBack?.onCallBack("{\"status\":\"success\"}")
                    }
                } catch (e: Exception) {
                    Logz.e(e)
                    callBack?.onCallBack("{\"status\":\"failed\"}")
                }
            }
            MethodTracer.o(12683);
        }
    }
}
