/*
 * Holds a fixed set of app-wide feature settings: speech-to-text, online-status subscription for
 * friends and in general, user profiles, the message modification window in minutes and the
 * read-receipt version. Every field is final and set once by one of the two constructors, so an
 * instance never changes after creation. Callers read it through plain getters, and toString
 * renders all six values in one string.
 */
package io.rong.imlib.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class AppSettings {

    private final boolean isSpeechToTextEnable;
    /**
     * Stored exactly as given, because neither constructor checks the range, so zero or a negative
     * count passes through unchanged.
     */
    private final int messageModifiableMinutes;
    /**
     * Only the no-argument constructor guarantees a non-null value; the full constructor stores
     * whatever it receives, null included.
     */
    private final MessageReadReceiptVersion readReceiptVersion;
    private final boolean isFriendOnlineStatusSubscribeEnable;
    private final boolean isOnlineStatusSubscribeEnable;
    private final boolean isUserProfileEnabled;

    /**
     * Yields the all-off default: every flag false, zero minutes and the UNKNOWN receipt version.
     */
    public AppSettings() {
        isSpeechToTextEnable = false;
        messageModifiableMinutes = 0;
        readReceiptVersion = MessageReadReceiptVersion.UNKNOWN;
        isFriendOnlineStatusSubscribeEnable = false;
        isOnlineStatusSubscribeEnable = false;
        isUserProfileEnabled = false;
    }

    public int getMessageModifiableMinutes() {
        return messageModifiableMinutes;
    }

    public MessageReadReceiptVersion getReadReceiptVersion() {
        return readReceiptVersion;
    }

    public boolean isFriendOnlineStatusSubscribeEnable() {
        return isFriendOnlineStatusSubscribeEnable;
    }

    public boolean isOnlineStatusSubscribeEnable() {
        return isOnlineStatusSubscribeEnable;
    }

    public boolean isSpeechToTextEnable() {
        return isSpeechToTextEnable;
    }

    public boolean isUserProfileEnabled() {
        return isUserProfileEnabled;
    }

    @Override
    public String toString() {
        MethodTracer.i(149973);
        String uIntMessageFormatter = "AppSettings{" +
                "isSpeechToTextEnable=" + isSpeechToTextEnable +
                ", messageModifiableMinutes=" + messageModifiableMinutes +
                ", readReceiptVersion=" + readReceiptVersion +
                ", isFriendOnlineStatusSubscribeEnable=" + isFriendOnlineStatusSubscribeEnable +
                ", isOnlineStatusSubscribeEnable=" + isOnlineStatusSubscribeEnable +
                ", isUserProfileEnabled=" + isUserProfileEnabled +
                '}';
        MethodTracer.o(149973);
        return uIntMessageFormatter;
    }

    /**
     * Assigns each argument to the field of the same name with no validation; the two
     * online-status booleans sit side by side, so swapping them at a call site still compiles.
     */
    public AppSettings(boolean isSpeechToTextEnable, int messageModifiableMinutes, MessageReadReceiptVersion readReceiptVersion, boolean isFriendOnlineStatusSubscribeEnable, boolean isOnlineStatusSubscribeEnable, boolean isUserProfileEnabled) {
        this.isSpeechToTextEnable = isSpeechToTextEnable;
        this.messageModifiableMinutes = messageModifiableMinutes;
        this.readReceiptVersion = readReceiptVersion;
        this.isFriendOnlineStatusSubscribeEnable = isFriendOnlineStatusSubscribeEnable;
        this.isOnlineStatusSubscribeEnable = isOnlineStatusSubscribeEnable;
        this.isUserProfileEnabled = isUserProfileEnabled;
    }
}
