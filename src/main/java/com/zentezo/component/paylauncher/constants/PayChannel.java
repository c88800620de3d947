package com.zentezo.component.paylauncher.constants;

/**
 * The pay channels the launcher knows; channel is the name a pay method registers under (the
 * cashier's sub-components "alipay", "wechat" and "google").
 */
public enum PayChannel {
    ALIPAY("alipay"),
    WECHAT("wechat"),
    GOOGLE("google");

    private final String channel;

    PayChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
