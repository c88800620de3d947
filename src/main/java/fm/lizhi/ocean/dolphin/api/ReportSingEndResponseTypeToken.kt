/*
 * Captures the full generic type ITResponse<ReportResult> so Gson keeps the argument when
 * deserializing.
 */
package fm.lizhi.ocean.dolphin.api

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import fm.lizhi.ocean.dolphin.protocol.response.ReportResult

class ReportSingEndResponseTypeToken : TypeToken<ITResponse<ReportResult>>()
