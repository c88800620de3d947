/*
 * Lays out item views built by a pluggable IContainerModel as a two-column grid inside a titled
 * card, then tracks which items have been seen. setShowCount, setMargin, setCobubInfo2 and
 * setContainerModel all feed setData, so they must run before it: setMargin fixes the column width
 * handed to the model, and showCount caps how many items appear. After each setData, the two items
 * in a row are kept the same height. Once layout has been quiet for 200 ms, the view renders live
 * items that are on screen and reports each item's exposure once per data id. Refresh and
 * show-more clicks go to the model and to EventReporter.
 */
package com.dorvinia.cylavik.views.ad;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentezo.zalnera.R;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.List;

public class LbsContainerView extends FrameLayout {
    @BindView(com.dorvinia.cylavik.R.id.txt_title_name)
    TextView mTitleTv;
    @BindView(com.dorvinia.cylavik.R.id.icon_refresh_rank)
    IconFontTextView mRefreshIcon;
    @BindView(com.dorvinia.cylavik.R.id.txt_show_more)
    TextView mShowMoreTv;
    @BindView(com.dorvinia.cylavik.R.id.txt_update_time)
    TextView mUpdateTv;
    @BindView(com.dorvinia.cylavik.R.id.txt_show_line)
    View mSeperateLine;
    @BindView(R.id.content_container)
    RelativeLayout mContainerLayout;

    /**
     * Last non-empty list passed to setData; getItemDataId indexes into it, so it must hold an
     * entry for every child index.
     */
    private List dataList;
    /**
     * Pixel gaps converted from 12 dp and 24 dp in initView; the horizontal one separates the
     * columns, the vertical one separates rows and also pads the bottom of the card.
     */
    private int horizontalGap;
    private int verticalGap;
    /**
     * Pixel width of one column, handed to the model for each new item; it stays 0 until setMargin
     * runs.
     */
    private int itemWidth;
    /**
     * Upper bound on how many items setData shows; it is 0 until setShowCount is called, and then
     * no item is shown.
     */
    private int showCount;
    /**
     * Reused by isExposedVertical so each check does not allocate a new Rect.
     */
    private Rect visibleRect;
    private IContainerModel containerModel;
    private RotateAnimation refreshAnimation;
    /**
     * Sent with click events and handed to every item view; set through setCobubInfo2.
     */
    private String title;
    private String pageName;

    public LbsContainerView(@NonNull Context context) {
        this(context, null);
    }

    public LbsContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LbsContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        visibleRect = new Rect();
        // reportedItems is declared further down but must exist before the first visibility check
        // can run.
        reportedItems = new SparseBooleanArray();

