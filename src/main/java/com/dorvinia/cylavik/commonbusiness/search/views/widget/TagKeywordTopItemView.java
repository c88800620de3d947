/*
 * A tile for one top recommended keyword: bold text over a background image with 4dp rounded
 * corners. setKeyword stores the keyword for getRecommendKeyword, shows its text, and loads its
 * canvas image through the host image loader.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.models.bean.RecommendKeyword;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.ILiveImageLoaderBuilderService;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.FixedRatioSquarenessImageView;
import com.dorvinia.cylavik.commonbusiness.R;

public class TagKeywordTopItemView extends RelativeLayout {
  @BindView(R.id.txv_text)
  TextView txvContent;
  @BindView(R.id.iv_bg)
  FixedRatioSquarenessImageView ivBg;

  private RecommendKeyword keyword;

  public TagKeywordTopItemView(Context context) {
    this(context, null);
  }

  public TagKeywordTopItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TagKeywordTopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  private void initViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_tag_keyword_top_item, this);
    ButterKnife.bind(this);
    // Fake bold makes the paint draw the text heavier, without a bold font in the layout.
    txvContent.getPaint().setFakeBoldText(true);
  }

  public void setKeyword(RecommendKeyword keyword) {
    // A null keyword is ignored completely, so the previous text, image and stored keyword stay in
    // place.
    if (keyword != null) {
      this.keyword = keyword;
      txvContent.setText(keyword.keyword);
      ILiveImageLoaderBuilderService livesImageLoaderService = ModuleServiceUtil.HostService.liveImageLoader.with();
      livesImageLoaderService.load(keyword.canvaUrl);
      livesImageLoaderService.centerCrop();
      // The 4dp corner radius is converted to pixels for the current screen density.
      livesImageLoaderService.roundCorner(DensityUtils.dpToPx(4f));
      livesImageLoaderService.into(ivBg);
    }
  }

  public RecommendKeyword getRecommendKeyword() {
    return keyword;
  }
}
