/*
 * Wraps a PopupWindow that shows MoreOption tiles over a dimming mask view placed in the
 * activity's content frame. setOptions fills the tile layout and calls initPopup, which makes the
 * popup focusable, sets its animation and calls the onBeforeShow hook where subclasses fix the
 * height. showAtLocation adds the mask and shows the popup. Dismissal by back key or by dismiss()
 * removes the mask and tells the dismiss listener whether an option was clicked since the last
 * show. setOptions and setTitle only shrink the height once it is fixed rather than wrap-content.
 */
package com.dorvinia.cylavik.share.base.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvinia.cylavik.share.base.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 更多弹窗
 *
 */
public class ShareMoreOptionsPopWindow implements View.OnKeyListener {
    /**
     * Holds one tile's data. id stays -1 when the five-argument constructor is used, and
     * ShareMoreOptionsForSharePopWindow relies on that to keep the copy-link tile from its
     * platform listener. equals compares viewId alone, so two tiles with the same view id but
     * different ids or text are equal.
     */
    public static class MoreOption {
        public int id = -1;
        // icon backgroundcolor
        public int iconColor;
        public int iconRes;
        public int viewId;
        public String iconText;
        public String text;
        // 不透明度
        public float alpha = 1F;

        public MoreOption(int id, int viewId, String iconText, String text, int iconColor, int iconRes) {
            this.id = id;
            this.viewId = viewId;
            this.iconText = iconText;
            this.text = text;
            this.iconColor = iconColor;
            this.iconRes = iconRes;
        }

        public MoreOption(int viewId, String iconText, String text, int iconColor, int iconRes) {
            this.viewId = viewId;
            this.iconText = iconText;
            this.text = text;
            this.iconColor = iconColor;
            this.iconRes = iconRes;
        }

        @Override
        public boolean equals(Object obj) {
            // Classes must match exactly, so a subclass instance is never equal to a plain
            // MoreOption.
            if (obj == null || obj.getClass() != this.getClass()) {
                return false;
            }
            MoreOption other = (MoreOption) obj;
            return other.viewId == viewId;
        }
    }

    public interface OnMoreOptionItemClickListener {
        void onMoreOptionItemClick(Context context, MoreOption option);
    }

    private PopupWindow popupWindow;
    private ShareMoreOptionRalativeLayout optionsLayout;
    /**
     * Held weakly, so get() may return null once the activity is collected. Every use sits inside
     * a try that catches the resulting exception.
     */
    protected WeakReference<Activity> activityRef;
    /**
     * Reset on each show and set by the wrapper from setOptionClickListener; its value is passed
     * to the dismiss listener.
     */
    private boolean optionClicked;
    protected View maskView;
    protected Context appContext;
    private OnMoreOptionsPopWindowDismissListener dismissListener;
    private boolean showTitle;

