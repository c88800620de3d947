/*
 * One cell in the fans medal list. It inflates its layout, binds four views, and shows a
 * FansMedal's name and its badge image, loaded by LZImageLoader at a size derived from the badge
 * aspect ratio. The selected state is drawn through the overridden setSelected, which both
 * bindMedal and the list container rely on. setData is the generic IItemView entry point and casts
 * its data to FansMedal.
 */
package com.dorvinia.cylavik.livebusiness.live.views;

import android.content.Context;
import androidx.cardview.widget.CardView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.bean.FansMedal;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

public class LiveFansMedalItem extends FrameLayout implements ICustomLayout, IItemView {

  @BindView(R.id.my_fans_medal_shadow)
  CardView mShadowView;
  @BindView(R.id.my_fans_medal_icon)
  ImageView mIconView;
  @BindView(R.id.my_fans_medal_name)
  TextView mNameView;
  @BindView(R.id.my_fans_medal_select_icon)
  TextView mSelectedIcon;

  /**
   * Badge width used when the badge has no positive aspect ratio; the height is always 20dp,
   * converted to pixels once when the class loads.
   */
  private static final int defaultIconWidth = ViewUtils.dpToPx(80.0F);
  private static final int iconHeight = ViewUtils.dpToPx(20.0F);

  public LiveFansMedalItem(Context context) {
    super(context);
    init(context, null, 0);
  }

  public LiveFansMedalItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public LiveFansMedalItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  @Override
  public void init(Context context, AttributeSet attrs, int defStyleAttr) {
    inflate(context, getLayoutId(), this);
    ButterKnife.bind(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.live_item_my_fans_medal;
  }

  @Override
  public void setSelected(boolean selected) {
    super.setSelected(selected);
    mSelectedIcon.setVisibility(selected ? VISIBLE : GONE);
    mShadowView.setCardElevation(selected ? 0.0F : ViewUtils.dpToPx(4.0F));
  }

  public void bindMedal(int index, FansMedal medal) {
    // A null medal, or a medal without a badge, leaves the cell exactly as it was, including its
    // name, image and selection.
    if (medal != null && medal.badge != null) {
      mNameView.setText(medal.name);
      int iconWidth = defaultIconWidth;
      // Width is height divided by aspect, so with iconHeight 60px and badgeAspect 2 the image is
      // requested at 30x60px. A zero or negative aspect keeps the 80dp default and avoids dividing
      // by it.
      if (medal.badge != null && medal.badge.badgeAspect > 0) {
        iconWidth = (int) (iconHeight / medal.badge.badgeAspect);
      }
      LZImageLoader.getInstance().displayImage(medal.badge.badgeUrl, mIconView,
          new ImageLoaderOptions.Builder().centerCrop()
              .setImageSize(iconWidth, iconHeight)
              .setPlaceholderRes(R.drawable.live_medal_icon_default)
              .build());
      // Selection comes from the medal model, so a recycled cell shows the right indicator each
      // time it is rebound.
      setSelected(medal.isSelected);
    }
  }

  @Override
  public void setData(int index, Object data) {
    // Any data that is not a FansMedal throws ClassCastException; null passes through and is
    // ignored by bindMedal.
    FansMedal medal = (FansMedal) data;
    bindMedal(index, medal);
  }
}
