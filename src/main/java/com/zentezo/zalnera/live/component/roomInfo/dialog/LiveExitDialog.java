/*
 * Shows a centered confirmation dialog with a title, an optional message, ok and cancel buttons,
 * and an optional checkbox row, and forwards each button tap to a listener the caller supplies,
 * together with the checkbox state. The constructor only stores texts and the listener. onCreate
 * inflates the layout, fills and wires the views, then sets the window to 85% of screen width and
 * the buttons to 12% of that width. The checkbox handler flips the checked flag, and the ok and
 * cancel handlers read it.
 */
package com.zentezo.zalnera.live.component.roomInfo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class LiveExitDialog extends Dialog {
    /**
     * Starts unchecked and is changed only by the checkbox click handler. Each button callback
     * receives its value at the moment of the tap.
     */
    private boolean checked = false;

    private Context context;
    private String title;
    private String message;
    private String cancelText;
    private String okText;

    private OnClickListener listener;
    /**
     * When false the follow row is made INVISIBLE rather than GONE, so it still takes up its space
     * in the layout.
     */
    private boolean needFollow = false;


    /**
     * Only stores the arguments, because the views do not exist until onCreate inflates the
     * layout.
     */
    public LiveExitDialog(Context context,
                          String title,
                          String message,
                          String cancelText,
                          String okText,
                          OnClickListener listener,
                          boolean needFollow) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.okText = okText;
        this.listener = listener;
        this.needFollow = needFollow;
    }

    /**
     * Neither click handler dismisses the dialog, so the implementation decides whether to close
     * it.
     */
    public interface OnClickListener {
        void onOkClick(View v, boolean isCheck);

        void onCancelClick(View v, boolean isCheck);
    }

    /**
     * set the button heights relative to the dialog width
     *
     * @param width
     * @param dialog
     */
    private static void applyButtonHeights(int width, Dialog dialog) {
        MethodTracer.i(18311);
        // A zero or negative width leaves the buttons at the heights set in the layout.
        if (width > 0) {
            try {
                View ok = dialog.findViewById(com.dorvinia.cylavik.common.R.id.dialog_ok);
                if (ok != null) {
                    // Example: a dialog width of 918 px gives 918 * 0.12 = 110.16, truncated to
                    // 110 px. The same value is used for both buttons.
                    ok.getLayoutParams().height = (int) (width * 0.12);
                }
                View cancel = dialog.findViewById(com.dorvinia.cylavik.common.R.id.dialog_cancel);
                if (cancel != null) {
                    cancel.getLayoutParams().height = (int) (width * 0.12);
                }
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(18311);
    }

    /**
     * 设置弹窗宽度
     *
     * @param dialog
     */
    private static void setDialogWidth(Dialog dialog) {
        MethodTracer.i(18310);
        // set dialog width
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Example: a 1080 px wide screen gives (int)(1080 * 0.85) = 918 px. That value then drives
        // the button heights.
        params.width = (int) (ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) * 0.85);
        window.setAttributes(params);
        applyButtonHeights(params.width, dialog);
        MethodTracer.o(18310);
    }

    /**
     * An empty or null message hides the view with GONE so no blank gap remains. It must run after
     * setContentView, or the lookup finds nothing.
     */
    private void setMessage(String message) {
        MethodTracer.i(18312);
        if (TextUtils.isNullOrEmpty(message)) {
            findViewById(R.id.dialog_message).setVisibility(View.GONE);
        } else {
            TextView ok = (TextView) findViewById(R.id.dialog_message);
            ok.setText(message);
        }
        MethodTracer.o(18312);
    }


    /**
     * It looks views up, so it only affects the dialog once onCreate has inflated the layout.
     */
    public void setMessageAndCancelText(String message, String cancelText) {
        MethodTracer.i(18313);
        if (TextUtils.isNullOrEmpty(message)) {
            findViewById(R.id.dialog_message).setVisibility(View.GONE);
        } else {
            TextView ok = (TextView) findViewById(R.id.dialog_message);
            ok.setText(message);
        }

        TextView cancel = (TextView) findViewById(R.id.dialog_cancel);
        cancel.setText(cancelText);
        MethodTracer.o(18313);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(18309);
        super.onCreate(savedInstanceState);
        // Start time for the inflate-and-bind duration logged at the end of this method.
        long time = System.currentTimeMillis();
        setContentView(R.layout.dialog_live_exit);
        TextView title = (TextView) findViewById(R.id.dialog_title);
        title.setText(this.title);
        setMessage(this.message);
        TextView ok = (TextView) findViewById(R.id.dialog_ok);
        ok.setText(okText);
        findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(18306);
                CobraClickReport.startTrace(v);
                // With no listener the button only reports the click and does nothing else.
                if (LiveExitDialog.this.listener != null) {
                    listener.onOkClick(v, checked);
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(18306);
            }
        });

        TextView cancel = (TextView) findViewById(R.id.dialog_cancel);
        cancel.setText(cancelText);
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(18307);
                CobraClickReport.startTrace(v);
                if (LiveExitDialog.this.listener != null) {
                    listener.onCancelClick(v, checked);
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(18307);
            }
        });

        LinearLayout llNeedFollow = findViewById(R.id.ll_need_follow);
        llNeedFollow.setVisibility(needFollow ? View.VISIBLE : View.INVISIBLE);
        IconFontTextView iftvCheckbox = findViewById(R.id.iftv_checkbox);
        iftvCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(18308);
                CobraClickReport.startTrace(v);
                // The glyph is chosen from the state before the flip. An unchecked box shows the
                // selected icon and then becomes checked, which keeps the icon and the flag in
                // step.
                iftvCheckbox.setText(checked ?
                        context.getString(R.string.ic_checkbox_no_selected) :
                        context.getString(R.string.ic_checkbox_selected));
                checked = !checked;
                CobraClickReport.reportSafely(0);
                MethodTracer.o(18308);
            }
        });
        setCancelable(true);
        // Runs after setContentView so that applyButtonHeights can find the two buttons.
        setDialogWidth(this);
        // Each log entry also pre-increments the static task counter on LiveStudioActivity.
        PPLogUtil.logFormatted("LiveStudioActivity Task: TaskId=%s,onCreate,setContentView LiveExitDialog 耗时：%s",
                ++LiveStudioActivity.mTaskId,
                System.currentTimeMillis() - time);
        MethodTracer.o(18309);
    }
}
