/*
 * Gson type token that keeps ITResponse<CommonResult> from losing its generic argument.
 */
package com.zentezo.fm.rtcdorime

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse

class HeartbeatType : TypeToken<ITResponse<CommonResult>>()
