/*
 * Shows keywords as tags in a TagGroup and maps tag taps back to the keyword objects. setKeywords
 * replaces both the tags and an internal copy of the keywords. The click handler matches the
 * tapped title against that copy by keyword text. Each match is forwarded to the listener with the
 * value 0.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.models.bean.RecommendKeyword;
import com.dorvinia.cylavik.common.base.views.widget.TagGroup;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.SearchEntryTagKeywordListAdapter;

import java.util.LinkedList;
import java.util.List;

public class TagKeywordHistoryItemView extends RelativeLayout {
  @BindView(R.id.tag_group)
  TagGroup tagGroup;


  /**
   * A copy kept in tag order, so a tapped title can be resolved back to its object.
   */
  private List<RecommendKeyword> keywords = new LinkedList<>();
  private SearchEntryTagKeywordListAdapter.OnAdapterListener listener;

  public TagKeywordHistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  public TagKeywordHistoryItemView(Context context) {
    this(context, null);
  }

  public TagKeywordHistoryItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_tag_keyword_history_item, this);
    ButterKnife.bind(this);
    tagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
      @Override
      public void onTagClick(String title) {
        if (listener != null) {
          // Matching is by text with no break, so two entries with the same keyword text each
          // trigger a callback. An entry with null keyword text throws NullPointerException here.
          for (RecommendKeyword keyword : keywords) {
            if (keyword.keyword.equals(title)) {
              listener.onTagClick(keyword, 0);
            }
          }
        }
      }
    });
  }

  public void setKeywords(@NonNull List<RecommendKeyword> keywords) {
    // The tag views and the stored list are both cleared before refilling, so tags from an earlier
    // set never mix with the new one.
    tagGroup.removeAllViews();
    this.keywords.clear();
    this.keywords.addAll(keywords);
    for (RecommendKeyword keyword : this.keywords) {
      tagGroup.addTag(keyword.keyword);
    }
  }

  public void setOnAdapterListener(SearchEntryTagKeywordListAdapter.OnAdapterListener listener) {
    this.listener = listener;
  }

}
