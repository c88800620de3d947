/*
 * Holds one location reading (coordinates, IP, city, country and a GPS flag) and turns it to and
 * from a compact JSON string. createJsonStrByModel writes the keys lo, la, ip, city and isGps, and
 * createLocationModelFromJsonStr reads the same keys back, so the two must change together.
 * Country is never written to or read from JSON, so it does not survive a round trip.
 */
package com.dorvinia.myip.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import org.json.JSONObject

class LocationModel {

    var mLongitude = 0.0

    var mLatitude = 0.0

    var mIpAddress: String? = null

    var mCity: String? = null

    private var hasReset = false


    /**
     * 是否为gps的地址
     */
    var mIsGpsCity = false

    var mCountry: String = ""

    /**
     * Empty only when there is no IP address and both coordinates are zero.
     */
    fun isLocationEmpty(): Boolean {
        MethodTracer.i(30409)
        val empty = if (!StringUtils.isEmpty(mIpAddress)) false else mLongitude == 0.0 && mLatitude == 0.0
        MethodTracer.o(30409)
        return empty
    }

    /**
     * Runs at most once per instance: later calls return at once. Country is left as it is.
     */
    fun resetData() {
        if (hasReset) {
            return
        }
        hasReset = true
        mLongitude = 0.0
        mLatitude = 0.0
        mIsGpsCity = false
        mIpAddress = null
        mCity = null
    }

    fun createJsonStrByModel(): String {
        MethodTracer.i(30408)
        // Stays the empty string if building the JSON throws, so callers get "" instead of an
        // exception.
        var jsonStr = ""
        try {
            val jsonObject = JSONObject()
            jsonObject.put("lo", mLongitude)
            jsonObject.put("la", mLatitude)
            // JSONObject.put with a null value removes the key, so a null IP or city is simply
            // left out of the string.
            jsonObject.put("ip", mIpAddress)
            jsonObject.put("city", mCity)
            jsonObject.put("isGps", mIsGpsCity)
            jsonStr = jsonObject.toString()
        } catch (ignored: Exception) {

        }
        MethodTracer.o(30408)
        return jsonStr
    }

    override fun toString(): String {
        MethodTracer.i(30407)
        val text = "mIpAddress is $mIpAddress,mLongitude is $mLongitude, mLatitude is $mLatitude,mCity is $mCity,mCountry=$mCountry"
        MethodTracer.o(30407)
        return text
    }

    companion object {
        fun createLocationModelFromJsonStr(jsonStr: String?): LocationModel {
            MethodTracer.i(30261)
            val locationModel = LocationModel()
            try {
                // Any parse failure, such as malformed text, is caught below and returns a model
                // that keeps whatever fields were set before the failure.
                val jsonObject = JSONObject(jsonStr)
                locationModel.mLongitude = jsonObject.getDouble("lo")
                locationModel.mLatitude = jsonObject.getDouble("la")
                // Fields are read in order, so a missing "ip" key keeps lo and la but leaves ip,
                // city and isGps at their defaults; a string written while mIpAddress was null
                // comes back that way.
                locationModel.mIpAddress = jsonObject.getString("ip")
                locationModel.mCity = jsonObject.getString("city")
                // isGps is optional and stays false when absent.
                if (jsonObject.has("isGps")) {
                    locationModel.mIsGpsCity = jsonObject.getBoolean("isGps")
                }
            } catch (ignored: Exception) {

            }
            MethodTracer.o(30261)
            return locationModel
        }
    }
}
