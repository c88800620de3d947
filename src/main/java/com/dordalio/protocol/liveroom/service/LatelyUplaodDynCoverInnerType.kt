package com.dordalio.protocol.liveroom.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.liveroom.response.ResponseLatelyUplaodDynCover

/**
 * Type 辅助类
 */
class LatelyUplaodDynCoverInnerType : TypeToken<ITResponse<ResponseLatelyUplaodDynCover>>()
