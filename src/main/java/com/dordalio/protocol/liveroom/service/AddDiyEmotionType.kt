package com.dordalio.protocol.liveroom.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.liveroom.response.ResponseAddDiyEmotion

/**
 *【贴纸/表情包】添加自定义表情包
 */
class AddDiyEmotionType : TypeToken<ITResponse<ResponseAddDiyEmotion>>()
