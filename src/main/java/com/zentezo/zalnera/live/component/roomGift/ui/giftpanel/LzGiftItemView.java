/*
 * Shows one gift in the gift panel as a fixed-height cell with image, price, name, tag, coin icon
 * and treasure-box progress row. setGiftProduct stores a product, links the product back to this
 * view and fills the children through bindData, which first resets tag styling so a reused cell
 * keeps nothing of its last gift. Selection is drawn by setSelectEffect or setBoxSelectEffect,
 * which mark the background selected and animate the image scale toward 1.3 with a spring, or snap
 * it back to 1. Clicks go to whichever parcel and treasure-box listeners are set, to both if both
 * are.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.giftpanel;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.e_2;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.zentezo.component.tekiapm.cobra.click.ClickTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.gift.event.ProductSelectedEvent;
import com.zentezo.zalnera.live.component.roomGift.listener.OnLiveGiftParcelItemClickListener;
import com.zentezo.zalnera.live.component.roomGift.listener.OnLiveGiftTreasureBoxItemClickListener;
import com.zentezo.zalnera.live.service.roomSeat.manager.RoomSeatManager;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveGiftConfigUtils;
import com.dorvinia.cylavik.sdk.platformtools.ResUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼物条目
 * */
public class LzGiftItemView extends RelativeLayout {

    /**
     * Size in pixels of the charm heat icon drawn beside the tag, 8 by 7 dp, computed once for the
     * class.
     */
    private static final int iconWidth = DensityUtils.dpToPx(8);
    private static final int iconHeight = DensityUtils.dpToPx(7);

    private Paint strokePaint = new Paint();
    private float strokeWidth;
    private boolean initDone;
    private RectF bounds = new RectF();
    private ImageView giftImg;
    private TextView valueTv;
    private TextView nameTv;
    private TextView tagTv;
    private ColorStateList tagTextColors;
    /**
     * Spring driving the image scale for the current selection; null until a selection starts one
     * and again after stopSelectSpring destroys it.
     */
    private Spring selectSpring;
    private ImageView extraIcon;
    private IconFontTextView coinIcon;
    /**
     * 选中时的背景布局
     */
    private View selectBackground;
    /**
     * 点击事件监听对象 - 包裹
     */
    private OnLiveGiftParcelItemClickListener parcelClickListener;

    /**
     * 点击事件监听对象 - 宝箱
     */
    private OnLiveGiftTreasureBoxItemClickListener treasureBoxClickListener;

    /**
     * Theme flag stored by setTextColors and read again by bindData when it restores the price
     * colour.
     */
    private boolean isDark;

    /**
     * Product currently shown; null until setGiftProduct is called, and handed as is to the click
     * listeners.
     */
    private LiveGiftProduct product;

    /**
     * 宝箱进度
     */
    private LinearLayout boxProgressLayout;
    private ProgressBar boxProgress;
    private TextView boxProgressText;

    public LzGiftItemView(Context context) {
        this(context, null);
    }

    public LzGiftItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LzGiftItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // The cell is always full width and 110 dp tall, given as RecyclerView layout params so a
        // parent list can hold it directly.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPxByContext(context, 110.f));
        setLayoutParams(params);
        initDone = false;

