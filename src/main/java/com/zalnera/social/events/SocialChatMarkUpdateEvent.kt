package com.zalnera.social.events

import com.zalnera.social.biz.chat.models.bean.SocialChatMarkInfoBean

/**
 * 拦截标记拉黑、举报成功消息通知事件
 *
 */
class SocialChatMarkUpdateEvent(val chatMarkInfoBean: SocialChatMarkInfoBean?)
