/*
 * Gson type token that carries the full ITResponse<CommonResult> type for deserialization.
 */
package com.zentezo.fm.rtcdorime

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse

class InteractSuspendType : TypeToken<ITResponse<CommonResult>>()
