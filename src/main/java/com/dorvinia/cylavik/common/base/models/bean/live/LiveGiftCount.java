package com.dorvinia.cylavik.common.base.models.bean.live;

/**
 * One entry of the live gift panel's count list (written from its callers: the multiple-count
 * popup caches the list as JSON through Gson, the gift panels send the chosen entry).
 * count: how many gifts the entry sends; title: the count as shown; subtitle: the line under it;
 * countString: the server's raw entry (a JSON object whose "type" marks the special entries).
 */
public class LiveGiftCount {
    public int count;
    public String title;
    public String subtitle;
    public String countString;
}