        strokePaint.setAntiAlias(true);
        strokePaint.setColor(getResources().getColor(R.color.color_fe5353));
        Resources res = getResources();
        strokeWidth = res.getDimension(R.dimen.general_border_1dp);
        strokePaint.setStrokeWidth(strokeWidth);
        strokeWidth *= 3;
        strokePaint.setStyle(Paint.Style.STROKE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(99020);
                long tempTime = SystemClock.elapsedRealtime();
                // Both listeners are called if both are set, parcel first; the treasure-box one
                // gets the gift image view rather than the clicked cell.
                if (parcelClickListener != null) {
                    parcelClickListener.onClickItem(product);
                }
                if (treasureBoxClickListener != null) {
                    treasureBoxClickListener.onClickItem(product, giftImg);
                }
                // Reports how long the listener calls took, measured from tempTime.
                ClickTracer.trackClick((Object) view, SystemClock.elapsedRealtime() - tempTime, 0);
                MethodTracer.o(99020);
            }
        });
        initViews();
    }

    private void initViews() {
        MethodTracer.i(37521);
        // Inflates the item layout into this view itself, so each findViewById below searches that
        // layout.
        inflate(getContext(), R.layout.view_live_gift_item, this);
        giftImg = (ImageView) findViewById(R.id.gift_item_img);
        valueTv = (TextView) findViewById(R.id.gift_item_value);
        nameTv = (TextView) findViewById(R.id.gift_item_name);
        tagTv = (TextView) findViewById(R.id.gift_item_tag);
        // Keeps the tag's original text colours so bindData can restore them after setCharmIcon
        // has recoloured the tag.
        tagTextColors = tagTv.getTextColors();
        selectBackground = findViewById(R.id.gift_select_background);
        coinIcon = (IconFontTextView) findViewById(R.id.coin_icon);

        boxProgressLayout = (LinearLayout) findViewById(R.id.gift_box_progress_layout);
        boxProgress = (ProgressBar) findViewById(R.id.gift_box_progress);
        boxProgressText = (TextView) findViewById(R.id.gift_box_progress_text);

        MethodTracer.o(37521);
    }

    public void setGiftProduct(LiveGiftProduct product) {
        MethodTracer.i(37522);
        this.product = product;
        // Back-reference from the product to the cell now showing it; the product must not be
        // null, since it is dereferenced here.
        this.product.itemView = this;
        bindData(product);
        MethodTracer.o(37522);
    }

    /**
     * The two setClickItemListener overloads fill separate fields, so setting one leaves the other
     * in place.
     */
    public void setClickItemListener(OnLiveGiftParcelItemClickListener parcelClickListener) {
        this.parcelClickListener = parcelClickListener;
    }

    public void setClickItemListener(OnLiveGiftTreasureBoxItemClickListener treasureBoxClickListener) {
        this.treasureBoxClickListener = treasureBoxClickListener;
    }

    //动态绑定产品数据
    private void bindData(final LiveGiftProduct product) {
        MethodTracer.i(37523);
        valueTv.setText(String.valueOf(product.pValue));//礼物价格
        nameTv.setText(product.name);//礼物名

        String tag = product.tag;//礼物标签
        // Resets the colour, background level and drawables that setCharmIcon may have applied for
        // a previous product before the plain tag decides visibility.
        tagTv.setTextColor(tagTextColors);
        tagTv.getBackground().setLevel(0);
        tagTv.setCompoundDrawables(null, null, null, null);
        if (StringUtils.isNullOrEmpty(tag)) {
            tagTv.setVisibility(GONE);
        } else {
            tagTv.setText(tag);
            tagTv.setVisibility(VISIBLE);
        }

        //设置魅力值
        if (product.mGroupSource == 1) {
            setCharmIcon(product);
        }


        String cover = product.cover;//礼物图片
        if (!StringUtils.isNullOrEmpty(cover)) {
            // Clears the old bitmap first so a reused cell shows no previous gift while the new
            // cover loads, and stays blank when there is no cover.
            giftImg.setImageBitmap(null);
            LZImageLoader.getInstance().displayImage(cover, giftImg);
        } else {
            giftImg.setImageBitmap(null);
        }

        selectBackground.setSelected(product.isSelected);
        // Sets the enlarged scale for a selected product and resets an unselected one to 1,
        // stopping a select spring still running from the view's last product.
        if (product.isSelected) {
            giftImg.setScaleX(1.3f);
            giftImg.setScaleY(1.3f);
        } else {
            stopSelectSpring();
            giftImg.setScaleX(1f);
            giftImg.setScaleY(1f);
        }

        if (product.isLuckyGiftProduct) {
            // 幸运礼物
            coinIcon.setText(getResources().getString(R.string.ic_luck));
        } else {
            // 普通礼物
            coinIcon.setText(getResources().getString(R.string.ic_gold));
        }

        // 首次赠送免费的礼物 需要单独展示
        if (product.isFreeGift) {
            // A free first gift hides the coin icon and replaces the price text and colour; the
            // other branch restores the theme colour because this one changes it on reused cells.
            coinIcon.setVisibility(GONE);
            valueTv.setText("\u9996\u6b21\u514d\u8d39");
            valueTv.setTextColor(Color.parseColor("#FFE480"));
        } else {
            coinIcon.setVisibility(VISIBLE);
            valueTv.setTextColor(ResUtils.getColor(isDark ? R.color.color_80ffffff : R.color.color_999999));
        }
        MethodTracer.o(37523);
    }

    // 设置魅力值标签
    private void setCharmIcon(LiveGiftProduct product) {
        MethodTracer.i(37527);
        // With charm disabled nothing here changes, leaving the tag exactly as bindData set it.
        if (!RoomSeatManager.getInstance().isCharmEnabled()) {
            MethodTracer.o(37527);
            return;
        }
        // Worked values: value 5 gives text "+5", colour color_ffef52 and background level 1;
        // value -3 gives "-3", color_ff6d89 and level 2; value 0 hides the tag.
        if (product.value != 0) {
            tagTv.setVisibility(VISIBLE);
            tagTv.setTextColor(ContextCompat.getColor(getContext(), product.value > 0 ? R.color.color_ffef52
                    : R.color.color_ff6d89));
            tagTv.getBackground().setLevel(product.value > 0 ? 1 : 2);
            tagTv.setText((product.value >= 0 ? "+" : "-") + Math.abs(product.value));
        } else {
            tagTv.setVisibility(GONE);
        }
        // The heat icon is red unless the stored product's value is negative; bindData runs only
        // from setGiftProduct, which has already set this.product to the same product.
        int charmHeatIconRes = R.drawable.heat_red;
        if (this.product != null && this.product.value < 0) {
            charmHeatIconRes = R.drawable.heat_blue;
        }
        // Loads the icon resource asynchronously; when it is ready the anonymous target casts it
        // to a Bitmap and passes it to applyBitmapIcon.
        Glide.e(getContext()).a().load_8(charmHeatIconRes).a(iconWidth, iconHeight)
                .f().b(new e_2() {
                    public void applyBitmapIcon(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        MethodTracer.i(108498);
                        Drawable drawable = new BitmapDrawable(LzGiftItemView.this.getResources(), bitmap);
                        // Bounds must be set because setCompoundDrawables draws with the
                        // drawable's own bounds; the icon goes to the right of the tag text.
                        drawable.setBounds(0, 0, iconWidth, iconHeight);
                        tagTv.setCompoundDrawables(null, null, drawable, null);
                        MethodTracer.o(108498);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        MethodTracer.i(108499);
                        applyBitmapIcon((Bitmap) resource, transition);
                        MethodTracer.o(108499);
                    }
                });

        if (product.isLuckyGiftProduct) {
            // 幸运礼物
            coinIcon.setText(getResources().getString(R.string.ic_luck));
        } else {
            // 普通礼物
            coinIcon.setText(getResources().getString(R.string.ic_gold));
        }
        MethodTracer.o(37527);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        MethodTracer.i(37520);
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps bounds equal to the whole view, from (0,0) to the new width and height.
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = w;
        bounds.bottom = h;
        MethodTracer.o(37520);
    }

    /**
     * Colours name, price and coin icon for a dark or light theme and stores the flag for later
     * bindData calls.
     */
    public void setTextColors(boolean isDark) {
        MethodTracer.i(37519);
        this.isDark = isDark;
        nameTv.setTextColor(ResUtils.getColor(isDark ? R.color.color_ffffff : R.color.color_333333));
        valueTv.setTextColor(ResUtils.getColor(isDark ? R.color.color_80ffffff : R.color.color_999999));
        coinIcon.setTextColor(ResUtils.getColor(isDark ? R.color.color_80ffffff : R.color.color_999999));
        MethodTracer.o(37519);
    }

    /**
     * Destroys the spring of the last selection, so it no longer scales the icon.
     */
    private void stopSelectSpring() {
        if (selectSpring != null) {
            selectSpring.destroy();
            selectSpring = null;
        }
    }

    /**
     * 设置选中样式
     */
    public void setSelectEffect(final LiveGiftProduct product) {
        MethodTracer.i(37525);
        selectBackground.setSelected(product.isSelected);
        // Deselecting stops a running spring and snaps the scale back to 1 without animation.
        if (!product.isSelected) {
            // Deselecting destroys any running spring first, otherwise its next update would scale
            // the image up again after the reset to 1.
            stopSelectSpring();
            giftImg.setScaleX(1f);
            giftImg.setScaleY(1f);
        } else {
            // 发出选中事件
            EventBus.getDefault().post(new ProductSelectedEvent<>(product));

            // 图标动画
            stopSelectSpring();
            // The previous spring was destroyed just above so two springs never drive the scale at
            // once; this one, with tension 80 and friction 7, moves toward 1.3.
            selectSpring = LiveGiftConfigUtils
                    .createSpring()
                    .addListener(new SimpleSpringListener() {
                        @Override
                        public void onSpringUpdate(Spring spring) {
                            MethodTracer.i(103859);
                            super.onSpringUpdate(spring);
                            // The spring's current value is used for both axes, so the image grows
                            // evenly.
                            float value = (float) spring.getCurrentValue();
                            giftImg.setScaleX(value);
                            giftImg.setScaleY(value);
                            MethodTracer.o(103859);
                        }
                    })
                    .setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(80, 7))
                    .setEndValue(1.3f);
        }
        // Runs on both branches, so deselecting also hides the box progress row.
        updateBoxProgress(product);
        MethodTracer.o(37525);
    }

    /**
     * 设置选中样式
     */
    public void setBoxSelectEffect(LiveGiftProduct product) {
        // Same selection drawing as setSelectEffect, but no selection event is posted and the box
        // progress row is left unchanged.
        MethodTracer.i(37526);
        selectBackground.setSelected(product.isSelected);
        if (!product.isSelected) {
            stopSelectSpring();
            giftImg.setScaleX(1f);
            giftImg.setScaleY(1f);
        } else {
            // 图标动画
            stopSelectSpring();
            selectSpring = LiveGiftConfigUtils
                    .createSpring()
                    .addListener(new SimpleSpringListener() {
                        @Override
                        public void onSpringUpdate(Spring spring) {
                            MethodTracer.i(102117);
                            super.onSpringUpdate(spring);
                            float value = (float) spring.getCurrentValue();
                            giftImg.setScaleX(value);
                            giftImg.setScaleY(value);
                            MethodTracer.o(102117);
                        }
                    })
                    .setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(80, 7))
                    .setEndValue(1.3f);
        }
        MethodTracer.o(37526);
    }

    /**
     * 更新宝箱进度
     */
    public void updateBoxProgress(final LiveGiftProduct product) {
        MethodTracer.i(37524);
        // The progress row is shown only for a selected product that has box info.
        if (product.boxGiftWindowInfo == null || !product.isSelected) {
            boxProgressLayout.setVisibility(GONE);
        } else {
            // 宝箱进度条
            boxProgressLayout.setVisibility(VISIBLE);
            // Max is the box's lucky target and progress its current lucky count; e.g. 30 of 100
            // fills 30% of the bar and shows "30/100".
            boxProgress.setMax(product.boxGiftWindowInfo.getLucky());
            boxProgress.setProgress(product.boxGiftWindowInfo.getCurrentLucky());
            boxProgressText.setText(String.format("%s/%s", product.boxGiftWindowInfo.getCurrentLucky(), product.boxGiftWindowInfo.getLucky()));
        }
        MethodTracer.o(37524);
    }
}
