/*
 * Gson type token for ITResponse<ResponseOperateUserConsumeLimit>, the same type as
 * OperateUserConsumeLimitSuspendTypeToken.
 */
package com.dordalio.protocol.common.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.common.response.ResponseOperateUserConsumeLimit

class OperateUserConsumeLimitTypeToken : TypeToken<ITResponse<ResponseOperateUserConsumeLimit>>() {
}