        initView();
    }

    private void initView() {
        Logger.log("%s init", toString());
        // Inflation adds the layout under this view, and ButterKnife then fills the @BindView
        // fields; every setter below depends on both having happened.
        inflate(getContext(), com.dorvinia.cylavik.R.layout.view_lbs_container, this);
        ButterKnife.bind(this);
        horizontalGap = DensityUtils.dpToPx(getContext(), 12.0f);
        verticalGap = DensityUtils.dpToPx(getContext(), 24.0f);
    }

    /**
     * Margins in dp, converted to pixels in onAttachedToWindow; the defaults reach the layout
     * margins but not itemWidth, which only setMargin computes.
     */
    protected int marginLeft = 16;
    protected int marginTop;
    protected int marginBottom = 24;
    protected int marginRight = 16;

    /**
     * Arguments come in top, right, bottom, left order, in dp, and must arrive before setData
     * because the item width is derived here.
     */
    public void setMargin(int top, int right, int bottom, int left) {
        Logger.log("%s setMargin", this);
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        marginLeft = left;
        // Two columns share the screen width minus both side margins and one gap; for example a
        // 1080 px screen at density 3 with 16 dp sides gives (1080 - 96 - 36) / 2 = 474 px.
        itemWidth =
                (int) ((DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), left + right) - horizontalGap * 1) / 2f);
    }

    @Override
    protected void onAttachedToWindow() {
        Logger.log("%s onAttachedToWindow", this);
        super.onAttachedToWindow();
        ((MarginLayoutParams) getLayoutParams()).setMargins(DensityUtils.dpToPx(getContext(), marginLeft),
                DensityUtils.dpToPx(getContext(), marginTop), DensityUtils.dpToPx(getContext(), marginRight),
                DensityUtils.dpToPx(getContext(), marginBottom));
        setPadding(0, 0, 0, verticalGap);
    }

    /**
     * Data ids, truncated to int, whose exposure has been reported; entries are never cleared, so
     * each id is reported at most once while this view lives.
     */
    private SparseBooleanArray reportedItems;

    /**
     * Rebuilds the grid from scratch for the first showCount items, wires height pairing for each
     * row, and schedules an exposure check after layout settles.
     */
    public void setData(List data) {
        Logger.log("%s renderView", this);
        stopRefreshAnim();
        // Null or empty data keeps the current children and dataList, but the exposure check below
        // is still scheduled.
        if (data != null && !data.isEmpty()) {
            dataList = data;
            int i = 0;
            if (mContainerLayout.getChildCount() > 0) {
                mContainerLayout.removeAllViews();
            }
            // For example, a showCount of 4 with 7 items yields 4 views in two rows.
            final int dataSize = Math.min(showCount, data.size());
            for (i = 0; i < dataSize; i++) {
                if (mContainerLayout.getChildAt(i) == null) {
                    // A model must be set, because without one createItemView returns null and
                    // addItem reads the view's parent.
                    final View itemView = createItemView(i, data.get(i));
                    addItem(itemView, i);
                    if (itemView instanceof ILbsContainerItemView) {
                        ((ILbsContainerItemView) itemView).setCobubInfo(title, pageName);
                    }
                } else if (mContainerLayout.getChildAt(i) instanceof ILbsContainerItemView) {
                    ILbsContainerItemView child = (ILbsContainerItemView) mContainerLayout.getChildAt(i);
                    child.setData(i, data.get(i));
                    child.setCobubInfo(title, pageName);
                }
                final View childView = mContainerLayout.getChildAt(i);
                // Heights are still 0 before layout, so each right-hand item at an odd index is
                // paired with its left neighbour only after the posted pass runs.
                if (i % 2 == 1) {
                    final int oddIndex = i;
                    mContainerLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            final View childAt = mContainerLayout.getChildAt(oddIndex - 1);
                            equalizeHeights(childView, childAt);
                        }
                    });
                }
                // Every child shares one listener, so later vertical size changes on either item
                // of a row re-run the pairing.
                mContainerLayout.getChildAt(i).addOnLayoutChangeListener(layoutChangeListener);
            }
            hideViews(i);
        }
        // Check item exposure once layout has settled for 200 ms, then stop listening
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private Runnable delayedRunnable = new Runnable() {
                @Override
                public void run() {
                    checkViewsVisibility();
                    // removeOnGlobalLayoutListener exists from API 16; earlier releases only have
                    // the older spelling.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                    } else {
                        getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
                    }
                }
            };
            // Inside the runnable, this names the runnable, so the listener stores itself here in
            // order to remove itself; every setData call registers a fresh listener.
            private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = this;

            @Override
            public void onGlobalLayout() {
                // Each layout pass cancels and re-posts the check, so it runs only after 200 ms
                // pass with no layout.
                removeCallbacks(delayedRunnable);
                postDelayed(delayedRunnable, 200);
            }
        });
    }

    /**
     * Reacts only to changes of top or bottom; an even index pairs with the next child, an odd one
     * with the previous, and a missing partner, as for the last item of an odd count, is ignored
     * by equalizeHeights.
     */
    OnLayoutChangeListener layoutChangeListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                   int oldRight, int oldBottom) {
            Logger.log("%s onLayoutChange %s", this, v);
            if (oldTop != top || oldBottom != bottom) {
                final int i = mContainerLayout.indexOfChild(v);
                if (i >= 0) {
                    View compareView = null;
                    if (i % 2 == 0) {
                        if (mContainerLayout.getChildCount() >= i + 1) {
                            compareView = mContainerLayout.getChildAt(i + 1);
                        }
                    } else {
                        compareView = mContainerLayout.getChildAt(i - 1);
                    }
                    equalizeHeights(v, compareView);
                }
            }
        }
    };

    public View createItemView(int index, Object data) {
        return containerModel != null ? containerModel.getItemView(getContext(), mContainerLayout, index, data,
                itemWidth) : null;
    }

    /**
     * The refresh icon and update time are shown or hidden together, and the separator appears
     * only when both they and the show-more text are visible.
     */
    public void setTitleInfo(String titleName, boolean showRefresh, String showMoreStr) {
        Logger.log("setTitle %s, %b, %s", titleName, showRefresh, showMoreStr);
        final boolean hasShowMore = !StringUtils.isNullOrEmpty(showMoreStr);
        mTitleTv.setText(titleName);
        mRefreshIcon.setVisibility(showRefresh ? View.VISIBLE : View.GONE);
        mUpdateTv.setVisibility(showRefresh ? View.VISIBLE : View.GONE);
        mShowMoreTv.setVisibility(hasShowMore ? View.VISIBLE : View.GONE);
        mSeperateLine.setVisibility(showRefresh && hasShowMore ? View.VISIBLE : View.GONE);
        if (hasShowMore) {
            mShowMoreTv.setText(showMoreStr);
        }
    }

    public void setContainerModel(IContainerModel containerModel) {
        Logger.log("setContainerModel %s", containerModel);
        this.containerModel = containerModel;
    }

    /**
     * Raises the shorter view to the taller one's height, acting only when both are positive,
     * meaning both have been measured; for example 300 and 260 set the second to 300, and this
     * method never lowers a height.
     */
    private void equalizeHeights(final View view, final View childAt) {
        if (view == null || childAt == null) {
            return;
        }
        final int height = view.getHeight();
        final int height1 = childAt.getHeight();
        if (height * height1 > 0) {
            if (height > height1) {
                childAt.getLayoutParams().height = height;
                // Reassigning the params is what makes the view request a new layout with the
                // changed height.
                childAt.setLayoutParams(childAt.getLayoutParams());
            } else if (height1 > height) {
                view.getLayoutParams().height = height1;
                view.setLayoutParams(view.getLayoutParams());
            }
        }
    }

    /**
     * Places a view in the two-column grid with RelativeLayout rules: an odd index goes right of
     * its left neighbour, and any index from 2 up goes below the item two places before it.
     */
    private void addItem(View view, int index) {
        Logger.log("addItem %s, index %d", view, index);
        if (view.getParent() == null) {
            mContainerLayout.addView(view);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // The id is set before the rules because later items refer to this view by id.
        view.setId(generateViewId(index));
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (index % 2 != 0) {
            // For example, index 3 sits right of index 2 here and below index 1 in the next rule.
            layoutParams.addRule(RelativeLayout.RIGHT_OF, mContainerLayout.getChildAt(index - 1).getId());
            layoutParams.leftMargin = horizontalGap;
        }
        if (index >= 2) {
            layoutParams.addRule(RelativeLayout.BELOW, mContainerLayout.getChildAt(index - 2).getId());
            layoutParams.topMargin = verticalGap;
        }
    }

    private void hideViews(int from) {
        Logger.log("%s hideViews %d", this, from);
        if (from < mContainerLayout.getChildCount()) {
            mContainerLayout.removeViews(from, mContainerLayout.getChildCount() - from - 1);
        }
    }

    /**
     * The mask keeps bits 16 to 27 of the data id and clears the low 16 bits, so adding i + 1
     * keeps siblings distinct; data id 0x12345678 at index 0 gives 0x02340001, and with no model
     * the id is just i + 1.
     */
    private int generateViewId(int i) {
        return (int) (getItemDataId(i) & 0xFFF0000L) + (i + 1);
    }

    /**
     * With no model the index itself serves as the id; otherwise dataList must hold index i.
     */
    private long getItemDataId(int i) {
        return containerModel != null ? containerModel.getDataId(i, dataList.get(i)) : i;
    }

    /**
     * Bound to both the refresh icon and the update-time text.
     */
    @OnClick({com.dorvinia.cylavik.R.id.icon_refresh_rank, com.dorvinia.cylavik.R.id.txt_update_time})
    void onRefreshClick() {
        startRefreshAnim();
        if (containerModel != null) {
            containerModel.onReloadClick();
        }
        EventReporter.postModuleAction(getContext(), "EVENT_LBS_REFRESH_CLICK", title, pageName);
    }

    @OnClick(com.dorvinia.cylavik.R.id.txt_show_more)
    void onMoreClick() {
        if (containerModel != null) {
            containerModel.onMoreClick();
        }
        EventReporter.postModuleEvent(getContext(), "EVENT_LBS_VIEW_MORE_CLICK", title, pageName);
    }

    /**
     * The null check means repeated clicks during a spin do not stack animations or delayed stops.
     */
    private void startRefreshAnim() {
        Logger.log("startRefreshAnim");
        if (refreshAnimation == null && mRefreshIcon != null) {
            // Half turns about the icon's centre, each taking 100 ms, repeated until the animation
            // is stopped.
            refreshAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            refreshAnimation.setDuration(100);
            refreshAnimation.setInterpolator(new LinearInterpolator());
            refreshAnimation.setRepeatMode(Animation.RESTART);
            refreshAnimation.setRepeatCount(Animation.INFINITE);
            refreshAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the field lets the next refresh click build a new animation.
                    refreshAnimation = null;
                    mRefreshIcon.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mRefreshIcon.startAnimation(refreshAnimation);
            // Stops the spin after 2 s even when setData never arrives.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopRefreshAnim();
                }
            }, 2000);
        }
    }

    /**
     * Supplies the grid's item views at the given column width, a data id per item for view ids
     * and exposure tracking, and the handlers for the reload and show-more clicks.
     */
    public interface IContainerModel<T> {

        View getItemView(Context context, ViewGroup rootView, int index, T item, int itemWidth);

        long getDataId(int index, T item);

        void onReloadClick();

        void onMoreClick();
    }

    /**
     * Implemented by grid items; reportData returns true once it has sent the exposure event,
     * which lets the container mark that id as reported.
     */
    public interface ILbsContainerItemView<T> {
        void setData(int index, T item);

        void setCobubInfo(String cobubTitle, String cobubPageName);

        boolean reportData();

        long getDataId();
    }

    /**
     * Walks every child: live items at least 20% visible vertically are rendered, and any item not
     * yet reported for its data id is asked to report.
     */
    public void checkViewsVisibility() {
        Logger.log("checkViewsVisibility");
        final int childCount = mContainerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mContainerLayout.getChildAt(i);
            if (child instanceof LbsLiveListItem && child.getVisibility() == View.VISIBLE
                    && isExposedVertical(child, 0.2f)) {
                ((LbsLiveListItem) child).renderSyncView();
            }
            // Truncated to int to key the SparseBooleanArray, so ids differing only in their high
            // bits share one entry.
            final int dataId = (int) getItemDataId(i);
            if (child instanceof ILbsContainerItemView && reportedItems.get(dataId) == false) {
                // The id is marked only on success, so an item that was not visible is asked again
                // at the next check.
                if (((ILbsContainerItemView) child).reportData()) {
                    reportedItems.put(dataId, true);
                }
            }
        }
    }

    /**
     * True when the view is on screen and its visible height divided by its full height reaches
     * aspect, with zero or less accepting any visibility; for example 100 of 400 px gives 0.25,
     * which passes 0.2.
     */
    public boolean isExposedVertical(View view, float aspect) {
        Logger.log("isExposedVertical %s, aspect %f", view, aspect);
        visibleRect.setEmpty();
        boolean b = view.getGlobalVisibleRect(visibleRect);
        return b && (aspect <= 0 || ((visibleRect.bottom - visibleRect.top) * 1.0f) / view.getHeight() >= aspect);
    }

    /**
     * Cancelling a running animation fires its end listener, which clears refreshAnimation; the
     * icon's animation is cleared regardless, so mRefreshIcon must already be bound.
     */
    private void stopRefreshAnim() {
        if (refreshAnimation != null) {
            refreshAnimation.cancel();
        }
        mRefreshIcon.clearAnimation();
    }

    public void setShowCount(int count) {
        showCount = count;
    }

    /**
     * Must come before setData, because items receive these values only when they are created.
     */
    public void setCobubInfo2(String title, String pageName) {
        this.title = title;
        this.pageName = pageName;
    }

    public String getTitle() {
        return title;
    }

    public String getPageName() {
        return pageName;
    }
}
