package com.dorvinia.cylavik.commonbusiness.search.models.item;

import com.dorvinia.cylavik.commonbusiness.search.models.bean.RecentlyVisited;
import com.dorvinia.cylavik.commonbusiness.search.models.provider.RecentlyVisitedItemViewProvider;

import me.drakeet.multitype.Item;

/**
 * One row of the recently visited list: the visited entry and who hears its clicks.
 */
public class RecentlyVisitedItemModel implements Item {
    public RecentlyVisited visited;
    public RecentlyVisitedItemViewProvider.OnAdapterListener listener;
}
