// Stand-in for the Meizu push message (Meizu push SDK, not served): a plain holder.
package com.meizu.cloud.pushsdk.handler;

import java.io.Serializable;

/**
 * Only three fields here; the Meizu SDK's message also carries a notify id and task id.
 */
public class MzPushMessage implements Serializable {
    private String title;
    private String content;
    private String selfDefineContentString;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }

    public void setSelfDefineContentString(String selfDefineContentString) {
        this.selfDefineContentString = selfDefineContentString;
    }

    @Override
    public String toString() {
        return "MzPushMessage{title=" + title + ", content=" + content + ", self=" + selfDefineContentString + "}";
    }
}
