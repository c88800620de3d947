/*
 * Builds a flat scene config from the accompany-scene response message, copying each field only
 * when its has-check passes and reading four integers from two embedded JSON strings. Any field
 * whose source is absent keeps its initial value below.
 */
package com.zalnera.social.biz.chat.models.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import org.json.JSONObject

class LoverSceneConfigInfo() {
    var bgImage = ""
        set(value) {
            MethodTracer.i(23053)
            field =value
            MethodTracer.o(23053)
        }
    var uid: Long = 0
    var targetUid: Long = 0
    var matchTime: Long = 0
    var hasPay = 0
    var playerLoverSkill: ZalneRaBusiness.userSkill? = null
    /**
     * -1 means the JSON string was absent; once it is parsed, optInt yields 0 for a missing key,
     * so -1 and 0 mean different things.
     */
    var exprMode = -1
    var noGuideTextCount = -1
    var noPayGuideVoiceCount = -1

    constructor(data: ZalneRaBusiness.ResponsePPIMAccompanyScenceConfig) : this() {
        if (data.hasMatchInfo()) {
            if (data.matchInfo.hasUid()) {
                uid = data.getMatchInfo().getUid()
            }
            if (data.matchInfo.hasNjUid()) {
                targetUid = data.getMatchInfo().getNjUid()
            }
            if (data.matchInfo.hasMatchTime()) {
                matchTime = data.getMatchInfo().getMatchTime()
            }
            if (data.matchInfo.hasExtraJson()) {
                // Malformed JSON text makes the JSONObject constructor throw JSONException, which
                // escapes this constructor.
                val extraJson: JSONObject = JSONObject(data.matchInfo.extraJson)
                exprMode = extraJson.optInt("exprMode")
                hasPay = extraJson.optInt("hasPay")
            }
        }
        if (data.hasPlayerLoverSkill()) {
            playerLoverSkill = data.getPlayerLoverSkill()
        }
        if (data.hasBgImage()) {
            bgImage = data.getBgImage()
        }
        if (data.hasImConfigJson()) {
            val imJson: JSONObject = JSONObject(data.imConfigJson)
            noGuideTextCount = imJson.optInt("noGuideTextCount")
            noPayGuideVoiceCount = imJson.optInt("noPayGuideVoiceCount")
        }
    }
}
