/*
 * Exposes ITResponse<ResponseAccompanyOrderOperate?> with its type argument intact at runtime, as
 * a Gson TypeToken subclass.
 */
package com.dordalio.protocol.social.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseAccompanyOrderOperate

internal class AccompanyOrderOperateType : TypeToken<ITResponse<ResponseAccompanyOrderOperate?>>()
