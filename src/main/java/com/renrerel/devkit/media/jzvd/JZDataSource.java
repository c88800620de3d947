package com.renrerel.devkit.media.jzvd;

/**
 * What a player plays: the url, and whether it loops and starts muted.
 */
public class JZDataSource {

    public String url;
    public boolean looping = false;
    public boolean isMute = false;

    public JZDataSource(String url) {
        this.url = url;
    }
}
