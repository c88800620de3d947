package com.renrerel.devkit.media.jzvd;

/**
 * What a media controller plays: one url, whether it loops and whether it starts muted.
 */
public class JZDataSource {
    public String url;
    public boolean looping = false;
    public boolean isMute = false;

    public JZDataSource(String url) {
        this.url = url;
    }

    public String getCurrentUrl() {
        return url;
    }
}
