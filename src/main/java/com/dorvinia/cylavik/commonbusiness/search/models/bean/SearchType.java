/*
 * Integer codes for the search category; 0 means all, and values 2 to 4 are not defined here.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean;

public class SearchType {
    public static final int SEARCH_TYPE_ALL = 0;
    public static final int SEARCH_TYPE_LIVE = 1;

    public static final int SEARCH_TYPE_VOICE = 5;
    public static final int SEARCH_TYPE_JOCKEY = 6;
    public static final int SEARCH_TYPE_PLAY_LIST = 7;
}
