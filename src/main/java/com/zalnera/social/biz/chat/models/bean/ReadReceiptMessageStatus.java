/*
 * Public-field record of one message's read-receipt data, with three int constants: none 0, unread
 * 1, read 2.
 */
package com.zalnera.social.biz.chat.models.bean;

public class ReadReceiptMessageStatus {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_READED = 2;
    public static final int STATUS_UN_READ = 1;
    public String conversationId;
    public String messagId;
    public long sendTime;
    public long sessionId;
    public int status;
}
