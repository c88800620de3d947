/*
 * Captures ITResponse<CommonResult> with its type argument so Gson can build that exact type.
 */
package com.zentezo.fm.rtcdorime

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse

class InteractType : TypeToken<ITResponse<CommonResult>>()
