package com.dordalio.protocol.liveroom.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.liveroom.response.ResponseGetDiyEmotionList

/**
 *【贴纸/表情包】获取自定义表情包列表
 */
class GetDiyEmotionListBlockType : TypeToken<ITResponse<ResponseGetDiyEmotionList>>()
