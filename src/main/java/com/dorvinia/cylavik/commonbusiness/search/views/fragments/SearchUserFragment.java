/*
 * Provides the user tab of the shared search screen: it supplies the adapter, the report id and
 * type strings, the tab type 6 and the way to read a row's id, while BaseSearchFragment runs the
 * search and reporting. Tapping a user closes the keyboard, opens a chat with that user and
 * reports which result was chosen.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.fragments;

import android.view.View;
import android.view.ViewGroup;

import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.router.navigation.ChatNavigator;
import com.dorvinia.cylavik.common.base.views.adapters.base.AbsBaseRVAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.SearchResultAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.UserSearchResultAdapter;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultUserItemView;

public class SearchUserFragment extends BaseSearchFragment {
    @Override
    SearchResultAdapter createAdapter() {
        return new UserSearchResultAdapter(
                getActivity(),
                null,
                new AbsBaseRVAdapter.OnRVClickListener() {
                    @Override
                    public void onItemClickListener(ViewGroup parent, View view, Object data, int position) {
                        onUserItemClick(parent, view, (UserPlus) data, position);
                    }

                    // A null item does nothing; otherwise the chat opens before the search result
                    // is reported with the user id and row position.
                    public void onUserItemClick(ViewGroup parent, View view, UserPlus data, int position) {
                        hideSoftInput();
                        if (null != data) {
                            ChatNavigator.openChat(getActivity(), data.user.userId);
                            reportSearchResult(data.user.userId, position);
                        }
                    }
                });
    }

    @Override
    String getSearchId() {
        return "user";
    }

    @Override
    ItemTag findItemTag(View itemView) {
        ItemTag tag = null;
        if (itemView instanceof SearchResultUserItemView) {
            SearchResultUserItemView userItemView = (SearchResultUserItemView) itemView;
            UserPlus userPlus = userItemView.getUserPlus();
            if (userPlus != null) {
                tag = new ItemTag();
                tag.id = userPlus.user.userId;
                tag.position = userItemView.getPosition();
            }
        }
        return tag;
    }

    @Override
    String getSearchType() {
        return "userId";
    }

    @Override
    int getTabType() {
        return 6;
    }
}
