/*
 * Watches a full-screen content layout for global layout changes. When the soft keyboard opens, it
 * sets the layout's FrameLayout bottomMargin to the measured keyboard height so the bottom of the
 * content stays above it, and it resets the margin to 0 when the keyboard closes. addHelper
 * registers the listener and must run first; removeHelper detaches it and drops the view and
 * params. On each layout pass the listener either only clears the margin (hide mode) or measures
 * the visible window frame, recomputes the keyboard height and toggles the margin. isShowSoft
 * makes each show or hide apply once per change.
 */
package com.dorvinia.cylavik.page.json.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * 全屏webview解决沉浸式和输入框软键盘在布局中的问题
 */
public class WebViewFullSoftHelper {
    /**
     * Status bar height in pixels, read once when first needed and subtracted from the keyboard
     * height when the status bar is shown.
     */
    int statusBarHeight;
    private boolean showStatusBar;
    private ViewGroup contentLayout;
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    private int rootViewVisibleHeight;  //纪录根视图的显示高度
    private int contentHeight;  //内容区域的高度
    private int mSoftKeyBoardHeight;  //键盘的高度
    /**
     * Lets only the first layout pass record contentHeight.
     */
    private boolean isFrist = true;
    private FrameLayout.LayoutParams frameLayoutParams;
    private boolean mHideSoftKeyBoard = false;

    /**
     * True while the bottom margin is set for an open keyboard.
     */
    private boolean isShowSoft;

    /**
     * @param activity
     * @param contentLayout      根视图
     * @param isStatusBarVisible 是否显示状态栏
     * @param hideSoftKeyBoard   是否监听键盘显示事件隐藏键盘
     */
    public void addHelper(Activity activity, ViewGroup contentLayout, boolean isStatusBarVisible, boolean hideSoftKeyBoard) {
        MethodTracer.i(2072);
        this.showStatusBar = isStatusBarVisible;
        this.contentLayout = contentLayout;
        mHideSoftKeyBoard = hideSoftKeyBoard;
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                MethodTracer.i(2071);
                if (isFrist) {
                    contentHeight = contentLayout.getHeight();//界面的内容高度
                    isFrist = false;
                }
                if (mHideSoftKeyBoard) {
                    justHideKeyboard();
                } else {
                    refreshResizeChildOfContent();
                }
                MethodTracer.o(2071);
            }
        };
        // The listener fires on every global layout of the view tree until removeHelper
        // unregisters it.
        this.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        // The params object is kept and mutated later, so margin changes reach the view once
        // requestLayout runs.
        if (contentLayout.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            frameLayoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        }
        MethodTracer.o(2072);
    }

    public void removeHelper() {
        MethodTracer.i(2073);
        if (contentLayout != null && mOnGlobalLayoutListener != null) {
            contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
        mOnGlobalLayoutListener = null;
        frameLayoutParams = null;
        contentLayout = null;
        MethodTracer.o(2073);
    }

    /**
     * 仅仅隐藏键盘防止条件下向上拖动出现白块
     */
    private void justHideKeyboard() {
        MethodTracer.i(2077);
        Logz.d("justHideKeyboard recall");
        // Returns early when the margin is already cleared, so repeated layout passes do not
        // request layout again.
        if (!isShowSoft) {
            MethodTracer.o(2077);
            return;
        }
        isShowSoft = false;
        frameLayoutParams.bottomMargin = 0;
        contentLayout.requestLayout();
        MethodTracer.o(2077);
    }

    /**
     * 仅仅在键盘弹起的情况下设置bottomMargin保证底部位置正确，防止出现白块
     */
    private void justShowSoftKeyboard() {
        MethodTracer.i(2076);
        Logz.d("justShowSoftKeyboard recall");
        if (isShowSoft) {
            MethodTracer.o(2076);
            return;
        }
        isShowSoft = true;
        frameLayoutParams.bottomMargin = mSoftKeyBoardHeight;
        contentLayout.requestLayout();
        MethodTracer.o(2076);
    }

    /**
     * 100 dp in pixels; a content view whose top sits lower than this on screen is treated as not
     * filling the display.
     */
    int tmp = ViewUtils.dpToPx(100.0F);
    boolean isVisiableForLast = false;

    //获取键盘高度控制显示区域
    private void onRefreshKeyboardHeight() {
        MethodTracer.i(2075);
        try {
            int[] location = new int[2];
            contentLayout.getLocationOnScreen(location);

            int displayHeight = ViewUtils.getDisplayHeight(ApplicationContext.getAppContext());
            // If the view starts more than 100 dp down, its top plus its own height is used as the
            // display height, so a top of 300 px and a height of 1500 px give 1800 px.
            if(location[1] > tmp){
                displayHeight = location[1] + contentLayout.getHeight();
            }

            // The keyboard counts as open when under 80% of that height is visible; for example,
            // 1400 of 1920 px is about 73%.
            boolean isKeyboardVisiable = rootViewVisibleHeight * 1.0f/ displayHeight < 0.8;

            // The height is measured only on a closed-to-open change; for example, 1920 − 1100 =
            // 820 px, minus a 60 px status bar, gives 760 px.
            if(isKeyboardVisiable && isKeyboardVisiable != isVisiableForLast){
                mSoftKeyBoardHeight = displayHeight - rootViewVisibleHeight;
                if (showStatusBar) {    //目的就是保证按键高度没有多余的统计在自己计算高度上
                    if (statusBarHeight == 0) {
                        statusBarHeight = ViewUtils.getStatusBarHeight(ApplicationContext.getAppContext());
                    }
                    mSoftKeyBoardHeight = mSoftKeyBoardHeight - statusBarHeight;
                }
            }
            isVisiableForLast = isKeyboardVisiable;
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(2075);
    }

    /**
     * 处理键盘事件
     */
    private void refreshResizeChildOfContent() {
        MethodTracer.i(2074);
        try{
            Rect r = new Rect();
            /**
             * contentLayout: 其实就是活动根布局裸视图（不包含状态栏区域）
             * r: 裸露视图除开键盘剩余的可视区域
             */
            contentLayout.getWindowVisibleDisplayFrame(r);//宽正常，高是去掉键盘和状态栏之后的剩余高度

            int visibleHeight = (r.bottom - r.top);
            // An unchanged visible height returns early, which also ends the relayout that a
            // margin change triggers.
            if (rootViewVisibleHeight == visibleHeight) {
                MethodTracer.o(2074);
                return;
            }
            Logz.d("refreshResizeChildOfContent recall");
            rootViewVisibleHeight = visibleHeight;
            //获取键盘高度
            onRefreshKeyboardHeight();

            int root_view_height = contentLayout.getRootView().getHeight();
            //判断可视区域高度与root_view高度
            if (root_view_height - visibleHeight > root_view_height / 4) {
                justShowSoftKeyboard();
            } else {
                justHideKeyboard();
            }
        }catch (Exception e){
            Logz.e(e);
        }
        MethodTracer.o(2074);
    }

    /**
     * Switches between hide-only and full resize handling, starting from the next layout callback.
     */
    public void setHideSoftKeyBoard(boolean hideSoftKeyBoard){
        mHideSoftKeyBoard = hideSoftKeyBoard;
    }
}
