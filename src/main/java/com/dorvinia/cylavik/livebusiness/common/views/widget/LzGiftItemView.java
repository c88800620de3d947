/*
 * Renders one gift cell of a gift grid: a 110 dp tall item showing the cover image, name, price, a
 * coin or luck icon and an optional tag. setGiftProduct stores the product, links it back to this
 * view and binds it. Because cells are reused, binding first resets the tag color, background
 * level and side drawable and clears the image. Products from group source 1 get a fun-mode tag
 * whose color, level and heat icon follow the sign of the product value. Selection shows as the
 * background's selected state plus an enlarged image, set directly on bind or animated by a spring
 * in setSelectEffect, which also posts a selection event.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.h;
import com.bumptech.glide.request.target.c;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.utils.ErrorCodeChecker;
import com.zentezo.zalnera.live.component.roomGift.listener.OnLiveGiftParcelItemClickListener;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.dorvinia.cylavik.livebusiness.gift.events.LiveGiftSelectEvent;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class LzGiftItemView extends RelativeLayout {

  private TextView priceView;
  private TextView nameView;
  private TextView tagView;
  private IconFontTextView coinIcon;
  private ImageView giftImage;
  private View selectBackground;
  private OnLiveGiftParcelItemClickListener clickItemListener;
  private LiveGiftProduct giftProduct;
  private float borderWidth;
  private RectF bounds = new RectF();
  private Paint paint = new Paint();
  private boolean inited;
  /**
   * Tag colors read from the inflated layout, so each bind can restore them after a fun-mode tag
   * has recolored the tag view.
   */
  private ColorStateList tagTextColors;
  /**
   * Spring driving the current select animation; it is destroyed whenever the item is deselected
   * or a new animation starts, so two springs never write the image scale at once.
   */
  private Spring selectSpring;
  /**
   * Size in pixels of the heat icon drawn beside the tag; its bounds must be set explicitly,
   * because setCompoundDrawables does not measure the drawable.
   */
  private static final int drawableWidth = DensityUtils.dpToPx(8.f);
  private static final int drawableHeight = DensityUtils.dpToPx(7.f);

  public LzGiftItemView(Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    // Fixed row height of 110 dp with RecyclerView params, as the view is meant to be a list or
    // grid cell.
    setLayoutParams(
        new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 110)));
    inited = false;
    paint.setAntiAlias(true);
    paint.setColor(getResources().getColor(R.color.color_fe5353));
    borderWidth = getResources().getDimension(R.dimen.general_border_1dp);
    paint.setStrokeWidth(borderWidth);
    borderWidth = borderWidth * 3;
    paint.setStyle(Paint.Style.STROKE);
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (clickItemListener != null) {
          // Passes the currently bound product, which is null until setGiftProduct has been
          // called.
          clickItemListener.onClickItem(giftProduct);
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    initViews();
  }

  public LzGiftItemView(final Context context) {
    this(context, null);
  }

  public LzGiftItemView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    bounds.left = 0;
    bounds.top = 0;
    bounds.right = w;
    bounds.bottom = h;
  }

  private void initViews() {
    inflate(getContext(), R.layout.view_live_gift_item, this);
    giftImage = (ImageView) findViewById(R.id.gift_item_img);
    priceView = (TextView) findViewById(R.id.gift_item_price);
    nameView = (TextView) findViewById(R.id.gift_item_name);
    tagView = (TextView) findViewById(R.id.gift_item_tag);
    tagTextColors = tagView.getTextColors();
    selectBackground = findViewById(R.id.gift_select_background);
    coinIcon = (IconFontTextView) findViewById(R.id.coin_icon);
  }

  public void setClickItemListener(final OnLiveGiftParcelItemClickListener clickItemListener) {
    this.clickItemListener = clickItemListener;
  }

  public void setGiftProduct(final LiveGiftProduct item) {
    this.giftProduct=item;
    // Back-links the product to the cell that now shows it; a recycled cell takes over this link
    // for each new product.
    giftProduct.itemView = this;
    bindProduct(item);
  }

  private void bindProduct(LiveGiftProduct item) {

    priceView.setText(String.valueOf(item.price));
    nameView.setText(item.name);
    String tag = item.tag;
    // Restores the default tag look before any branch, so a fun-mode color, background level or
    // heat icon left from the previous item does not leak into this one.
    tagView.setTextColor(tagTextColors);
    tagView.getBackground().setLevel(0);
    tagView.setCompoundDrawables(null, null, null, null);
    if (StringUtils.isEmpty(tag)) {
      tagView.setVisibility(View.GONE);
    } else {
      tagView.setText(tag);
      tagView.setVisibility(View.VISIBLE);
    }
    // Only group source 1 gets the charm tag, and setCharmIcon may override the visibility and
    // text set just above.
    if(item.mGroupSource == 1){
      setCharmIcon(item);
    }
    String cover = item.cover;
    if (!StringUtils.isEmpty(cover)) {
      // Clears the old bitmap first, so a recycled cell does not show the previous cover while the
      // new one loads or when there is no cover.
      giftImage.setImageBitmap(null);
      LZImageLoader.getInstance().displayImage(cover, giftImage);
    } else {
      giftImage.setImageBitmap(null);
    }
    selectBackground.setSelected(item.isSelected);
    // Sets the enlarged scale for a selected item and resets an unselected item to 1.0, stopping a
    // select spring still running from the view's last item.
    if (item.isSelected) {
      giftImage.setScaleX(1.3F);
      giftImage.setScaleY(1.3F);
    } else {
      if (selectSpring != null) {
        selectSpring.destroy();
        selectSpring = null;
      }
      giftImage.setScaleX(1.0F);
      giftImage.setScaleY(1.0F);
    }
    if (item.isLuckyGiftProduct) {
      coinIcon.setText(getResources().getString(R.string.ic_luck));
    } else {
      coinIcon.setText(getResources().getString(R.string.ic_gold));
    }
  }

  public void setSelectEffect(LiveGiftProduct item) {
    // Unlike bindProduct, the selected case animates: the select event is posted and a fresh
    // spring eases the image scale toward 1.3.
    selectBackground.setSelected(item.isSelected);
    if (!item.isSelected) {
      if (selectSpring != null) {
        selectSpring.destroy();
        selectSpring = null;
      }
      giftImage.setScaleX(1.0F);
      giftImage.setScaleY(1.0F);
    } else {
      EventBus.getDefault().post(new LiveGiftSelectEvent(item));
      if (selectSpring != null) {
        // Destroys any running spring before replacing it, so a rapid reselect does not leave two
        // springs updating the same image.
        selectSpring.destroy();
      }
      selectSpring = ErrorCodeChecker.createSpring().addListener(new SimpleSpringListener() {
        @Override
        public void onSpringUpdate(final Spring spring) {
          super.onSpringUpdate(spring);
          // The spring value is used directly as the scale factor, so the image grows toward the
          // end value of 1.3 with the overshoot that tension 80 and friction 7 give.
          float mappedValue = (float) spring.getCurrentValue();
          giftImage.setScaleX(mappedValue);
          giftImage.setScaleY(mappedValue);
        }
      }).setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(80, 7)).setEndValue(1.3F);
    }
  }

  private void setCharmIcon(LiveGiftProduct item) {
    // Outside fun mode nothing changes, and the plain tag from bindProduct stays.
    if (FunModeManager.getInstance().isFunModeOn()){
      // Zero hides the tag. A positive value uses the first color and background level 1, and a
      // negative one the second color and level 2; for example, a value of -3 shows "-3" at level
      // 2, and 5 shows "+5" at level 1.
      if (item.value != 0) {
        tagView.setVisibility(View.VISIBLE);
        tagView.setTextColor(
            ContextCompat.getColor(getContext(),
                item.value > 0 ? R.color.color_ffef52 : R.color.color_ff6d89));
        tagView.getBackground().setLevel(item.value > 0 ? 1 : 2);
        tagView.setText((item.value >= 0 ? "+" : "-")+Math.abs(item.value));
      } else {
        tagView.setVisibility(View.GONE);
      }
      int resId = R.drawable.heat_red;
      // Reads the field rather than the parameter; setGiftProduct assigns the field to the same
      // item before binding, so both agree there.
      if (giftProduct !=null&&giftProduct.value < 0) {
        resId = R.drawable.heat_blue;
      }
      glideWrapper(resId);
      if (item.isLuckyGiftProduct) {
        coinIcon.setText(getResources().getString(R.string.ic_luck));
      } else {
        coinIcon.setText(getResources().getString(R.string.ic_gold));
      }
    }
  }
  /**
   * Loads the drawable resource as a bitmap target; nothing happens on clear, so the icon already
   * on the tag stays until the next bind resets it.
   */
  private void glideWrapper(int resId){

    h glideRequest = (h) com.bumptech.glide.e.b(getContext())
        .d()
        .a(Integer.valueOf(resId))
        .d(drawableWidth, drawableHeight);

    ((h) glideRequest.l())
        .a(new c<Bitmap>() {
          @Override public void onResourceReady(@NonNull Bitmap resource,
              @Nullable Transition<? super Bitmap> transition) {
            Drawable drawable = new BitmapDrawable(getResources(), resource);
            // Bounds are required because setCompoundDrawables uses them as given; without them
            // the icon would have zero size.
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
            tagView.setCompoundDrawables(null, null, drawable, null);
          }

          @Override public void onLoadCleared(@Nullable Drawable placeholder) {

          }
        });
  }
}
