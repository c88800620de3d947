/*
 * Playlist result tab of the search screen, built on BaseSearchFragment. It supplies an adapter
 * whose item clicks open the playlist detail and report the click, the search id "playLists" with
 * type "playListsId", tab type 7, and a lookup that turns a visible item view into an id and
 * position tag. Building that tag also reports an exposure for the playlist.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.fragments;

import android.view.View;
import android.view.ViewGroup;

import com.dorvinia.cylavik.common.base.models.bean.PlayList;
import com.dorvinia.cylavik.common.base.router.navigation.ChatNavigator;
import com.dorvinia.cylavik.common.base.views.adapters.base.AbsBaseRVAdapter;
import com.dorvinia.cylavik.commonbusiness.search.base.cobub.CobubReporter;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.SearchPlayListAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.SearchResultAdapter;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultPlayListItemView;

public class SearchPlayListFragment extends BaseSearchFragment {

    @Override
    SearchResultAdapter createAdapter() {
        // Item data is cast to PlayList, so this adapter must hold only playlists.
        return new SearchPlayListAdapter(getContext(), null, new AbsBaseRVAdapter.OnRVClickListener() {
            @Override
            public void onItemClickListener(ViewGroup parent, View itemView, Object itemData, int position) {
                onPlayListClick(parent, itemView, (PlayList) itemData, position);
            }

            public void onPlayListClick(ViewGroup parent, View itemView, PlayList itemData, int position) {
                // The keyboard is hidden on every click, even when the item data is null.
                hideSoftInput();
                if (itemData != null) {
                    ChatNavigator.startPlayListDetail(getContext(), itemData, itemData.id, false);
                    // A click sends two reports, the generic search-result report with position
                    // and a playlist click report.
                    reportSearchResult(itemData.id, position);
                    reportPlaylistClick(itemData.id);
                }
            }
        });
    }

    @Override
    String getSearchId() {
        return "playLists";
    }

    @Override
    String getSearchType() {
        return "playListsId";
    }

    @Override
    ItemTag findItemTag(View view) {
        // Returns null for views that are not playlist item views or have no playlist bound.
        ItemTag tag = null;
        if (view instanceof SearchResultPlayListItemView) {
            SearchResultPlayListItemView playListItemView = (SearchResultPlayListItemView) view;
            PlayList playList = playListItemView.getPlayList();
            if (playList != null) {
                tag = new ItemTag();
                tag.id = playList.id;
                tag.position = playListItemView.getPosition();
                // An exposure is reported each time a tag is built here, with -1L as the second id
                // and the owner's userId, so the owner is read for every playlist found.
                CobubReporter.reportPlayListExposure(getContext(), playList.id, -1L , playList.owner.userId);
            }
        }
        return tag;
    }

    @Override
    int getTabType() {
        return 7;
    }
}
