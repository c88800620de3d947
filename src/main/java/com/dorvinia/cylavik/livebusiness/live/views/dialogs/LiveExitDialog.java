/*
 * Exit confirmation dialog built from a title, a message, button labels, a listener and a flag
 * that shows the follow row with its checkbox. onCreate inflates the layout and binds views
 * through LiveExitDialog_ViewBinding. It fills the texts and wires OK and Cancel so each passes
 * the tapped view and the current checked flag to the listener. Neither button dismisses. After
 * that the window is centred and sized to 85% of the screen width, and both button heights are
 * derived from that width. setMessageAndCancel and setTexts look views up directly, so they only
 * work once onCreate has inflated the layout, which happens on first show.
 */
package com.dorvinia.cylavik.livebusiness.live.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * 退出确认提示框
 */

public class LiveExitDialog extends Dialog {

    private String okText;
    private String cancelText;
    private String title;
    private String message;
    private Context context;
    private OnClickListener listener;
    /**
     * Toggled by the follow checkbox and reported with every OK or Cancel tap.
     */
    private boolean checked = false;
    /**
     * Chooses between VISIBLE and INVISIBLE for the follow row.
     */
    private boolean showFollow;

    public LiveExitDialog(Context context, String title, String message,
            String cancelText, String okText, OnClickListener listener, boolean showFollow) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.okText = okText;
        this.listener = listener;
        this.showFollow = showFollow;
    }

    /**
     * Filled by ButterKnife.bind through the generated binding class and cleared again by its
     * unbind.
     */
    @BindView(R.id.content_linear_layout)
    LinearLayout mContentLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start time for the creation cost that is logged at the end of onCreate.
        long start = System.currentTimeMillis();
        setContentView(R.layout.dialog_live_exit);
        // Binding must follow setContentView, because the binding looks up content_linear_layout
        // in the inflated view tree.
        ButterKnife.bind(this);
        TextView titleText = findViewById(R.id.dialog_title);
        titleText.setText(this.title);
        // An empty or null message hides the message view instead of showing blank text.
        setMessage(this.message);
        TextView ok = findViewById(R.id.dialog_ok);
        ok.setText(this.okText);
        findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    // The listener gets the checkbox state so it can act on the follow choice, and
                    // it must dismiss the dialog itself.
                    listener.onOkClick(v, checked);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        TextView cancel = findViewById(R.id.dialog_cancel);
        cancel.setText(this.cancelText);

        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onCancelClick(v, checked);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        LinearLayout needFollow = findViewById(R.id.ll_need_follow);
        // INVISIBLE keeps the row's space, so the dialog height is the same whether or not the row
        // is shown.
        needFollow.setVisibility(showFollow?View.VISIBLE:View.INVISIBLE);

        final IconFontTextView checkBox = findViewById(R.id.iftv_checkbox);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The glyph is chosen from the old value before the flip: unchecked (false) shows
                // the selected glyph, and then checked becomes true.
                checkBox.setText(checked ? context.getString(R.string.ic_checkbox_no_selected)
                        : context.getString(R.string.ic_checkbox_selected));
                checked = !checked;
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        setCancelable(true);
        // Runs after the content is set so that the button views exist when their heights are
        // adjusted.
        applyWindowLayout(this);
        // The pre-increment changes the shared static LiveStudioActivity.mTaskId on every dialog
        // creation, and the elapsed milliseconds since start are logged.
        Logger.debug("LiveStudioActivity Task: TaskId=%s,onCreate,setContentView LiveExitDialog 耗时：%s",
                ++LiveStudioActivity.mTaskId, System.currentTimeMillis()-start);
    }

    /**
     * 调整布局参数和窗口参数
     */
    private static void applyWindowLayout(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);// 设置显示的位置为中间
        // For example, a 1080px-wide screen gives a dialog width of (int)(1080 * 0.85) = 918px.
        params.width = (int) (DensityUtils.getScreenWidth(AppContextHolder.getContext()) * 0.85);
        window.setAttributes(params);

        // The computed window width is also the basis for the button heights.
        adjustButtonHeights(params.width, dialog);
    }

    /**
     * 调整按钮的高度
     */
    private static void adjustButtonHeights(int dw, Dialog dialog) {
        // A width of zero or less would give zero-height buttons, so the layout heights are left
        // as the XML sets them.
        if (dw <= 0) {
            return;
        }
        try {
            View yesBtn = dialog.findViewById(R.id.dialog_ok);
            if (yesBtn != null) {
                LayoutParams btnParams = yesBtn.getLayoutParams();
                // The existing params are changed in place before the first layout pass; for
                // example, 918 * 0.12 gives 110px.
                btnParams.height = (int) (dw * 0.12);
            }
            View noBtn = dialog.findViewById(R.id.dialog_cancel);
            if (noBtn != null) {
                LayoutParams btnParams = noBtn.getLayoutParams();
                btnParams.height = (int) (dw * 0.12);
            }

        } catch (Exception ex) {
            Logz.e(ex);
        }
    }

    /**
     * With an empty message the view is set to GONE; otherwise only its text is set.
     */
    private void setMessage(String message) {
        if (StringUtils.isEmpty(message)) {
            findViewById(R.id.dialog_message).setVisibility(View.GONE);
        } else {
            TextView messageView = findViewById(R.id.dialog_message);
            messageView.setText(message);
        }
    }

    /**
     * Updates the message and Cancel label on a dialog that is already created; the views are null
     * before onCreate.
     */
    public void setMessageAndCancel(String message, String cancelText) {
        if (StringUtils.isEmpty(message)) {
            findViewById(R.id.dialog_message).setVisibility(View.GONE);
        } else {
            TextView messageView = findViewById(R.id.dialog_message);
            messageView.setText(message);
        }
        TextView cancel = findViewById(R.id.dialog_cancel);
        cancel.setText(cancelText);
    }

    /**
     * Rewrites all four texts at once, with the same rule for an empty message as at creation.
     */
    public void setTexts(String title, String message, String okStr, String cancelStr) {
        TextView titleView = findViewById(R.id.dialog_title);
        titleView.setText(title);
        setMessage(message);
        TextView ok = findViewById(R.id.dialog_ok);
        ok.setText(okStr);
        TextView cancel = findViewById(R.id.dialog_cancel);
        cancel.setText(cancelStr);
    }

    /**
     * Both callbacks carry the tapped view and whether the follow box is ticked.
     */
    public interface OnClickListener {

        void onOkClick(View view, boolean checked);

        void onCancelClick(View view, boolean checked);
    }
}
