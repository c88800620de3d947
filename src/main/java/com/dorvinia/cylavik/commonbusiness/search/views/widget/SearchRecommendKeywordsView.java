/*
 * Panel of recommended search words shown as tags. setKeywords keeps the keyword objects and hands
 * only their text to the TagGroup. onTagClick maps a tapped text back to the keyword object,
 * notifies the listener, and posts a click event with the keyword's report data as Base64 text.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvinia.cylavik.common.base.models.bean.RecommendKeyword;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.TagGroup;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.base.cobub.CobubReporter;

import java.util.LinkedList;
import java.util.List;

/**
 * 搜索-推荐词
 */
public class SearchRecommendKeywordsView extends FrameLayout implements TagGroup.OnTagClickListener {

    private TagGroup tagGroup;
    /**
     * Source list for mapping tag text back to its RecommendKeyword; it is replaced on every
     * setKeywords.
     */
    private List<RecommendKeyword> keywords = new LinkedList<>();
    private SearchRecommendKeywordListener keywordListener;

    public SearchRecommendKeywordsView(Context context) {
        this(context, null);
    }

    public SearchRecommendKeywordsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchRecommendKeywordsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle();
        initTagGroup();
    }

    private void initStyle() {
        // Full width and wrapped height, a tinted background, and 16dp padding on all sides.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.color.color_1ad4cab2);
        int padding = DensityUtils.dpToPx(16);
        setPadding(padding, padding, padding, padding);
    }

    private void initTagGroup() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_recommend_keywords, this);
        tagGroup = findViewById(R.id.recommend_tag);
        tagGroup.setOnTagClickListener(this);
    }

    public void setKeywords(List<RecommendKeyword> keywords) {
        this.keywords.clear();
        this.keywords.addAll(keywords);

        // Tags are built from the argument in its order, so tag text lines up with the stored
        // keywords.
        List<String> tags = new LinkedList<>();
        for (RecommendKeyword keyword : keywords) {
            tags.add(keyword.keyword);
        }
        tagGroup.setTags(tags);
    }

    /**
     * Returns the internal list itself, not a copy, so changes by callers affect tag lookup.
     */
    public List<RecommendKeyword> getkeywords() {
        return keywords;
    }

    public void setSearchRecommendKeywordListener(SearchRecommendKeywordListener keywordListener) {
        this.keywordListener = keywordListener;
    }

    @Override
    public void onTagClick(String tag) {
        // Matching by text means that duplicate keyword texts always resolve to the first one;
        // text with no match does nothing.
        for (RecommendKeyword keyword : keywords) {
            if (keyword.keyword.equals(tag)) {
                if (keywordListener != null) {
                    keywordListener.onSearchRecommendKeywordClick(keyword);
                }
                // Posts the event even without a listener; null report data is sent as "", and
                // Base64.DEFAULT output includes line breaks.
                CobubReporter.postEvent(getContext(), "EVENT_SEARCH_TAG_CLICK", keyword.reportData == null ? "" :
                        new String(Base64.encode(keyword.reportData.toByteArray(), Base64.DEFAULT)));
                return;
            }
        }
    }

    /**
     * 监听器
     */
    public interface SearchRecommendKeywordListener {
        void onSearchRecommendKeywordClick(RecommendKeyword keyword);
    }

}
