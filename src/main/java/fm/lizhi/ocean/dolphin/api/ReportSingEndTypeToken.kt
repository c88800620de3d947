/*
 * Holds the generic type ITResponse<ReportResult> at runtime so Gson can deserialize with its type
 * argument.
 */
package fm.lizhi.ocean.dolphin.api

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import fm.lizhi.ocean.dolphin.protocol.response.ReportResult

class ReportSingEndTypeToken : TypeToken<ITResponse<ReportResult>>()
