/*
 * Builds a plain holder of pop-up texts and actions from a protobuf structLimitLoveAuthPopUps
 * message.
 */
package com.zalnera.common.bean

import com.zentezo.zalnera.ZalneRaBusiness

class LimitLoveAuthPopUps {
    var title: String = ""
    var subTitle: String = ""
    var ruleAction: String = ""
    var authAction: String = ""

    companion object {
        @JvmStatic
        fun fromStructLimitLoveAuthPopUps(structLimitLoveAuthPopUps: ZalneRaBusiness.structLimitLoveAuthPopUps): LimitLoveAuthPopUps {
            // Every field starts as an empty string and is overwritten only when the message marks
            // that field as set, so the returned object never holds null strings.
            val popUps = LimitLoveAuthPopUps()
            if (structLimitLoveAuthPopUps.hasTitle())
                popUps.title = structLimitLoveAuthPopUps.title

            if (structLimitLoveAuthPopUps.hasSubTitle())
                popUps.subTitle = structLimitLoveAuthPopUps.subTitle

            if (structLimitLoveAuthPopUps.hasRuleAction())
                popUps.ruleAction = structLimitLoveAuthPopUps.ruleAction

            if (structLimitLoveAuthPopUps.hasAuthAction())
                popUps.authAction = structLimitLoveAuthPopUps.authAction
            return popUps
        }
    }

}
