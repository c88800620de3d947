/*
 * Holds the page-level data for the time-limited card list and builds it from the server response,
 * copying each field across unchanged in a traced, logged conversion.
 */
package com.zalnera.voicecall.match.model.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.social.response.ResponseGetPPTimeLimitLoveCardList
import com.dorvinia.cylavik.lzlogan.Logz

data class LimiteLikeCallPageInfo(
    val isFresh: Boolean? = false,
    val mainTitle: String?,
    val subTitle: String?,
    val matchImgUrl: String?,
    val freshUserCoin: Int?,
    val heartBoxCoin: Int?,
    val gender: Int?,
    val timeCountDown: Int?,
    val tips: String?,
    val ruleUrl: String?
) {

    companion object {

        /**
         * Every constructor argument is passed explicitly and in order, so the isFresh default of
         * false never applies here and a value from the response passes through as it is.
         */
        fun formatLimitedLikeCall(data: ResponseGetPPTimeLimitLoveCardList): LimiteLikeCallPageInfo {
            // The tracer entry and exit calls share the id 30080, so o(30080) has to run before
            // every return.
            MethodTracer.i(30080)
            Logz.tag("formatLimitedLikeCall")
                .d("isfresh = ${data.isFresh}，gender =${data.gender},timedown =${data.timeCountDown} ,tips = ${data.tips}")

            val info = LimiteLikeCallPageInfo(
                data.isFresh,
                data.mainTitle,
                data.subTitle,
                data.matchImgUrl,
                data.freshUserCoin,
                data.heartBoxCoin,
                data.gender,
                data.timeCountDown,
                data.tips,
                data.ruleUrl
            )
            MethodTracer.o(30080)
            return info
        }
    }

}
