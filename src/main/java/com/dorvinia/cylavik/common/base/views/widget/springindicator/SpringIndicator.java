package com.dorvinia.cylavik.common.base.views.widget.springindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * The page indicator of a ViewPager (written from its callers: the gift panels' page dots). One dot a
 * page of the pager's adapter, the shown page's dot white, the others grey. Its page listener is
 * handed out so that a panel whose pager spans several groups can pass it the position within the
 * shown group. {@link LZSpringIndicatorV2} draws the same dots for a ViewPager2.
 */
public class SpringIndicator extends View {

    private final float radius = ViewUtils.dpToPx(ApplicationContext.getAppContext(), 3f);
    private final float gap = ViewUtils.dpToPx(ApplicationContext.getAppContext(), 6f);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int current;
    private ViewPager viewPager;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentPage(position);
        }
    };

    public SpringIndicator(Context context) {
        this(context, null);
    }

    public SpringIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = pager.getAdapter();
        current = pager.getCurrentItem();
        setPageCount(adapter == null ? 0 : adapter.getCount());
    }

    public ViewPager.SimpleOnPageChangeListener getOnPageChangeListener() {
        return pageListener;
    }

    /** The number of dots; the view is measured again. */
    public void setPageCount(int count) {
        pageCount = count;
        requestLayout();
        invalidate();
    }

    /** The page whose dot is white. */
    protected void setCurrentPage(int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = pageCount > 0 ? pageCount * radius * 2 + (pageCount - 1) * gap : 0f;
        setMeasuredDimension(
                resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (radius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(getPaddingLeft() + radius + i * (radius * 2 + gap), cy, radius, paint);
        }
    }
}
