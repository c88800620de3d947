/*
 * Gson type token holding ITResponse<ResponseOperatePlay?>? so the full generic type reaches
 * deserialization.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseOperatePlay

class OperatePlayScopedTypeToken : TypeToken<ITResponse<ResponseOperatePlay?>?>()
