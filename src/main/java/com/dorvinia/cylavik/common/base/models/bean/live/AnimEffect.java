package com.dorvinia.cylavik.common.base.models.bean.live;

/**
 * A live animation effect package: its id, download url, md5 and download state.
 */
public class AnimEffect {
    public long effectId;
    public String url;
    public String md5;
    public int state;

    public long getEffectId() {
        return effectId;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public int getState() {
        return state;
    }
}
