/*
 * Holds a guide title image and a list of image and text pairs, built from a JSON string by
 * parseFrom; both it and each AccompanyGuideImg are Serializable.
 */
package com.zalnera.accompanyorder.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.Serializable

import org.json.JSONObject

data class AccompanyGuideConfig(
    var guideTitleImg: String? = null,
    var guideImgList: List<AccompanyGuideImg>? = null
) : Serializable {


    companion object {

        /**
         * Never throws and never returns null: null or empty input gives an instance whose fields
         * both stay null.
         */
        fun parseFrom(guideConfigJson: String?): AccompanyGuideConfig {
            MethodTracer.i(40943)
            val guild = AccompanyGuideConfig()
            try {
                if (!guideConfigJson.isNullOrEmpty()) {
                    val json = JSONObject(guideConfigJson)
                    // optString yields an empty string rather than null when titleImg is missing.
                    guild.guideTitleImg = json.optString("titleImg")
                    val imgList = arrayListOf<AccompanyGuideImg>()
                    // guideImgList is set only when guideImgs is an array; if the key is absent it
                    // stays null, and an empty array gives an empty list.
                    val guideImgs = json.optJSONArray("guideImgs")
                    guideImgs?.let {
                        // If any entry is not an object, getJSONObject throws and the catch skips
                        // the assignment below, so entries added so far are dropped while
                        // guideTitleImg is kept.
                        for (i in 0 until it.length()) {
                            val imgUrl = it.getJSONObject(i).optString("guideImg")
                            val imgText = it.getJSONObject(i).optString("guideText")
                            imgList.add(AccompanyGuideImg(imgUrl, imgText))
                        }
                        guild.guideImgList = imgList
                    }
                }

            } catch (t: Throwable) {
                // malformed json keeps whatever was parsed so far
            }
            MethodTracer.o(40943)
            return guild
        }
    }

}
