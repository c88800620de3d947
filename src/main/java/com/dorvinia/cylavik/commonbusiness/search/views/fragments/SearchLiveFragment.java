/*
 * Live-room result tab of the search screen, built on BaseSearchFragment. It supplies an adapter
 * whose item clicks open a live room and report the result, the search id "live" with type
 * "liveId", tab type 1, and a lookup that turns a visible item view into an id and position tag.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.fragments;

import android.view.View;
import android.view.ViewGroup;

import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard;
import com.dorvinia.cylavik.common.base.router.navigation.ChatNavigator;
import com.dorvinia.cylavik.common.base.views.adapters.base.AbsBaseRVAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.SearchLiveAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.SearchResultAdapter;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultLiveItemView;

/**
 * 搜索直播的listview
 */
public class SearchLiveFragment extends BaseSearchFragment {


    @Override
    SearchResultAdapter createAdapter() {
        // Item data is cast to LiveCard, so this adapter must hold only live cards.
        return new SearchLiveAdapter(getActivity(), null, new AbsBaseRVAdapter.OnRVClickListener() {
            @Override
            public void onItemClickListener(ViewGroup parent, View itemView, Object itemData, int position) {
                onLiveCardClick(parent, itemView, (LiveCard) itemData, position);
            }

            public void onLiveCardClick(ViewGroup parent, View itemView, LiveCard itemData, int position) {
                // The keyboard is hidden on every click, even when the item data is null.
                hideSoftInput();
                if (itemData != null) {
                    // Any exception from opening the room or reporting is swallowed, so a failed
                    // click only leaves the screen unchanged.
                    try {
                        //进入直播间
                        ChatNavigator.startLiveRoom(getContext(), itemData.id, 0L);
                        reportSearchResult(itemData.id, position);
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    @Override
    String getSearchId() {
        return "live";
    }

    @Override
    String getSearchType() {
        return "liveId";
    }

    @Override
    ItemTag findItemTag(View view) {
        // Returns null for views that are not live item views or that have no card, so only bound
        // live items yield a tag.
        ItemTag tag = null;
        if (view instanceof SearchResultLiveItemView) {
            SearchResultLiveItemView liveItemView = (SearchResultLiveItemView) view;
            LiveCard liveCard = liveItemView.getLiveCard();
            if (liveCard != null) {
                tag = new ItemTag();
                tag.id = liveCard.id;
                tag.position = liveItemView.getPosition();
            }
        }
        return tag;
    }

    @Override
    int getTabType() {
        return 1;
    }
}
