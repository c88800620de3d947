package fm.lizhi.ocean.dolphin.api

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse

import fm.lizhi.ocean.dolphin.protocol.response.ReportResult

/**
 * 上报演唱开始
 */
class ReportSingStartType : TypeToken<ITResponse<ReportResult>>() {

}
