package com.zalnera.social.events

import io.rong.imlib.model.Message

/**
 * 活动分享中邀请好友点击
 */
class ChatActivityInviteFriendEvent(val message: Message)
