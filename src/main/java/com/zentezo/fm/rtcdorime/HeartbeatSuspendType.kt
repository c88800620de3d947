/*
 * Captures the generic type ITResponse<CommonResult> at runtime so Gson can deserialize it.
 */
package com.zentezo.fm.rtcdorime

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse

class HeartbeatSuspendType : TypeToken<ITResponse<CommonResult>>()
