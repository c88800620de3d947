/*
 * Turns an Intent's extras into a PushExtraBean. It returns null when there is no intent, no
 * extras, or an unexpected failure.
 */
package com.zentezo.component.push.lzpushbase.utils

import android.content.Intent
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.net.URLDecoder

internal object PushExtranParseUtils {
    private const val TAG = "PushExtranParseUtils"
    fun parseCommonExtra(intent: Intent?): PushExtraBean? {
        MethodTracer.i(84669)
        try {
            try {
                if (intent == null) {
                    PushLogzUtil.logE(TAG, "parseCommonExtra:error intent == null")
                    return null
                }
                PushLogzUtil.logW("intent=$intent")
                PushLogzUtil.logW("intent.getExtras()=" + intent.extras)
                val bundle = intent.extras
                // Each field is set only when its extra is a non-blank string; otherwise the bean
                // keeps its own default.
                if (bundle != null) {
                    val bean = PushExtraBean()
                    val actionBundle: String? = bundle.getString("action")
                    if (!actionBundle.isNullOrBlank()) {
                        // action is URL-decoded as UTF-8, so "a%3Db" becomes "a=b". A malformed
                        // escape throws and is caught by the outer handler, which returns null and
                        // drops the partly filled bean.
                        bean.actionString = URLDecoder.decode(actionBundle, "utf-8")
                    }
                    val groupIdStr: String? = bundle.getString("groupId")
                    if (!groupIdStr.isNullOrBlank()) {
                        bean.groupId = groupIdStr
                    }
                    val channelStr: String? = bundle.getString("channel")
                    if (!channelStr.isNullOrBlank()) {
                        // A non-numeric value such as "abc" is logged and skipped without failing
                        // the whole parse; messageType below is handled the same way.
                        try {
                            bean.channel = channelStr.toInt()
                        } catch (e: Exception) {
                            PushLogzUtil.logE(e)
                        }
                    }

                    val mesTypeStr: String? = bundle.getString("messageType")
                    if (!mesTypeStr.isNullOrBlank()) {
                        try {
                            bean.messageType = mesTypeStr.toInt()
                        } catch (e: Exception) {
                            PushLogzUtil.logE(e)
                        }
                    }

                    return bean
                }
                // An intent without extras yields null, not an empty bean.
                return null
            } catch (e: Exception) {
                PushLogzUtil.logE(e)
                return null
            }
        } finally {
            MethodTracer.o(84669)
        }
    }

}
