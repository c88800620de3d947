package com.dorvinia.cylavik.commonbusiness.page.models.beans;

/**
 * A page id with the version (server time stamp) of the page json cached for it; 0 means none.
 */
public class PageInfo {
    public int pageId;
    public int version;
}
