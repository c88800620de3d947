/*
 * Shows mixed search results in a RecyclerView, one row per SearchResultComplex, using the item's
 * type field directly as the view type. createItemView builds a row view for each type, and
 * bindItem casts holder.itemView back to that class and fills it from the item's matching field.
 * The two switches must therefore agree on every type. One extra row past the data serves as the
 * footer, and keyword and searchId are set from outside and handed to some rows at bind time.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorvinia.cylavik.common.base.views.adapters.base.AbsBaseRVAdapter;
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRVViewHolder;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultComplex;
import com.dorvinia.cylavik.commonbusiness.search.views.items.SearchResultView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchHitResultLiveItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchHitResultPlaylistItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchHitResultUserItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultForceLiveSetItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultForcePlayListSetItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultForceUserSetItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultFunctionItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultHeaderListItem;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultKeywordsSetItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultLiveItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultPlayListItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultUserItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultVoiceItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.widget.SearchRecommendTipsView;

import java.util.LinkedList;
import java.util.List;

/**
 * 多元搜索
 */
public class MultipleSearchAdapter extends AbsBaseRVAdapter {

    /**
     * Passed to the keyword set row (type 14) and the forced set rows (types 5 to 7). It is read
     * at bind time, so a change shows only on rows bound afterwards.
     */
    private String keyword;
    /**
     * Passed only to the forced set rows, types 5 to 7.
     */
    private String searchId;
    /**
     * Given in the constructor and handed to every bind call in bindItem.
     */
    private OnSearchItemClickListener itemClickListener;
    private SearchResultView.OnRecommendKeywordClickListener recommendKeywordClickListener;

