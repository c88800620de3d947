/*
 * Provides the program (voice) tab of the shared search screen: it supplies a VoiceSearchAdapter,
 * the report id and type strings, the tab type 5 and the way to read a voice id from a row.
 * Tapping a voice opens the player, and the play button records the chosen voice id; both paths go
 * through SearchVoicePlayer. On destroy the attached voice rows are reset.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.fragments;

import android.view.View;

import com.dorvinia.cylavik.common.base.models.bean.UserVoice;
import com.dorvinia.cylavik.common.base.models.bean.voice.LZPlayerActivityExtra;
import com.dorvinia.cylavik.common.base.router.navigation.ChatNavigator;
import com.dorvinia.cylavik.commonbusiness.search.player.SearchVoicePlayer;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.MultipleSearchAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.SearchResultAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.VoiceSearchAdapter;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultVoiceItemView;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class SearchVoiceFragment extends BaseSearchFragment {
    @Override
    SearchResultAdapter createAdapter() {
        // The adapter receives the item click listener declared below, and the other constructor
        // arguments are left null or false.
        return new VoiceSearchAdapter(getActivity(), null, false, null, itemClickListener);
    }

    @Override
    String getSearchId() {
        return "program";
    }

    @Override
    ItemTag findItemTag(View itemView) {
        ItemTag tag = null;
        if (itemView instanceof SearchResultVoiceItemView) {
            SearchResultVoiceItemView voiceItemView = (SearchResultVoiceItemView) itemView;
            UserVoice userVoice = voiceItemView.getUserVoice();
            if (userVoice != null) {
                tag = new ItemTag();
                tag.id = userVoice.voice.voiceId;
                tag.position = voiceItemView.getDataSetPosition();
            }
        }
        return tag;
    }

    @Override
    String getSearchType() {
        return "programId";
    }

    @Override
    int getTabType() {
        return 5;
    }

    /**
     * Both handlers ignore any data that is not a UserVoice, and both record the voice id in
     * SearchVoicePlayer before doing anything else.
     */
    MultipleSearchAdapter.EmptySearchItemClickListener itemClickListener = new MultipleSearchAdapter.EmptySearchItemClickListener() {
        @Override
        public void onItemClick(Object data, int position) {
            if (data instanceof UserVoice) {
                UserVoice userVoice = (UserVoice) data;
                hideSoftInput();
                SearchVoicePlayer.getInstance().setVoiceId(userVoice.voice.voiceId);
                // The player extra uses the voice and jockey ids with the fixed play source 4 and
                // voice source type 8, and reporting the result happens after the player is
                // opened.
                LZPlayerActivityExtra extra = new LZPlayerActivityExtra.Builder(
                        0,
                        userVoice.voice.voiceId,
                        userVoice.voice.jockeyId, false)
                        .playSource(4)
                        .voiceSourceType(8)
                        .build();
                ChatNavigator.openPlayer(getContext(), extra);
                reportSearchResult(userVoice.voice.voiceId, position);
            }
        }

        @Override
        public void onItemPlayButtonClick(Object data, int position) {
            if (data instanceof UserVoice) {
                UserVoice userVoice = (UserVoice) data;
                Logger.logError("点击了声音Tab的播放 voiceId = %s", userVoice.voice.voiceId);
                SearchVoicePlayer.getInstance().setVoiceId(userVoice.voice.voiceId);
                // The voice id is already recorded in SearchVoicePlayer before playVoice is
                // called.
                playVoice(userVoice.voice.voiceId, userVoice.voice.jockeyId, position);
            }
        }
    };

    private void playVoice(long voiceId, long jockeyId, int position) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        initViews();
    }

    private void initViews() {
        if (mRecyclerView != null) {
            int childCount = mRecyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = mRecyclerView.getChildAt(i);
                if (view instanceof SearchResultVoiceItemView) {
                    SearchResultVoiceItemView itemView = (SearchResultVoiceItemView) view;
                    itemView.reset();
                }
            }
        }
    }
}
