package com.zentezo.zalnera.live.service.common.event;

/**
 * 直播间-聊天-弹窗主动拉起-引导主动发送消息的事件
 */
public class ShowSendMessageAgainDialogEvent {

}