    @Override
    public void bindData(BaseRVViewHolder holder, Object data, int position) {
        // The cast assumes each stored item is a SearchResultComplex, which is what the
        // constructor and appendItems accept.
        bindItem(holder, (SearchResultComplex) data, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public MultipleSearchAdapter(Context context, List<SearchResultComplex> data, OnSearchItemClickListener itemClickListener) {
        super(context, data, null);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final int getItemViewType(int position) {
        // Positions inside the data take the item's type. Any other position, such as the footer
        // row past the end, gets -10086; no case in createItemView matches it, so it reaches the
        // default footer branch.
        if (position < getItems().size()) {
            return ((SearchResultComplex) getItems().get(position)).type;
        }
        // 数据范围之外的位置
        return -10086;
    }

    @Override
    public final int getItemCount() {
        // Adds one footer row after the data, so 5 items give 6 rows: positions 0 to 4 are data
        // and 5 is the footer. A null or empty list shows no rows, footer included.
        return items == null || items.isEmpty() ? 0 : items.size() + 1;
    }

    public final void appendItems(List<SearchResultComplex> data) {
        // A null list is replaced by an empty LinkedList before appending, and null data leaves
        // the items untouched and skips the refresh.
        if (items == null) {
            items = new LinkedList<>();
        }
        if (data != null) {
            items.addAll(data);
            // Refreshes every row, including the footer, whose position has moved.
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseRVViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = createItemView(parent, viewType);
        // Falls back to createDefaultItemView when createItemView returns null.
        return itemView != null ? BaseRVViewHolder.create(context, parent, itemView)
                : BaseRVViewHolder.create(context, parent, createDefaultItemView(viewType));
    }

    /**
     * Rows with no content use a full-width, 1 px tall, invisible view carrying the same
     * LocalNoLineTagBean tag as the footer.
     */
    private View createPlaceholderView() {
        View noLine = new View(context);
        noLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        noLine.setVisibility(View.INVISIBLE);
        noLine.setTag(new SearchResultComplex.LocalNoLineTagBean());

        return noLine;
    }

    // viewType 即 SearchResultComplex.type
    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
            case 3:
            case 4:
                // Types 1, 3 and 4 share the placeholder and get no case in bindItem.
                view = createPlaceholderView();
                break;
            case 0:
                // Type 0 gets a view here but has no case in bindItem, so it is created and never
                // bound.
                view = new SearchRecommendTipsView(context);
                break;
            case 2:
                view = new SearchResultHeaderListItem(context);
                break;
            case 8:
                view = new SearchResultLiveItemView(context);
                break;
            case 9:
                view = new SearchResultUserItemView(context);
                break;
            case 10:
                view = new SearchResultVoiceItemView(context);
                break;
            case 11:
                view = new SearchResultPlayListItemView(context);
                break;
            case 12:
                view = new SearchHitResultUserItemView(context);
                break;
            case 13:
                view = new SearchHitResultPlaylistItemView(context);
                break;
            case 14:
                 view = new SearchResultKeywordsSetItemView(context);
                break;
            case 15:
                // The cases from here on return at once, which has the same effect as assigning
                // view and breaking.
                return new SearchResultFunctionItemView(context);
            case 16:
                return new SearchHitResultLiveItemView(context);
            case 5:
                return new SearchResultForceLiveSetItemView(context);
            case 6:
                return new SearchResultForcePlayListSetItemView(context);
            case 7:
                return new SearchResultForceUserSetItemView(context);
            default:
                // The footer row reuses the inherited footerView and tags it like the
                // placeholders.
                footerView.setTag(new SearchResultComplex.LocalNoLineTagBean());
                view = footerView;
                break;
        }
        return view;
    }

    public void bindItem(BaseRVViewHolder holder, SearchResultComplex data, int position) {
        // Each case casts holder.itemView to the class createItemView built for the same type, so
        // a new type must be added to both switches or the cast fails. Types 0, 1, 3, 4 and any
        // unknown type are left unbound.
        switch (data.type) {
            case 2:
                SearchResultHeaderListItem header = (SearchResultHeaderListItem)holder.itemView;
                header.bind(data.complexSearchHeader, position, itemClickListener);
                break;
            case 8:
                SearchResultLiveItemView liveItemView = (SearchResultLiveItemView)holder.itemView;
                liveItemView.bindSearchResultLive(data.searchResultLive, position, itemClickListener);
                break;
            case 9:
                SearchResultUserItemView user = (SearchResultUserItemView)holder.itemView;
                user.bindSearchResult(data.searchResultUser, position, itemClickListener);
                break;
            case 10:
                SearchResultVoiceItemView voice = (SearchResultVoiceItemView)holder.itemView;
                voice.bindSearchResult(data.searchResultVoice, position, itemClickListener);
                break;
            case 11:
                SearchResultPlayListItemView playListItemView = (SearchResultPlayListItemView)holder.itemView;
                playListItemView.bindSearchResult(data.searchResultPlaylist, position, itemClickListener);
                break;
            case 13:
                SearchHitResultPlaylistItemView hitJockeyPlaylistItemView = (SearchHitResultPlaylistItemView)holder.itemView;
                hitJockeyPlaylistItemView.bindPlaylist(data.searchHitResultPlaylist, position, itemClickListener);
                break;
            case 14:
                SearchResultKeywordsSetItemView searchResultKeywordsSetItemView = (SearchResultKeywordsSetItemView)holder.itemView;
                // Keyword set rows also receive the current search keyword.
                searchResultKeywordsSetItemView.bindKeywords(data.searchResultKeywords, keyword, position, itemClickListener);
                break;
            case 12:
                SearchHitResultUserItemView hitResultUser = (SearchHitResultUserItemView)holder.itemView;
                hitResultUser.bindData(data.searchHitResultUser, position, itemClickListener);
                break;
            case 15:
                SearchResultFunctionItemView searchResultFunctionItemView = (SearchResultFunctionItemView)holder.itemView;
                searchResultFunctionItemView.bind(data.searchResultFunction, position, itemClickListener);
                break;
            case 16:
                SearchHitResultLiveItemView searchHitResultLiveItemView = (SearchHitResultLiveItemView)holder.itemView;
                searchHitResultLiveItemView.bindLive(data.searchHitResultLive, position, itemClickListener);
                break;
            case 5:
                SearchResultForceLiveSetItemView searchResultForceLiveSetItemView = (SearchResultForceLiveSetItemView)holder.itemView;
                // Forced set rows receive both keyword and searchId, along with the position and
                // the listener.
                searchResultForceLiveSetItemView.bindLive(data.searchResultForceLive,keyword,searchId,position, itemClickListener);
                break;
            case 6:
                SearchResultForcePlayListSetItemView searchResultForcePlayListSetItemView = (SearchResultForcePlayListSetItemView)holder.itemView;
                searchResultForcePlayListSetItemView.bindPlaylist(data.searchResultForcePlaylist,keyword,searchId,position, itemClickListener);
                break;
            case 7:
                SearchResultForceUserSetItemView searchResultForceUserSetItemView = (SearchResultForceUserSetItemView)holder.itemView;
                searchResultForceUserSetItemView.bind(data.searchResultForceUser,keyword,searchId,position, itemClickListener);
                break;
            default:
                break;
        }
    }

    @Override
    public void setFooterVisible(boolean show) {
        super.setFooterVisible(show);
        // The footer sits at index items.size(), the row after the data, so 5 items notify row 5;
        // with no items row 0 is notified.
        int pos = items == null || items.isEmpty() ? 0 : items.size();
        notifyItemChanged(pos);
    }

    @Override
    public final void clearItems() {
        super.clearItems();
    }

    public void setRecommendKeywordClickListener(SearchResultView.OnRecommendKeywordClickListener recommendKeywordClickListener) {
        this.recommendKeywordClickListener = recommendKeywordClickListener;
    }

    /**
     * Callbacks shared by all result rows. A set click reports the set's bean and position as well
     * as the clicked child item and its position.
     */
    public interface OnSearchItemClickListener {
        void onSetItemClick(Object setBean, int setPosition, Object item, int itemPosition);
        void onItemClick(Object item, int position);
        void onItemPlayButtonClick(Object item, int position);

        void onHitItemPlayerButtonClick(Object item, int position);

        /**
         * 点击标签
         */
        void onPlayListTagClick(String tag);
    }

    /**
     * Ignores every callback, for use where a listener is required but no reaction is wanted.
     */
    public static class EmptySearchItemClickListener implements OnSearchItemClickListener {

        @Override
        public void onSetItemClick(Object setBean, int setPosition, Object item, int itemPosition) {

        }

        @Override
        public void onItemClick(Object item, int position) {

        }

        @Override
        public void onItemPlayButtonClick(Object item, int position) {

        }

        @Override
        public void onHitItemPlayerButtonClick(Object item, int position) {

        }

        @Override
        public void onPlayListTagClick(String tag) {

        }
    }
}
