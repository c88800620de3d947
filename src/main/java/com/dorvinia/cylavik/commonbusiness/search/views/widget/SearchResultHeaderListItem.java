/*
 * A clickable row that inflates its own layout and binds its cover image through ButterKnife. Each
 * tap on the row is reported to an item-click listener, together with the view's tag and a stored
 * position. The forwarding is wrapped in instrumentation enter and exit calls.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.MultipleSearchAdapter;

@NBSInstrumented
public class SearchResultHeaderListItem extends RelativeLayout implements View.OnClickListener {
  @BindView(R.id.iv_cover)
  com.makeramen.roundedimageview.RoundedImageView ivCover;
  private int position;
  private MultipleSearchAdapter.OnSearchItemClickListener listener;

  public SearchResultHeaderListItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.view_search_result_header_list_item, this);
    // Binding has to come after the inflate, because it looks up iv_cover among the children that
    // were just added.
    ButterKnife.bind(this);
    setClickable(true);
    setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    // With no listener the tap is dropped quietly. The tag sent is whatever was last given to
    // setTag, so the caller decides which item the row stands for.
    if (listener != null) listener.onItemClick(getTag(), position);
    NBSActionInstrumentation.onClickEventExit();
  }
}
