package com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple;

import java.util.LinkedList;
import java.util.List;

/**
 * A set of hot keyword chips in the complex search result: its title, its show type (1: the compact
 * chips, else the large ones), the keywords, and the horizontal list's last scroll position and
 * offset, kept so a rebound set scrolls back to where it was.
 */
public class SearchResultKeywords {

    public String title;
    public int showType;
    public final List<SearchResultKeyword> keywords = new LinkedList<>();
    public int lastPosition;
    public int lastOffset;
}
