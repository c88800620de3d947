/*
 * Integer codes for the order of search results, from 0 for smart order up to 8; they are plain
 * ints, so nothing checks that a caller passes one of them.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean;

public class SearchOrder {
    public static final int SEARCH_ORDER_SMART = 0;
    public static final int SEARCH_ORDER_LIVE_NEW = 1;
    public static final int SEARCH_ORDER_LIVE_PERSON = 2;
    public static final int SEARCH_ORDER_USER_FAN = 3;
    public static final int SEARCH_ORDER_USER_VOICE = 4;
    public static final int SEARCH_ORDER_VOICE_UPLOAD = 5;
    public static final int SEARCH_ORDER_VOICE_PLAY = 6;
    public static final int SEARCH_ORDER_COLLECT = 7;  //音频的搜索结果是收藏数
    public static final int SEARCH_ORDER_UPDATE = 8; //收听更新排序
}
