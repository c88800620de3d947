package com.dorvinia.cylavik.commonbusiness.page.models.pagemodel;

/**
 * A page model whose views report when they become visible or hidden (exposure); the page asks it
 * to check after scrolling or a tab change.
 */
public interface NeedCheckViewsVisibility {

    void checkViewsVisibility();
}
