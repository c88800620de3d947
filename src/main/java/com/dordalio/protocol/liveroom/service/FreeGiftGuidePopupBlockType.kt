package com.dordalio.protocol.liveroom.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.liveroom.response.ResponseFreeGiftGuidePopup

/**
 * 获取免费礼物引导气泡
 */
class FreeGiftGuidePopupBlockType : TypeToken<ITResponse<ResponseFreeGiftGuidePopup>>()
