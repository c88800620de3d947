package fm.lizhi.ocean.dolphin.api

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse

import fm.lizhi.ocean.dolphin.protocol.response.SurrenderResult

/**
 * 认输
 */
class SurrenderInnerType : TypeToken<ITResponse<SurrenderResult>>() {

}
