/*
 * Builds a fixed header bar for a rank screen inside an androidx Toolbar: a FrameLayout holds a
 * back icon on the left, the infoButton icon on the right and a left-aligned title between them,
 * all created in code. The constructor converts the dp sizes first because initViews sizes every
 * child from them. onMeasure and onLayout then pin that container to the toolbar's full width at
 * barHeight tall. dispatchTouchEvent uses the width recorded in onLayout to decide which touches
 * reach the icons.
 */
package com.dorvinia.cylavik.views.LZViews;

import android.content.Context;
import androidx.appcompat.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

public class LizhiRankToobar extends Toolbar {
    private int smallMargin;
    private int barHeight;
    private IconFontTextView backButton;
    private IconFontTextView infoButton;
    private TextView titleView;
    private FrameLayout headerLayout;

    private int layoutRight;
    private int layoutTop;

    public LizhiRankToobar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both sizes must be set before initViews, which reads them for child sizes and margins;
        // calling initViews earlier would size everything at zero.
        smallMargin = com.dorvinia.cylavik.common.base.utils.DensityUtils.dpToPx(getContext(), 12.0f);
        barHeight = com.dorvinia.cylavik.common.base.utils.DensityUtils.dpToPx(getContext(), 56.0f);
        initViews();
    }

    public LizhiRankToobar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        headerLayout = new FrameLayout(getContext());

        backButton = new IconFontTextView(getContext());
        backButton.setGravity(Gravity.CENTER);
        backButton.setText(R.string.ic_back_android);
        backButton.setTextColor(getContext().getResources().getColor(R.color.color_66625b));
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.general_icon_font_size_20));
        backButton.setBackgroundResource(R.drawable.header_btn_bg_selector);
        FrameLayout.LayoutParams backParam = new FrameLayout.LayoutParams(barHeight, barHeight);
        backParam.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        headerLayout.addView(backButton, backParam);

        infoButton = new IconFontTextView(getContext());
        infoButton.setGravity(Gravity.CENTER);
        infoButton.setText(R.string.ic_info);
        infoButton.setTextColor(getContext().getResources().getColor(R.color.color_66625b));
        infoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.general_icon_font_size_20));
        infoButton.setBackgroundResource(R.drawable.header_btn_bg_selector);
        FrameLayout.LayoutParams infoParam = new FrameLayout.LayoutParams(barHeight, barHeight);
        infoParam.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        headerLayout.addView(infoButton, infoParam);

        titleView = new TextView(getContext());
        titleView.setTextColor(getResources().getColor(R.color.color_66625b));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.general_font_size_16));
        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        titleView.setText(R.string.litchi_rank_activity_title);
        // Leaves room for an icon square plus a margin on each side; for example, a 1080 px screen
        // with barHeight 168 and smallMargin 36 gives 1080 − 2 × 204 = 672 px. It uses the screen
        // width, not this view's width.
        int titleWidth = DensityUtils.getScreenWidth(getContext()) - (barHeight + smallMargin) * 2;
        FrameLayout.LayoutParams tittleParams = new FrameLayout.LayoutParams(titleWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        tittleParams.gravity = Gravity.CENTER_VERTICAL;
        // Starts the title just right of the back icon, whose square is barHeight wide.
        tittleParams.leftMargin = barHeight;
        headerLayout.addView(titleView, tittleParams);

        this.addView(headerLayout);
        headerLayout.setBackgroundColor(getContext().getResources().getColor(R.color.color_ffffff));
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A spec of 0 is UNSPECIFIED with size 0, so the container measures its children at their
        // own requested sizes; its real bounds are set in onLayout.
        headerLayout.measure(0, 0);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutRight = r - l;
        layoutTop = 0;
        headerLayout.layout(0, 0, r - l, barHeight);
    }


    /**
     * This overloads rather than overrides Toolbar.setTitle(CharSequence), so only an argument
     * typed as String lands here. Null or empty text restores the default title resource.
     */
    public void setTitle(String titleText) {
        if (!StringUtils.isNullOrEmpty(titleText)) {
            titleView.setText(titleText);
        } else {
            titleView.setText(R.string.litchi_rank_activity_title);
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
                    // Returning false on a down below the bar means Android does not deliver the
                    // rest of that gesture to this view.
                    return false;
                }
                // Downs strictly between the two icon squares are consumed here without reaching
                // the title; with width 1080 and barHeight 168 that is x in (168, 912). Other
                // downs fall through into default, since there is no break, and go to the
                // children.
                if (eventX > barHeight && eventX < layoutRight - barHeight) {
                    return true;
                }
            default:
                handleEvent = super.dispatchTouchEvent(event);
        }
        return handleEvent;
    }
}
