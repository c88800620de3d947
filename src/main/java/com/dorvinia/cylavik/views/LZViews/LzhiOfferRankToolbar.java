/*
 * Builds a rank header bar from a FrameLayout: a back icon on the left, a title after it, and on
 * the right redTitleView followed by an arrow icon. The constructors convert dp sizes before
 * initViews so that every child can be sized from them. onMeasure and onLayout pin the container
 * across the full width at barHeight tall. onLayout also stores the width that dispatchTouchEvent
 * uses to split the bar into a consumed middle band and pass-through edges. setTitle swaps the
 * title text, falling back to its default resource.
 */
package com.dorvinia.cylavik.views.LZViews;

import android.content.Context;
import androidx.appcompat.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

/**
 * 打赏荣榜自定义ToolBar
 */
public class LzhiOfferRankToolbar extends Toolbar {
    private FrameLayout containerLayout;
    private IconFontTextView backButton;
    private TextView redTitleView;
    private TextView titleView;
    private IconFontTextView arrowButton;

    private int marginSmall;
    private int marginMedium;
    private int barHeight;

    private int layoutRight;

    public LzhiOfferRankToolbar(Context context) {
        this(context, null);
    }

    public LzhiOfferRankToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LzhiOfferRankToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        marginSmall = com.dorvinia.cylavik.common.base.utils.DensityUtils.dpToPx(getContext(), 12.0f);
        marginMedium = com.dorvinia.cylavik.common.base.utils.DensityUtils.dpToPx(getContext(), 16.0f);
        // These must be set before initViews, which derives every child size and margin from them.
        barHeight = com.dorvinia.cylavik.common.base.utils.DensityUtils.dpToPx(getContext(), 56.0f);
        initViews();
    }

    private void initViews() {
        containerLayout = new FrameLayout(getContext());
        containerLayout.setBackgroundColor(getResources().getColor(R.color.color_ffffff));

        FrameLayout.LayoutParams backParam = new FrameLayout.LayoutParams(barHeight, barHeight);
        backParam.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        backButton = new IconFontTextView(getContext());
        backButton.setGravity(Gravity.CENTER);
        backButton.setText(R.string.ic_back_android);
        backButton.setTextColor(getContext().getResources().getColor(R.color.color_66625b));
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.general_icon_font_size_20));
        backButton.setBackgroundResource(R.drawable.header_btn_bg_selector);
        containerLayout.addView(backButton, backParam);

        FrameLayout.LayoutParams tittleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tittleParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        tittleParams.leftMargin = barHeight;
        // Keeps the title clear of the right-hand label and arrow; with barHeight 168, marginSmall
        // 36 and marginMedium 48, this is 168 + 36 + 96 = 300 px.
        tittleParams.rightMargin = barHeight + marginSmall + marginMedium * 2;
        titleView = new TextView(getContext());
        titleView.setTextColor(getResources().getColor(R.color.color_66625b));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.general_font_size_16));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setText(R.string.fans_ranks_head_title);
        containerLayout.addView(titleView, tittleParams);

        FrameLayout.LayoutParams redParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        redParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        // Puts the label's right edge 3 × marginSmall from the container edge, which is exactly
        // where the arrow's box ends, so the label sits just left of the arrow.
        redParams.rightMargin = marginSmall * 3;
        redTitleView = new TextView(getContext());
        redTitleView.setTextColor(getResources().getColor(R.color.color_fe5353));
        redTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.general_font_size_14));
        redTitleView.setGravity(Gravity.CENTER_VERTICAL);
        redTitleView.setText(R.string.litchi_rank_activity_title);
        containerLayout.addView(redTitleView, redParams);

        // The arrow box is 3 × marginSmall − marginMedium on each side; with 36 and 48 that is 60
        // px. With a right margin of marginMedium, it spans 48 to 108 px from the right edge.
        FrameLayout.LayoutParams arrParams = new FrameLayout.LayoutParams(marginSmall * 3 - marginMedium, marginSmall * 3 - marginMedium);
        arrParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        arrParams.rightMargin = marginMedium;
        arrowButton = new IconFontTextView(getContext());
        arrowButton.setGravity(Gravity.CENTER_VERTICAL);
        arrowButton.setText(R.string.ic_right_arrows);
        arrowButton.setTextColor(getContext().getResources().getColor(R.color.color_fe5353));
        arrowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.general_icon_font_size_20));
        containerLayout.addView(arrowButton, arrParams);

        this.addView(containerLayout);

        // 拦截点击，避免事件穿透到下层
        containerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A spec of 0 is UNSPECIFIED with size 0, so children measure at their own sizes; the
        // container's real bounds come from onLayout.
        containerLayout.measure(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        containerLayout.layout(0, 0, r - l, barHeight);
        layoutRight = r - l;
    }


    /**
     * This overloads Toolbar.setTitle(CharSequence), so only an argument typed as String reaches
     * it. Null or empty text falls back to the fans_ranks_head_title resource.
     */
    public void setTitle(String titleText) {
        if (!StringUtils.isNullOrEmpty(titleText)) {
            titleView.setText(titleText);
        } else {
            titleView.setText(R.string.fans_ranks_head_title);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handleEvent = false;
        float eventX = event.getX();
        float eventY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //只处理三留区域的点击事件
                if (eventY > barHeight) {
                    // A down below the bar returns false, so the rest of that gesture is not
                    // delivered here.
                    return false;
                }
                // The consumed band ends barHeight + 2 × marginSmall before the right edge, so
                // downs over the wider right area that holds the label and arrow fall through to
                // the children. At width 1080, with 168 and 36, the band is x in (168, 840).
                if (eventX > barHeight && eventX < layoutRight - barHeight - marginSmall * 2) {
                    return true;
                }
            default:
                handleEvent = super.dispatchTouchEvent(event);
        }
        return handleEvent;
    }
}
