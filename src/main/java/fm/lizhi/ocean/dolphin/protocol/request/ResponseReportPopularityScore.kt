/*
 * Wraps a nullable Boolean success, which can be true, false or null.
 */
package fm.lizhi.ocean.dolphin.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class ResponseReportPopularityScore(
    @JvmField var success: Boolean?
) : Struct
