/*
 * Gson type token that preserves ITResponse<CommonResult>, generic argument included, for parsing.
 */
package com.zentezo.fm.rtcdorime

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse

class JoinSuspendType : TypeToken<ITResponse<CommonResult>>()
