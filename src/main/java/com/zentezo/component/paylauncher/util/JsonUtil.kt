package com.zentezo.component.paylauncher.util

import com.google.gson.Gson
import org.json.JSONObject

/** Reads the recharge server's replies: {"rCode": 0 on success, "msg": text, "data": ...}. */
object JsonUtil {
    @JvmField
    val gson = Gson()

    @JvmStatic
    fun getRcode(json: JSONObject): Int = json.optInt("rCode", -1)

    @JvmStatic
    fun rCodeCheck(json: JSONObject): Boolean = getRcode(json) == 0

    @JvmStatic
    fun getErrorMessage(json: JSONObject): String = json.optString("msg")
}
