/*
 * Passes touch areas sent from a web page to the hosting activity. applyWidgetLayout forwards to
 * setWidgetAreas, which reads the clickWidgets and slideWidgets arrays, turns each into a
 * WidgetArea list through parseWidgetAreas, hands the lists to the activity as a
 * WidgetFunctionInterface, and reports a JSON status string through the callback.
 */
package com.zentezo.zalnera.livebusiness.kotlin.component.widget.js

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.ValueCallBack
import com.zentezo.zalnera.live.service.common.contract.WidgetFunctionInterface
import com.dorvinia.cylavik.common.base.models.bean.live.WidgetArea
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.webview.LWebView
import org.json.JSONArray
import org.json.JSONObject

class WidgetLayoutChangeJsFunc {
    companion object {
        @JvmStatic
        fun applyWidgetLayout(context: BaseActivity?, webView: LWebView?, args: JSONObject, bean: ValueCallBack<String>?) {
            MethodTracer.i(104353)
            setWidgetAreas(context, webView, args, bean)
            MethodTracer.o(104353)
        }
        /**
         * Builds one WidgetArea per array element, copying x, y, w and h only when present, so a
         * missing key keeps the WidgetArea default; a null array gives an empty list. An error
         * such as a non-numeric "x" on the third element is logged and ends the loop, returning
         * the two areas already added.
         */
        private fun parseWidgetAreas(clickWidgets: JSONArray?): List<WidgetArea> {
            MethodTracer.i(104350)
            val widgets = mutableListOf<WidgetArea>()
            if (clickWidgets != null) {
                try {
                    for (i in 0 until clickWidgets.length()) {
                        val area = WidgetArea()
                        val jsonObject = clickWidgets.getJSONObject(i)
                        if (jsonObject.has("x")) {
                            area.x = jsonObject.getInt("x")
                        }
                        if (jsonObject.has("y")) {
                            area.y = jsonObject.getInt("y")
                        }
                        if (jsonObject.has("w")) {
                            area.w = jsonObject.getInt("w")
                        }
                        if (jsonObject.has("h")) {
                            area.h = jsonObject.getInt("h")
                        }
                        widgets.add(area)

                    }
                } catch (e: Exception) {
                    Logz.e(e)
                }

            }
            MethodTracer.o(104350)
            return widgets
        }

        @JvmStatic
        fun setWidgetAreas(activity: BaseActivity?, lWebView: LWebView?, params: JSONObject, callBack: ValueCallBack<String>?) {
            MethodTracer.i(104348)
            if (activity != null) {
                try {
                    if (activity is WidgetFunctionInterface) {
                        if (params.has("clickWidgets")) {
                            parseWidgetAreas(params.getJSONArray("clickWidgets"))?.let {
                                activity.setClickWidgetsAreas(it)
                            }
                        }
                        if (params.has("slideWidgets")) {
                            parseWidgetAreas(params.getJSONArray("slideWidgets"))?.let {
                                activity.setSlideWidgetsAreas(it)
                            }
                        }
                        if (callBack != null) {
                            callBack.onCallBack("{\"status\":\"success\"}")
                        }
                    }
                } catch (e: Exception) {
                    Logz.e(e)
                    if (callBack != null) {
                        callBack.onCallBack("{\"status\":\"failed\"}")
                    }
                }
            }
            MethodTracer.o(104348)
        }
    }
}
