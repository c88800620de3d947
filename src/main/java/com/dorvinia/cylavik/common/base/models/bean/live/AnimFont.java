package com.dorvinia.cylavik.common.base.models.bean.live;

/**
 * A font used by live animation effects: its id, download url, md5 and download state.
 */
public class AnimFont {
    public long fontId;
    public String fontUrl;
    public String fontMd5;
    public int state;
}
