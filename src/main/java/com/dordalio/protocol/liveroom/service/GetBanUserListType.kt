package com.dordalio.protocol.liveroom.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.liveroom.response.ResponseGetBanUserList

/**
 *【禁言】获取禁言用户列表
 */
class GetBanUserListType : TypeToken<ITResponse<ResponseGetBanUserList>>()
