package fm.lizhi.ocean.dolphin.api

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse

import fm.lizhi.ocean.dolphin.protocol.response.ReportResult

/**
 * 上报演唱结束
 */
class ReportSingEndType : TypeToken<ITResponse<ReportResult>>() {}
