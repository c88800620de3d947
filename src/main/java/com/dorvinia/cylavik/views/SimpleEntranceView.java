/*
 * Builds an entry row with an optional animated icon, title, subtitle, icon-font glyph on the
 * right, top and bottom dividers, and a price with its icon. Construction inflates the layout from
 * getLayoutRes, binds the child fields through ButterKnife and, when attributes are given, applies
 * the styled ones. Afterwards callers adjust the row through setters that write straight to the
 * bound children.
 */
package com.dorvinia.cylavik.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.R;
import com.zalnera.base.resx.PPResxManager;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * 简单条目
 */
public class SimpleEntranceView extends FrameLayout {
    @BindView(R.id.left_icon_playing_tag)
    SVGAImageView mLeftPlayingIconView;
    @BindView(R.id.title_view)
    TextView mTitleView;
    @BindView(R.id.right_icon_view)
    IconFontTextView mRightIconView;
    @BindView(R.id.bottom_divider_view)
    View mBottomDividerView;
    @BindView(R.id.subtitle_view)
    TextView mSubtitleView;
    @BindView(R.id.top_divider_view)
    View mTopDividerView;
    @BindView(R.id.live_price)
    TextView mPriceView;
    @BindView(R.id.live_price_icon)
    TextView mPriceIcon;

    public SimpleEntranceView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public SimpleEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SimpleEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SimpleEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflation must precede ButterKnife.bind, since binding looks up the children by id and
        // fails on any that is missing.
        inflate(context, getLayoutRes(), this);
        ButterKnife.bind(this);
        // Without attributes, as in code-only construction, none of these defaults are applied and
        // the layout's own styling stays.
        if (attrs != null) {
            // Attributes are read by position in the SimpleEntranceView styleable array, so these
            // indexes must follow the declared attribute order.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleEntranceView);
            int color = a.getColor(4, getResources().getColor(R.color.color_000000));
            // The shared color is applied first, but the right icon and title colors below are
            // always applied as well, with their own defaults, so they replace it for both views.
            setColor(color);

            String rightIconText = a.getString(1);
            // Title, subtitle and icon text are set only when given, leaving the layout's own text
            // otherwise.
            if (rightIconText != null) {
                setRightIcon(rightIconText);
            }
            int rightIconColor = a.getColor(6, context
                    .getResources().getColor(R.color.color_000000_30));
            setRightIconColor(rightIconColor);

            String title = a.getString(2);
            if (title != null) {
                setTitle(title);
            }
            int titleColor = a.getColor(7, context
                    .getResources().getColor(R.color.color_000000));
            setTitleColor(titleColor);

            String subTitle = a.getString(3);
            if (subTitle != null) {
                setSubtitle(subTitle);
            }
            int subtitleColor = a.getColor(8, context
                    .getResources().getColor(R.color.color_000000_30));
            setSubtitleColor(subtitleColor);

            // The integer is passed straight to setVisibility, so the attribute must carry View's
            // VISIBLE, INVISIBLE or GONE values; an absent attribute leaves the divider visible.
            int bottomVisibility = a.getInt(9, VISIBLE);
            setBottomDividerVisibility(bottomVisibility);

            int topVisibility = a.getInt(10, VISIBLE);
            setTopDividerVisibility(topVisibility);
            // The TypedArray must not be read after recycle.
            a.recycle();
        }
    }

    /**
     * Subclasses may return another layout, but it must still contain every id bound to these
     * fields or binding fails. Because this runs during construction, an override cannot rely on
     * its subclass's own fields.
     */
    @LayoutRes
    protected int getLayoutRes() {
        return R.layout.view_simple_entrance;
    }

    /**
     * Despite the parameter name, the value goes straight to setTextColor, so it must be a
     * resolved color int, not a resource id.
     */
    public void setColor(int colorRes) {
        setTitleColor(colorRes);
        setRightIconColor(colorRes);
    }

    public void showPlayingIcon(String svgaResName) {
        mLeftPlayingIconView.setVisibility(VISIBLE);
        PPResxManager.INSTANCE.playSvga(mLeftPlayingIconView, svgaResName, true);
    }

    public void hidePlayingIcon() {
        mLeftPlayingIconView.setVisibility(GONE);
        mLeftPlayingIconView.e();
    }

    public void setRightIcon(@StringRes int resId) {
        mRightIconView.setText(resId);
    }

    public void setRightIcon(String res) {
        mRightIconView.setText(res);
    }

    public void setRightIconColor(int color) {
        mRightIconView.setTextColor(color);
    }

    public void setTitle(@StringRes int resId) {
        mTitleView.setText(resId);
    }

    public void setTitleBold(boolean isBold) {
        // Bolding is synthetic, applied to the paint instead of switching typeface.
        mTitleView.getPaint().setFakeBoldText(isBold);
    }

    public void setTitle(String res) {
        mTitleView.setText(res);
    }

    public void setTitleColor(@ColorInt int color) {
        mTitleView.setTextColor(color);
    }

    public void setSubtitle(String res) {
        mSubtitleView.setText(res);
    }

    public void setSubtitleColor(@ColorInt int color) {
        mSubtitleView.setTextColor(color);
    }

    public void setBottomDividerVisibility(int visibility) {
        mBottomDividerView.setVisibility(visibility);
    }

    public void setTopDividerVisibility(int visibility) {
        mTopDividerView.setVisibility(visibility);
    }


    @Deprecated
    public void setPrice(int price) {
        // A positive price shows the number with its icon; zero or a negative price hides both.
        if (price > 0) {
            mPriceIcon.setVisibility(VISIBLE);
            mPriceView.setVisibility(VISIBLE);
            mPriceView.setText(String.valueOf(price));
        } else {
            mPriceIcon.setVisibility(GONE);
            mPriceView.setVisibility(GONE);
        }
    }

    public void setPrice2(String price, boolean showIcon) {
        // The price text is always shown and only the icon depends on showIcon, so this method
        // never hides the price.
        mPriceIcon.setVisibility(showIcon ? VISIBLE : GONE);
        mPriceView.setVisibility(VISIBLE);
        mPriceView.setText(price);
    }
}
