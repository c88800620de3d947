package com.zentezo.zalnera.live.service.roomChat.mvvm.contract

import com.zentezo.zalnera.live.service.common.bean.AtUser
import com.zalnera.common.bean.LiveUser

/**
 * 直播评论@功能契约接口
 * 负责处理直播间评论@用户相关功能
 */
interface ILiveAtUserContract {
    /**
     * 过滤文本中的@用户
     * @param content 包含@标记的文本内容
     * @return 文本中的@用户列表
     */
    fun filterAtUser(content: String): List<AtUser>?

    /**
     * 添加@用户
     * @param liveUser 要@的用户
     */
    fun addAtUser(liveUser: LiveUser?)

    /**
     * 清空@用户列表
     */
    fun clearAtUser()
}
