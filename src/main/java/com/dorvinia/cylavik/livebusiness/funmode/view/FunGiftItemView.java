/*
 * Renders one gift cell: the gift's cover, name, price, a signed charm badge, a coin-or-luck glyph
 * and a selected state. The list calls setData, which casts its argument to the gift model and
 * runs bindGift. bindGift keeps the previous gift so it can tell a deselected cell, which shrinks
 * back, from a first bind, which does not animate. Binding a selected gift also posts a
 * GiftSelectedEvent on the default EventBus and springs the cover up. The heat icon beside the
 * charm text is loaded separately on each window attach, from whichever gift is bound at that
 * moment.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.c;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.ImageLoaderHelper.ImageLoader;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.utils.ErrorCodeChecker;
import com.dorvinia.cylavik.livebusiness.gift.events.GiftSelectedEvent;

import org.greenrobot.eventbus.EventBus;

public class FunGiftItemView extends ConstraintLayout implements ICustomLayout, IItemView {


    /**
     * Charm icon size in pixels. The same pair sizes the icon request and the bounds set on the
     * delivered drawable, so the two stay in step.
     */
    private static final int charmIconWidth = DensityUtils.dpToPx(8f);
    private static final int charmIconHeight = DensityUtils.dpToPx(7f);
    /**
     * Used only as this view's bottom padding in init, where left, top and right padding are
     * forced to zero.
     */
    private static final int bottomPadding = DensityUtils.dpToPx(8f);


    /**
     * Gift currently shown, null until the first bindGift. onAttachedToWindow reads it to pick the
     * icon, and bindGift reads it as the previous gift.
     */
    private LiveGiftProduct gift;


    @BindView(R.id.gift_image)
    ImageView mGiftImage;

    @BindView(R.id.gift_name)
    TextView mGiftName;

    @BindView(R.id.gift_price)
    TextView mGiftPrice;

    @BindView(R.id.gift_charm)
    TextView mGiftCharm;

    @BindView(R.id.gift_select_background)
    View mSelectView;

    @BindView(R.id.coin_icon)
    IconFontTextView coinIcon;


    public FunGiftItemView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public FunGiftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public FunGiftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates the layout into this view itself, so the bound child ids exist before
        // ButterKnife.bind looks them up. Swapping these two calls would make the required lookups
        // fail.
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this);
        setPadding(0, 0, 0, bottomPadding);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_fun_gift;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        //礼物 魔力值图标
        int charmIcon = R.drawable.heat_red;
        // A negative charm value picks the blue icon. Zero, a positive value or no gift yet keep
        // the red default. The choice is only made again on the next attach, not on rebinding.
        if (gift != null && gift.value < 0) {
            charmIcon = R.drawable.heat_blue;
        }

        Glide.b(getContext())
                .d()
                .a(Integer.valueOf(charmIcon))
                .d(charmIconWidth, charmIconHeight)
                .l()
                .a(new c<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Wraps the delivered bitmap and gives it explicit bounds, which
                        // setCompoundDrawables needs in order to draw it. The icon is then placed
                        // at the end (right) side of the charm text.
                        Drawable drawableCharm = new BitmapDrawable(getResources(), resource);
                        drawableCharm.setBounds(0, 0, charmIconWidth, charmIconHeight);
                        mGiftCharm.setCompoundDrawables(null, null, drawableCharm, null);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }


    @Override
    public void setData(int position, Object data) {
        // Assumes data is a LiveGiftProduct; any other type throws ClassCastException here.
        bindGift(position, (LiveGiftProduct) data);
    }


    public void bindGift(int position, LiveGiftProduct product) {
        // Kept only to know whether this view showed a gift before, which decides whether the
        // shrink animation below runs.
        LiveGiftProduct oldGiftProduct = gift;
        gift = product;

        // product must be non-null, since its fields are read straight away.
        ImageLoader.getInstance()
                .load(product.cover)
                .centerCrop()
                .asBitmap()
                .placeholder(R.drawable.img_gift_default)
                .into(mGiftImage);

        mGiftName.setText(product.name);
        mGiftPrice.setText(String.valueOf(product.price));

        // Zero hides the badge. For value 3 the badge uses color_ffef52, background level 1 and
        // text "+3". For value -5 it uses color_ff6d89, level 2 and text "-5", a minus sign
        // followed by Math.abs. Inside this branch value is never 0, so the >= test acts like >.
        if (product.value != 0) {
            mGiftCharm.setVisibility(View.VISIBLE);
            mGiftCharm.setTextColor(ContextCompat.getColor(getContext(), product.value > 0 ?
                    R.color.color_ffef52 : R.color.color_ff6d89));
            mGiftCharm.getBackground().setLevel(product.value > 0 ? 1 : 2);
            mGiftCharm.setText((product.value >= 0 ? "+" : "-") + Math.abs(product.value));
        } else {
            mGiftCharm.setVisibility(View.GONE);
        }

        // A selected gift posts its event every time it is bound, not only when the selection
        // changes. The spring then drives the cover's x and y scale toward 1.2, with tension 80
        // and friction 7 passed through fromOrigamiTensionAndFriction.
        if (product.isSelected) {
            EventBus.getDefault().post(new GiftSelectedEvent(gift));
            ErrorCodeChecker.createSpring().addListener(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    super.onSpringUpdate(spring);
                    float s = (float) spring.getCurrentValue();
                    mGiftImage.setScaleX(s);
                    mGiftImage.setScaleY(s);
                }
            }).setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(80, 7)).setEndValue(1.2f);

        } else if (oldGiftProduct != null) {
            ViewCompat.animate(mGiftImage)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(200)
                    .start();

        }
        mSelectView.setSelected(product.isSelected);
        // Lucky-gift products show the luck glyph in place of the gold coin glyph.
        if (product.isLuckyGiftProduct) {
            coinIcon.setText(getResources().getString(R.string.ic_luck));
        } else {
            coinIcon.setText(getResources().getString(R.string.ic_gold));
        }
    }

}
