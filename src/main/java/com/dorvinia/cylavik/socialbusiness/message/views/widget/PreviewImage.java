/*
 * Provides a black preview overlay showing an image with cancel and save buttons; it starts hidden
 * and hide() detaches it. The layout is inflated first and the views are then bound through
 * ButterKnife, so the bound fields stay null until initView has run. Clicks on the image, cancel
 * and save all go to onClick, which may run an optional save action before hiding. hide() removes
 * the view from its parent ViewGroup, or from the Activity's WindowManager when the parent isn't a
 * ViewGroup, then clears the full-screen window flags and notifies the listener.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.socialbusiness.R;


@NBSInstrumented
public class PreviewImage extends FrameLayout {

    @BindView(R.id.image_view)
    ImageView imageView;

    @BindView(R.id.cancel)
    IconFontTextView cancel;

    @BindView(R.id.save)
    IconFontTextView save;
    @BindView(R.id.options_btn_layout)
    RelativeLayout optionsBtnLayout;
    /**
     * Runs on a save click before hiding; while it is non-null, a tap on the image itself no
     * longer dismisses the preview.
     */
    @Nullable
    private Runnable saveAction;

    public PreviewImage(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PreviewImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public PreviewImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(@NonNull Context context) {
        inflate(context, R.layout.view_preview_image, this);
        // Binding must come after inflate, since ButterKnife looks up the ids among the views just
        // added to this layout.
        ButterKnife.bind(this);
        // Starts GONE so isShowing() reports false until a caller makes the view visible.
        setVisibility(GONE);
        setBackgroundColor(getResources().getColor(R.color.color_000000));
    }

    private OnBeforeShowOrAfterDismissListener dismissListener;

    public void setOnPreShowOrPreDismissListener(OnBeforeShowOrAfterDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Based on visibility alone, so both GONE and INVISIBLE count as not showing.
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void hide() {
        setVisibility(GONE);
        // A parent that is not a ViewGroup with an Activity context is treated as a window added
        // through that Activity's WindowManager; with no parent, removal is skipped but the window
        // reset and callback still run.
        if (getParent() != null) {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).getWindowManager().removeView(this);
            }
        }
        // Restores the window whether or not full screen was turned on.
        setFullScreen(false);
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (dismissListener != null) {
            dismissListener.onAfterDismiss();
        }
    }

    @OnClick({R.id.image_view, R.id.cancel, R.id.save})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int i = view.getId();
        if (i == R.id.image_view) {
            // With a save action pending, the user has to pick cancel or save to leave.
            if (saveAction == null) {
                hide();
            }
        } else if (i == R.id.cancel) {
            hide();
        } else if (i == R.id.save) {
            // The action runs before hide, so it executes while the view is still attached and
            // before the listener fires.
            if (saveAction != null) {
                saveAction.run();
            }
            hide();
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * FLAG_FULLSCREEN is changed through the window attributes and FLAG_LAYOUT_NO_LIMITS as a
     * window flag; with a non-Activity context nothing changes.
     */
    private void setFullScreen(boolean enable) {
        if (getContext() instanceof Activity) {
            Window window = ((Activity) getContext()).getWindow();
            if (enable) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.setAttributes(lp);
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                WindowManager.LayoutParams attr = window.getAttributes();
                attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setAttributes(attr);
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }


    public interface OnBeforeShowOrAfterDismissListener {
        void onBeforeShow();

        /**
         * {@link PreviewImage#hide hide} 将控件从父控件中移除后调用。
         */
        void onAfterDismiss();
    }
}
