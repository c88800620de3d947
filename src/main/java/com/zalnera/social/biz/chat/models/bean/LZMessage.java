/*
 * Wraps a Message for a list adapter. It tags the message as built-in or custom and holds a
 * read-receipt state as an int. Two checks read flag strings from the message's expansion map, and
 * both return false when the message or its map is missing.
 */
package com.zalnera.social.biz.chat.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.rong.imlib.model.Message;

import me.drakeet.multitype.Item;

public class LZMessage implements Item {
    // 消息的类型
    private LZMessageType messageType;
    // 融云的消息对象
    private Message ryMessage;
    // 消息的已读回执状态
    private int readReceipt;

    /**
     * An expansion entry equal to "1" marks the red exclamation as active; any other value, or no
     * entry, counts as inactive.
     */
    public static final String EXPANSION_KEY_RED_EXCLAMATION_STATUS = "redExclamationStatus";
    public static final String RED_EXCLAMATION_STATUS_ACTIVE = "1";
    public static final String RED_EXCLAMATION_STATUS_INACTIVE = "0";


    /**
     * Read from the same expansion map; only the value "1" makes isReviewRiskFailed return true.
     */
    public static final String EXPANSION_KEY_REVIEW_RISK_STATUS = "reviewRiskStatus";


    public LZMessage(Message ryMessage, LZMessageType messageType) {
        this.ryMessage = ryMessage;
        this.messageType = messageType;
    }

    public LZMessageType getMessageType() {
        return messageType;
    }

    public int getReadReceipt() {
        return readReceipt;
    }

    public Message getRyMessage() {
        return ryMessage;
    }

    public boolean isBindPhoneRedExclamationActive() {
        MethodTracer.i(26611);
        if (ryMessage == null || ryMessage.getExpansion() == null) {
            MethodTracer.o(26611);
            return false;
        }

        // Calling equals on the constant means a missing key, which returns null, gives false
        // instead of throwing.
        boolean isActive = RED_EXCLAMATION_STATUS_ACTIVE.equals(ryMessage.getExpansion().get(EXPANSION_KEY_RED_EXCLAMATION_STATUS));
        MethodTracer.o(26611);
        return isActive;
    }

    public boolean isReviewRiskFailed() {
        MethodTracer.i(26610);
        if (ryMessage == null || ryMessage.getExpansion() == null) {
            MethodTracer.o(26610);
            return false;
        }

        boolean isFailed = "1".equals(ryMessage.getExpansion().get(EXPANSION_KEY_REVIEW_RISK_STATUS));
        MethodTracer.o(26610);
        return isFailed;
    }

    public void setMessageType(LZMessageType messageType) {
        this.messageType = messageType;
    }

    public void setReadReceipt(int readReceipt) {
        this.readReceipt = readReceipt;
    }

    public void setRyMessage(Message ryMessage) {
        this.ryMessage = ryMessage;
    }

    public enum LZMessageType {
        // 自带的融云消息
        RY_MESSAGE,
        // 自定义消息
        LZ_RY_MESSAGE
    }
}
