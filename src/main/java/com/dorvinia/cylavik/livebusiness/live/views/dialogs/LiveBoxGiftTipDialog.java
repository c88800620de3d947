/*
 * Shows a modal tip for the box gift with an icon-font checkbox that controls whether OK is
 * enabled, and passes OK, agree-text and cancel taps to the listener given at construction. The
 * checked flag is the only state, and refreshState is the one place that draws it onto the views.
 * refreshState runs after the views are found in onCreate, on each checkbox tap, and from
 * setChecked, and it leaves views alone until they exist. show goes ahead only while the weakly
 * held activity is alive and not finishing, and it does nothing while the dialog is already
 * visible.
 */
package com.dorvinia.cylavik.livebusiness.live.views.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

import java.lang.ref.WeakReference;

/**
 * @desc: 宝箱礼物：使用提示框
 */

public class LiveBoxGiftTipDialog extends Dialog {

    /**
     * Holds the activity's base context and is used only to resolve the checkbox glyph strings.
     */
    private Context context;
    private TextView okText;
    private TextView agreeText;
    private TextView cancelText;
    private IconFontTextView checkBox;
    /**
     * Starts false, so OK stays disabled until the box is ticked or setChecked(true) is called.
     */
    private boolean checked = false;
    private OnClickListener listener;
    /**
     * Held weakly so the dialog does not keep the activity alive; show reads it before each
     * display.
     */
    private WeakReference<Activity> activityRef;

    public LiveBoxGiftTipDialog(Activity activity, OnClickListener listener) {
        super(activity, R.style.CommonDialog);
        this.listener = listener;
        this.context = activity.getBaseContext();
        activityRef = new WeakReference<>(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_boxgift);
        checkBox = findViewById(R.id.live_checkbox);
        agreeText = findViewById(R.id.textView3);
        cancelText = findViewById(R.id.dialog_cancel);
        okText = findViewById(R.id.dialog_ok);
        // Draws the stored state before any tap, which includes a value set through setChecked
        // before onCreate ran.
        refreshState();

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Flip first, then redraw, so the glyph and OK's enabled state both follow the new
                // value.
                checked = !checked;
                refreshState();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // OK does not dismiss, so closing is up to the listener; because OK is disabled
                // while unchecked, a disabled view ignores the tap and this only fires once the
                // box is ticked.
                if (listener != null) {
                    listener.onOkClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        agreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The agree text is forwarded whatever the checkbox state, and it neither changes
                // checked nor dismisses.
                if (listener != null) {
                    listener.onAgreenClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel notifies the listener first and then closes the dialog itself.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onCancelClick();
                }
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Back key or outside cancel closes the dialog without calling onCancelClick.
        setCancelable(true);
    }

    /**
     * Returns this for chaining, and may be called before show because refreshState skips views
     * that are still null.
     */
    public LiveBoxGiftTipDialog setChecked(boolean checked){
        this.checked = checked;
        refreshState();
        return this;
    }

    /**
     * The views are null until onCreate, so each update is guarded.
     */
    private void refreshState() {
        if (checkBox != null) {
            checkBox.setText(checked ? context.getString(R.string.ic_checkbox_selected) : context.getString(R.string.ic_checkbox_no_selected));
        }
        if (okText != null) {
            okText.setEnabled(checked);
        }
    }

    @Override
    public void show() {
        // Showing for a missing or finishing activity would attach a window to a dead token, so
        // the call is dropped in that case; the isShowing check makes repeat calls no-ops.
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            if (isShowing()) return;
            super.show();
        }
    }

    /**
     * Callbacks for the three tappable texts, each called on the UI thread from the click handlers
     * above.
     */
    public interface OnClickListener {

        void onOkClick();

        void onCancelClick();

        void onAgreenClick();
    }
}