    public ShareMoreOptionsPopWindow(Activity activity, List<MoreOption> options,
            OnMoreOptionItemClickListener listener, boolean showTitle) {

        // Inflated with a null root, so the layout's own root parameters are dropped and the
        // PopupWindow supplies the width and height.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.share_view_more_options_popwindow, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        activityRef = new WeakReference<>(activity);
        appContext = activity.getApplicationContext();
        this.showTitle = showTitle;
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Lets the content catch the back key; see onKey.
        contentView.setOnKeyListener(this);
        popupWindow.setContentView(contentView);

        optionsLayout = (ShareMoreOptionRalativeLayout) contentView.findViewById(R.id.more_options_layout);
        // Registered directly, unlike in setOptionClickListener, so clicks through this listener
        // leave optionClicked false.
        optionsLayout.setOnMoreOptionItemClickListener(listener);
        // With null or empty options, initPopup does not run until setOptions is called.
        if (options != null && options.size() > 0) {
            initPopup();
            optionsLayout.setMoreOptionList(options);
        }

        maskView = new View(activity);
        maskView.setBackgroundColor(activity.getResources().getColor(R.color.color_bb000000));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        maskView.setLayoutParams(params);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                try {
                    if (dismissListener != null) {
                        dismissListener.onMoreOptionsPopWindowDissmiss(optionClicked);
                    }
                    FrameLayout contentView = (FrameLayout) activityRef.get()
                            .findViewById(android.R.id.content);
                    contentView.removeView(maskView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setTitle(String title) {
        getContentView().findViewById(R.id.more_options_popwindow_text_linear).setVisibility
                (showTitle ? View.VISIBLE : View.GONE);
        // originState is read back from the visibility just set, so it equals showTitle.
        boolean originState = getContentView().findViewById(R.id.more_options_popwindow_text_linear)
                .getVisibility() == View.VISIBLE ? true : false;
        if (TextUtils.isEmpty(title)) {
            // A null or empty title falls back to R.string.default_title.
            title = appContext.getResources().getString(R.string.default_title);
        }
        // 标题为空或不显示标题时隐藏标题栏
        if (TextUtils.isEmpty(title) || !originState) {
            getContentView().findViewById(R.id.more_options_popwindow_text_linear).setVisibility
                    (View.GONE);
            // When the title bar was already visible (originState true), the code returns early
            // and the height is left alone. The height is only reduced when the title was hidden
            // from the start and the height is fixed, not wrap-content.
            if (originState || getPopupHeight() <= 0) {
                return;
            }
            // Removes the title bar's current height plus a 24dp margin. For example, a fixed
            // 328dp with a 40dp bar gives 264dp.
            setPopupHeight(getPopupHeight() - getContentView()
                    .findViewById(R.id.more_options_popwindow_text_linear)
                    .getHeight() - DensityUtils.dpToPx(appContext, 24));
        } else {
            getContentView().findViewById(R.id.more_options_popwindow_text_linear).setVisibility
                    (View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                ((TextView) getContentView().findViewById(R.id
                        .more_options_popwindow_text_program_info)).setText(title);
            }
            if (originState) {
                return;
            }
            setPopupHeight(getPopupHeight() + DensityUtils.dpToPx(appContext, 0));
        }
    }

    /* 父类公共属性 */
    public boolean isShowing() {
        return popupWindow != null ? popupWindow.isShowing() : false;
    }

    public void setPopupHeight(int height) {
        if (popupWindow != null) {
            popupWindow.setHeight(height);
        }
    }

    public View getContentView() {
        return popupWindow.getContentView();
    }

    public int getPopupHeight() {
        // Returns the PopupWindow's height setting, which stays the negative WRAP_CONTENT constant
        // until a fixed height is set; the height checks in setOptions and setTitle depend on
        // that.
        return popupWindow != null ? popupWindow.getHeight() : 0;
    }

    public int getPopupWidth() {
        return popupWindow != null ? popupWindow.getWidth() : 0;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void initPopup() {
        // A focusable popup takes key events, so the back key reaches onKey.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.share_popup_window_animation);
        // Called last so that a subclass can set the height after the base setup.
        onBeforeShow();
    }

    public void onBeforeShow() {

    }

    /* 父类公共接口 */

    public void setOptions(List<MoreOption> options) {
        // Each call re-runs initPopup, so a subclass that resets its height in onBeforeShow does
        // not pile up the 107dp cut across calls.
        if (options != null && options.size() > 0) {
            initPopup();
            optionsLayout.setMoreOptionList(options);
            // With four or fewer options there is a single row, so one 107dp row is taken off a
            // fixed height; a wrap-content height already fits the single row.
            if (options.size() <= 4 && getPopupHeight() > 0) {
                setPopupHeight(getPopupHeight() - DensityUtils.dpToPx(appContext, 107));
            }
        }
    }

    /* KeyEvent.KEYCODE_MENU暂不做处理 */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning true consumes the back key so nothing else handles it; other keys pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dismiss();
            return true;
        }
        return false;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        try {
            FrameLayout contentView = (FrameLayout) activityRef.get().findViewById(android.R
                    .id.content);
            // Checked so that a repeated show, or a subclass that already added the mask, does not
            // add it twice; addView throws for a view that already has a parent.
            if (maskView.getParent() == null) {
                contentView.addView(maskView);
            }
            // Reset so the dismiss listener reports only clicks made during this showing.
            optionClicked = false;
            try {
                popupWindow.showAtLocation(parent, gravity, x, y);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static interface OnMoreOptionsPopWindowDismissListener {
        public void onMoreOptionsPopWindowDissmiss(boolean optionClicked);
    }

    public void setDismissListener(OnMoreOptionsPopWindowDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOptionClickListener(final OnMoreOptionItemClickListener listener) {
        // The wrapper sets optionClicked before forwarding. With a null listener, clicks are
        // ignored and optionClicked stays false.
        optionsLayout.setOnMoreOptionItemClickListener(new OnMoreOptionItemClickListener() {
            @Override
            public void onMoreOptionItemClick(Context context, MoreOption option) {
                if (listener != null) {
                    optionClicked = true;
                    listener.onMoreOptionItemClick(context, option);
                }
            }
        });
    }
}
