package fm.lizhi.ocean.dolphin.api

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse

import fm.lizhi.ocean.dolphin.protocol.response.ReportResult

/**
 * 上报系统评分
 */
class ReportSystemScoreType : TypeToken<ITResponse<ReportResult>>() {

}
