/*
 * Plain holder of the notification settings that IPushBase.showNotification receives; each field
 * keeps its Java default (icon 0, badge off, channel strings null) until set, and nothing here
 * checks the values.
 */
package com.zentezo.component.push.lzpushbase.notification.config;

/**
 * How the app's push notifications look: small icon, launcher badge, and the default channel.
 */
public class PushNotificationConfig {
    /**
     * A drawable resource id; 0 means none was set.
     */
    private int smallIcon;
    private boolean openBadge;
    /**
     * Both channel strings stay null unless set, and are handed on as given.
     */
    private String channelDefault;
    private String channelName;

    public int getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public boolean getOpenBadge() {
        return openBadge;
    }

    public void setOpenBadge(boolean openBadge) {
        this.openBadge = openBadge;
    }

    public String getChannelDefault() {
        return channelDefault;
    }

    public void setChannelDefault(String channelDefault) {
        this.channelDefault = channelDefault;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
