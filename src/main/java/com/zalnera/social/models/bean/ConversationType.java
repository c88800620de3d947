/*
 * Collects the int codes for conversation categories, from system notifications through
 * QUN_MESSAGE to trend messages.
 */
package com.zalnera.social.models.bean;

public @interface ConversationType {
    int SYSTEM_NOTIFICATION = 1;  // 系统显示通知信息
    int COMMENT_MESSAGE = 2;   // 审核消息（参电台评论审核消息，投稿评论等）
    int STRANGER_MESSAGE = 3; // 非好友消息
    int FRIEND_MESSAGE = 4;  //好友消息
    int QUN_MESSAGE = 5;
    int TREND_MESSAGE = 6; //动态消息
}
