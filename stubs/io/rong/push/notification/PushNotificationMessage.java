// Stand-in (RongCloud push, not served): a push notification's fields as the receivers read them.
package io.rong.push.notification;

import io.rong.push.RongPushClient;

import java.io.Serializable;

public class PushNotificationMessage implements Serializable {
    private final String pushId;
    private final String pushContent;
    private final String pushData;
    private final String pushFlag;
    private final String extra;
    private final String targetId;
    private final RongPushClient.ConversationType conversationType;

    public PushNotificationMessage(String pushId, String pushContent, String pushData, String pushFlag,
                                   String extra, String targetId, RongPushClient.ConversationType conversationType) {
        this.pushId = pushId;
        this.pushContent = pushContent;
        this.pushData = pushData;
        this.pushFlag = pushFlag;
        this.extra = extra;
        this.targetId = targetId;
        this.conversationType = conversationType;
    }

    public String getPushId() { return pushId; }
    public String getPushContent() { return pushContent; }
    public String getPushData() { return pushData; }
    public String getPushFlag() { return pushFlag; }
    public String getExtra() { return extra; }
    public String getTargetId() { return targetId; }
    public RongPushClient.ConversationType getConversationType() { return conversationType; }
}
