/*
 * Captures ITResponse<CommonResult> at runtime so Gson deserializes into the full generic type.
 */
package com.zentezo.fm.rtcdorime

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse

class JoinType : TypeToken<ITResponse<CommonResult>>()
