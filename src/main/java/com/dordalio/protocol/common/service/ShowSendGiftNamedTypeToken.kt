/*
 * Holds ITResponse<ResponseShowSendGiftNamed> as a Gson type, identical to
 * ShowSendGiftNamedSuspendTypeToken.
 */
package com.dordalio.protocol.common.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.common.response.ResponseShowSendGiftNamed

class ShowSendGiftNamedTypeToken : TypeToken<ITResponse<ResponseShowSendGiftNamed>>() {
}
