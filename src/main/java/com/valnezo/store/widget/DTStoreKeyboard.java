/*
 * Custom view group that places an emoji pager panel above a bottom row, laying each child out by
 * hand in onLayout. The bottom row holds a store button with a new-item dot, a GIF button, a
 * keyboard panel and a keyboard icon. The constructor builds and adds every child, then
 * initialises the tab strip that the pager panel shares. The context must be an Activity, because
 * it is cast to one here and in the click and visibility handlers. Visibility changes notify the
 * optional KeyboardCallback and start or stop keyboard visit timing through EventTracker. onDraw
 * keeps redrawing while that callback reports an animation.
 */
package com.valnezo.store.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnezo.core.util.ThreadUtils;
import com.valnezo.sdk.util.DisplayUtil;
import com.valnezo.sdk.widget.resource.DrawableLoader;
import com.valnezo.store.ValnezoStore;
import com.valnezo.store.EventTracker;
import com.valnezo.store.activity.DTStorePackageListActivity;
import com.valnezo.store.internal.callback.KeyboardCallback;
import com.valnezo.store.internal.view.keyboard.BottomBar;
import com.valnezo.store.internal.view.keyboard.EmojiPagerPanel;
import com.valnezo.store.internal.view.keyboard.IconButton;
import com.valnezo.store.internal.view.keyboard.KeyboardPanel;
import com.melink.bqmmsdk.stats.event.EventNames;
import com.melink.sop.api.models.open.forms.BQMMEventParam;

public class DTStoreKeyboard extends ViewGroup {

    final EmojiPagerPanel mainPanel;

    final KeyboardPanel keyboardPanel;

    private final KeyboardTabStrip tabStrip;

    private final IconButton storeButton;

    final BottomBar bottomBar;

    private final IconButton searchButton;

    private final View newEmojiTip;

    private final int iconWidth;

    private final int iconMargin;

    /**
     * Minimum inset of the bottom bar on each side; the bar is centred only when its content fits
     * between the two insets.
     */
    private final int sidePadding;
    /**
     * Gap between the bottom of the bottom bar and the top of the tab row.
     */
    private final int bottomMargin;

    /**
     * Height of the tab row; its top edge is the view height minus this value.
     */
    private final int keyboardHeight;

    /**
     * Height given to the bottom bar, which ends this far below its own top.
     */
    private final int barOffset;

    private final ImageView keyboardIcon;

    private boolean inTransition = false;

    /**
     * Gap between the main panel's bottom and the tab row.
     */
    private final int bottomMargin2;


    /**
     * May be null; every use checks it first.
     */
    KeyboardCallback listener;


    public DTStoreKeyboard(Context context) {
        this(context,null);
    }

    public DTStoreKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Same colour value as the search button's background.
        setBackgroundColor(-723724);

        /**
         * 切换表情种类的项布局
         */
        tabStrip = new KeyboardTabStrip(this, context);
        /**
         * 「索更多」表情的按钮
         */
        storeButton = new IconButton(context);

        // The tip starts hidden and is not clickable, so it does not take the touches meant for
        // the store button it overlaps.
        newEmojiTip = new View(context);
        newEmojiTip.setBackgroundDrawable(DrawableLoader.getDrawable(context, "bqmm_newemojitip.png"));
        newEmojiTip.setClickable(false);
        newEmojiTip.setFocusable(false);
        newEmojiTip.setVisibility(View.GONE);

        storeButton.setImage(true, "bqmm_keyboard_store_bg.png");


        searchButton = new IconButton(context);
        searchButton.setBackgroundColor(-723724);
        searchButton.setImage(true, "bqmm_search_gif.png");
        searchButton.setOnClickListener(v -> openValnezoPopup(context, v));
        keyboardPanel = new KeyboardPanel(context, this);
        bottomBar = new BottomBar(context);
        // Receives the tab strip before tabStrip.init runs below.
        mainPanel = new EmojiPagerPanel((Activity) context, this, tabStrip);
        addView(mainPanel);
        addView(bottomBar);
        addView(keyboardPanel);
        addView(storeButton);
        // Added after the store button, so it draws on top of it.
        addView(newEmojiTip);
        addView(searchButton);
        /**
         * 点击「索更多」表情，进入DTStorePackageListActivity
         */
        storeButton.setOnClickListener(v -> openPackageList(context, v));

        keyboardIcon = new ImageView(context);
        keyboardIcon.setImageDrawable(DrawableLoader.getDrawable(context, "dt_icon_keyboard.png"));
        iconWidth = DisplayUtil.dp2px(context, 46.0F);
        iconMargin = DisplayUtil.dp2px(context, 4.0F);
        addView(keyboardIcon);

        // Called only after all children exist, since the strip was built with this view.
        tabStrip.init();

