/*
 * A card for one recommended keyword group: a title, an icon loaded through the host image loader,
 * and a five-column grid of child keywords. setKeyword fills the title, hands the children to
 * TagKeywordGroupAdapter and starts the icon load. Taps on a child come back to this view through
 * onTagClick. They are then forwarded to the outer adapter listener with the value 1.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.models.bean.RecommendKeyword;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.ILiveImageLoaderBuilderService;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.SearchEntryTagKeywordListAdapter;
import com.dorvinia.cylavik.commonbusiness.search.views.adapters.TagKeywordGroupAdapter;

public class TagKeywordGroupItemView extends RelativeLayout implements TagKeywordGroupAdapter.OnAdapterListener {
  @BindView(R.id.txv_main_keyword)
  TextView txvMainKeyword;
  @BindView(R.id.recyclerView)
  SwipeRecyclerView recyclerView;
  @BindView(R.id.iv_icon)
  ImageView ivIcon;

  private TagKeywordGroupAdapter adapter;
  private SearchEntryTagKeywordListAdapter.OnAdapterListener listener;

  public TagKeywordGroupItemView(Context context) {
    this(context, null);
  }

  public TagKeywordGroupItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TagKeywordGroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  private GridLayoutManager layoutManager;

  private void initViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_tag_keyword_group_item, this);
    // Binding right after the inflate fills the three views; every step below needs recyclerView
    // to be bound.
    ButterKnife.bind(this);
    // The adapter starts with null data and takes this view as its listener. Its span lookup and
    // item decoration are reused for the grid below, so both layout and spacing follow the
    // adapter's rules.
    adapter = new TagKeywordGroupAdapter(getContext(), null, this);
    // Tells the RecyclerView that changes to its content do not change its own size.
    recyclerView.setHasFixedSize(true);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setRequestDisallow(true);
    recyclerView.setAdapter(adapter);
    // The grid has 5 spans; the adapter's span lookup decides how many spans each item takes.
    layoutManager = new GridLayoutManager(getContext(), 5);
    layoutManager.setSpanSizeLookup(adapter.spanSizeLookup);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(adapter.itemDecoration);
  }

  public void setOnAdapterListener(SearchEntryTagKeywordListAdapter.OnAdapterListener listener) {
    this.listener = listener;
  }

  public void setKeyword(@NonNull RecommendKeyword keyword) {
    txvMainKeyword.setText(keyword.keyword);
    // Only the child keywords go into the grid; the main keyword appears only as the title.
    adapter.setKeywords(keyword.childen);
    // A new builder is taken from the host service on each call, set to centre-crop, and then
    // loaded into the icon.
    ILiveImageLoaderBuilderService livesImageLoaderService = ModuleServiceUtil.HostService.liveImageLoader.with();
    livesImageLoaderService.load(keyword.iconUrl);
    livesImageLoaderService.centerCrop();
    livesImageLoaderService.into(ivIcon);
  }

  @Override
  public void onTagClick(RecommendKeyword keyword) {
    if (listener != null) {
      // Passes 1 where TagKeywordHistoryItemView passes 0, so the shared listener can tell the two
      // sources apart.
      listener.onTagClick(keyword, 1);
    }
  }

}
