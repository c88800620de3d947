package com.dorvinia.cylavik.commonbusiness.page.models.pagemodel;

/**
 * A page part that reports which of its views are on screen when the page asks it to.
 */
public interface NeedCheckViewsVisibility {

    void checkViewsVisibility();
}
