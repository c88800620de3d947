/*
 * A RelativeLayout that only shows a fixed tips layout. Each constructor passes through to the
 * three-argument one, which inflates view_search_recommend_tips into this view. The view keeps no
 * state and adds no behaviour beyond that markup.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dorvinia.cylavik.commonbusiness.R;

public class SearchRecommendTipsView extends RelativeLayout {
  public SearchRecommendTipsView(Context context) {
    this(context, null);
  }

  public SearchRecommendTipsView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SearchRecommendTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.view_search_recommend_tips, this);
  }
}