        sidePadding = DisplayUtil.dp2px(context, 64.0F);
        bottomMargin = DisplayUtil.dp2px(context, 12.0F);
        barOffset = DisplayUtil.dp2px(context, 8.0F);
        keyboardHeight = DisplayUtil.dp2px(context, 34.0F);
        bottomMargin2 = DisplayUtil.dp2px(context, 36.0F);
    }


    /**
     * 点击「索GIF」表情的按钮，打开动图弹窗
     */
    private static void openValnezoPopup(Context context, View v) {
        // Logs the GIF click and a tab click at index 1, then opens the popup on the hosting
        // Activity.
        EventTracker.trackEvent(EventNames.Event.clickGIFButton.toString());
        BQMMEventParam param = new BQMMEventParam();
        param.setIndex(1);
        EventTracker.trackEvent(EventNames.Event.clickTabAt.toString(), param);
        ValnezoStore.showValnezoPopup((Activity) context);
    }

    /**
     * 点击「索更多」表情的按钮，进入DTStorePackageListActivity
     */
    private void openPackageList(Context context, View v) {
        // Opening the store also clears the new-item dot and refreshes the tabs.
        context.startActivity(new Intent(getContext(), DTStorePackageListActivity.class));
        if (newEmojiTip.getVisibility() != View.GONE) {
            newEmojiTip.setVisibility(View.GONE);
        }
        tabStrip.refresh();
    }

    void setNewEmojiTipVisible(boolean isVisible) {
        newEmojiTip.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void showKeyboard() {
        this.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        this.setVisibility(View.GONE);
    }

    public boolean isKeyboardVisible() {
        return this.getVisibility() == View.VISIBLE;
    }

    public boolean isInTransition() {
        return inTransition;
    }

    public void setInTransition(boolean isInTransition) {
        this.inTransition = isInTransition;
    }

    private void selectTab(int index) {
        tabStrip.selectTab(index);
    }

    public void onTabStripClick(final int index) {
        // Posting defers the tab switch to the handler's queue instead of running it inside the
        // caller's click.
        ThreadUtils.mainHandler.post(() -> selectTab(index));
    }

    /**
     * 重新设置底部栏的位置
     */
    void layoutBottomBar() {
        // At 1 px per dp with w 360 and h 300: the required width is 232 and the caption top is
        // 254, so the bar spans y 246..254. A content width of 100 fits and is centred at x
        // 130..230, while a content width of 300 is pinned to x 64..296.
        int w = getWidth();
        int h = getHeight();

        int requiredWidth = w - sidePadding * 2;
        int captionTop = h - keyboardHeight - bottomMargin;
        int width = bottomBar.getContentWidth();

        if (requiredWidth >= width) {
            int l = (int) Math.round((w - width) / 2.0f);
            int r = w - l;
            bottomBar.layout(l, captionTop - barOffset, r, captionTop);
        } else {
            bottomBar.layout(sidePadding, captionTop - barOffset, w - sidePadding, captionTop);
        }
    }

    /**
     * 当键盘显示或隐藏时触发，用来设置访问时长
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (visibility == View.VISIBLE) {
            // Changes on the window's decor view are not passed to the listener, but they are
            // still timed and tracked.
            if (changedView != ((Activity) getContext())
                    .getWindow().getDecorView() && listener != null) {
                listener.onKeyboardShown(changedView);
            }
            // Visible starts the visit timer and anything else ends it, keeping the open and close
            // events paired.
            EventTracker.startTiming(EventNames.Event.visitTimeOnKeyboard
                    .toString());

            EventTracker.trackEvent(EventNames.Event.openKeyboard.toString());
        } else {
            if (changedView != ((Activity) getContext()).getWindow()
                    .getDecorView() && listener != null) {
                listener.onKeyboardHidden(changedView);
            }
            EventTracker.endTiming(EventNames.Event.visitTimeOnKeyboard
                    .toString());
            EventTracker.trackEvent(EventNames.Event.closeKeyboard
                    .toString());
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Ends timing when the whole window is hidden, even if this view itself stays visible.
        if (visibility == View.GONE) {
            EventTracker.endTiming(EventNames.Event.visitTimeOnKeyboard
                    .toString());
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only these two children are measured here; super.onMeasure then sets this view's own
        // size from the specs.
        mainPanel.measure(widthMeasureSpec, heightMeasureSpec);
        bottomBar.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Children are placed only when this view's bounds changed.
        if (changed) {
            int dp50 = DisplayUtil.dp2px(getContext(), 50.0F);
            int w = r - l;
            int h = b - t;

            // At 1 px per dp with w 360 and h 300, tabTop is 266 and the main panel spans 0..360
            // by 0..230. The store button spans x 1..51 and the GIF button x 52..102. The keyboard
            // panel starts at x 52 with width 1 + 308 + 50 = 359, and the icon spans x 310..356, y
            // 216..262.
            int tabTop = h - keyboardHeight;
            // 顶部主面板
            mainPanel.layout(0, 0, w, tabTop - bottomMargin2);

            // 底部栏
            layoutBottomBar();

            int dp1 = DisplayUtil.dp2px(getContext(), 1.0F);
            // 底部工具栏
            storeButton.layout(dp1, tabTop, dp1
                    + dp50, h);

            int dp24 = DisplayUtil.dp2px(getContext(), 24.0F);
            // 底部工具栏上的红点
            int leftCorner = dp1;
            int topCorner = tabTop;
            // The dot is a 24 dp square at the store button's top-left corner.
            newEmojiTip.layout(leftCorner, topCorner, leftCorner + dp24, topCorner + dp24);

            // GIF 按钮
            searchButton.layout(dp1 * 2 + dp50, tabTop, (dp1 + dp50) * 2, h);
            int leftPanelSpace = dp1 + dp50 + dp1;

            int newWidth = dp1 + (w - leftPanelSpace) + dp50;

            // The size is set before layout so the panel knows its target dimensions.
            keyboardPanel.setSize(newWidth, keyboardHeight);
            keyboardPanel.layout(leftPanelSpace, tabTop, leftPanelSpace + newWidth, h);
            this.keyboardIcon.layout(w - iconMargin - iconWidth,
                    tabTop - iconMargin - iconWidth, w - iconMargin,
                    tabTop - iconMargin);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Invalidating on each draw keeps frames coming until the listener stops reporting an
        // animation.
        if (listener != null && listener.isAnimating()) {
            invalidate();
        }
    }


}
