/*
 * Shows up to ten hot search keywords as tags in a TagGroup and forwards clicks to a listener.
 * setHotKeyList copies the keywords, renderKeywords rebuilds the tags and reports an exposure for
 * each, and showTagGroup reveals the group. A tag click is matched back to its Keyword by
 * comparing its text against the same stored list. The group's height is set from measure
 * callbacks and only ever grows.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.models.bean.Keyword;
import com.dorvinia.cylavik.common.base.views.widget.TagGroup;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.base.cobub.CobubReporter;

import java.util.LinkedList;
import java.util.List;

/**
 * 搜索热词
 */
public class HotSearchKeyView extends RelativeLayout {

  private RelativeLayout rootView;
  private TagGroup tagGroup;
  private View emptyView;
  private View changeButton;
  private ViewStub netErrorStub;
  /**
   * Used to resolve tag clicks, so it must match the tags that are currently rendered.
   */
  private List<Keyword> keywords = new LinkedList<>();
  private OnHotSearchKeyListener listener;
  private int measuredTagHeight;

  public HotSearchKeyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.view_finder_search_hot_key, this);
    initViews();
    setDefaultLayoutParams();
  }

  private void setDefaultLayoutParams() {
    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    this.setLayoutParams(params);
  }


  public void setHotKeyList(List<Keyword> promptList) {
    // Null or empty input is ignored, leaving the previous keywords and tags on screen.
    if (promptList != null && !promptList.isEmpty()) {
      keywords.clear();
      // Only the first ten entries are copied in; the rest of the caller's list is dropped.
      if (promptList.size() > 10) {
        keywords.addAll(promptList.subList(0, 10));
      } else {
        keywords.addAll(promptList);
      }
      renderKeywords();
      showTagGroup();
    }
  }

  private void renderKeywords() {

    // Tags are cleared and rebuilt on each call, so an exposure is reported again for every
    // keyword each time a list is set.
    tagGroup.removeAllViews();
    for (Keyword prompt : keywords) {
      if (prompt.isHighlight) {
        tagGroup.addTag(prompt.word,
            getResources().getDrawable(R.drawable.tag_circle_rectangle_border_shape_high_light),
            R.color.color_fe5353);
      } else {
        tagGroup.addTag(prompt.word);
      }
      CobubReporter.reportHotKeywordExposure(getContext(), prompt.word, prompt.reportData);
    }
  }

  public void setOnHotSearchKeyListener(OnHotSearchKeyListener listener) {
    this.listener = listener;
  }


  public interface OnHotSearchKeyListener {
    void onChangeClick();

    void onRetryRequestHotKey();

    void onHotKeyClick(Keyword keyword);
  }

  private void hideEmptyView() {
    if (emptyView != null) {
      emptyView.setVisibility(GONE);
    }
  }

  public void showTagGroup() {
    // Shows the group only if rendering produced at least one tag.
    if (tagGroup.getChildCount() > 0) {
      hideEmptyView();
      tagGroup.setVisibility(VISIBLE);
    }
  }

  private void initViews() {
    rootView = (RelativeLayout) findViewById(R.id.root);
    tagGroup = (TagGroup) findViewById(R.id.tag_group);
    tagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
      @Override
      public void onTagClick(String tagText) {
        // The first keyword whose word equals the tag text wins, so duplicate words always resolve
        // to the earliest entry.
        for (Keyword prompt : keywords) {
          if (tagText.equals(prompt.word) && listener != null) {
            listener.onHotKeyClick(prompt);
            break;
          }
        }
      }
    });
    changeButton = findViewById(R.id.ll_change);
    changeButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (listener != null) {
          listener.onChangeClick();
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    netErrorStub = (ViewStub) findViewById(R.id.net_error_view);

    tagGroup.setOnTagGroupOnMeasureHeight(new TagGroup.OnTagGroupOnMeasureHeight() {
      @Override
      public void OnMeasureHeight(int height) {
        // Only a height larger than any seen before is applied, so the tag area never shrinks when
        // later content is shorter.
        if (tagGroup != null
            && height != measuredTagHeight
            && height > measuredTagHeight) {
          measuredTagHeight = height;
          RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) tagGroup.getLayoutParams());

          // For example, a measured height of 200 with 10px top and bottom margins and 8px top
          // padding sets the height to 228.
          params.height = params.bottomMargin + height +
              params.topMargin + tagGroup.getPaddingTop();
          tagGroup.setLayoutParams(params);
        }
      }
    });
  }
}
