/*
 * A ViewFlipper that, in its constructor, reads its styled attributes, applies the flip interval
 * and loads the in and out animations. Each animation has a listener that switches marquee
 * scrolling on the child text views. When an incoming child finishes animating, its marquee is
 * enabled. When an outgoing child finishes, its marquee is disabled. The notice list and the item
 * click listener are only stored and handed back by their accessors.
 */
package com.dorvinia.cylavik.views.marqueeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义跑马灯控件
 */
public class MarqueeView extends ViewFlipper {

    //上下滚动时间间隔
    private int flipInterval = 3000;

    //滚动动画执行时间
    private boolean hasDuration = false;
    /**
     * Applied to both animations only when hasDuration is true; otherwise each animation keeps the
     * duration from its resource.
     */
    private int animDuration = 500;

    //字体大小
    private int textSize = 14;

    //字体颜色
    private int textColor = Color.WHITE;

    //单行显示
    private boolean singleLine = false;

    //重力
    private int gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

    /**
     * Created empty in initAttrs. setNotices replaces the reference as given, so this can become
     * null.
     */
    private List<String> notices;
    private Context context;
    private OnItemClickListener itemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    /**
     * The constructor always passes 0 for defStyleAttr, so values come only from the XML
     * attributes and the theme.
     */
    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        if (notices == null) {
            notices = new ArrayList<>();
        }

        // The numeric indices below address entries of the generated MarqueeViewStyle array by
        // position, so they must stay in step with that array's order.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        flipInterval = typedArray.getInteger(0, flipInterval);
        // getInteger with a default cannot tell whether the value was set, so hasValue records
        // whether an explicit duration exists.
        hasDuration = typedArray.hasValue(1);
        singleLine = typedArray.getBoolean(4, singleLine);
        animDuration = typedArray.getInteger(1, animDuration);
        if (typedArray.hasValue(2)) {
            // getDimension returns pixels, so the value is converted back to sp through
            // MarqueeUtils.pxToSp before it is stored.
            textSize = (int) typedArray.getDimension(2, textSize);
            textSize = MarqueeUtils.pxToSp(this.context, textSize);
        }
        textColor = typedArray.getColor(3, textColor);
        // 0 is left, 1 is center and 2 is right. Any other value matches no case and leaves
        // gravity at its left, vertically centered default.
        int alignType = typedArray.getInt(5, 0);
        switch (alignType) {
            case 0:
                gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
        }
        // Must come after the last read, because a recycled TypedArray may not be used again.
        typedArray.recycle();

        setFlipInterval(flipInterval);

        //设置动画
        Animation animInTop = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_in);
        if (hasDuration) animInTop.setDuration(animDuration);
        setInAnimation(animInTop);
        animInTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // At this point the flipper has already advanced, so the current view is the one
                // that just slid in. Its marquee is enabled and then its own text is set again.
                View view = getCurrentView();
                if (view instanceof MarqueeControlTextView) {
                    ((MarqueeControlTextView) view).setCanMarquee(true);
                    ((MarqueeControlTextView) view).setText(((MarqueeControlTextView) view).getText());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        Animation animOutTop = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_out);
        if (hasDuration) animOutTop.setDuration(animDuration);
        setOutAnimation(animOutTop);
        animOutTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The child that just left is the one before the displayed child, wrapping to the
                // last child. For example, with 3 children and child 0 displayed, idx is -1 and
                // becomes 2.
                int idx = getDisplayedChild() - 1;
                if (idx >= getChildCount()){
                    idx = 0;
                }else if (idx < 0){
                    idx = getChildCount() - 1;
                }
                View view = getChildAt(idx);
                // The outgoing view stops marqueeing but keeps MARQUEE ellipsizing.
                if (view instanceof MarqueeControlTextView) {
                    ((MarqueeControlTextView) view).setCanMarquee(false);
                    ((MarqueeControlTextView) view).setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 获取当前索引
     */
    public int getPosition() {
        // Assumes every child carries an Integer tag. A missing current view, or a null tag, fails
        // at the dereference or the unboxing.
        return (int) getCurrentView().getTag();
    }

    /**
     * 获取跑马灯的数据
     */
    public List<String> getNotices() {
        // Returns the live list, not a copy.
        return notices;
    }

    /**
     * 设置跑马灯的数据
     */
    public void setNotices(List<String> notices) {
        this.notices = notices;
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * 点击事件的监听者
     */
    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
