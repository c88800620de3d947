/*
 * Confirmation dialog for sending a treasure-box gift. A tappable glyph acts as a checkbox, and
 * the OK button is enabled only while it is checked. OK, cancel and taps on the content text each
 * call the matching OnClickListener method. Cancel also closes the dialog itself, while OK leaves
 * closing to the listener. show does nothing unless the owning activity is still alive, not
 * finishing, and the dialog is not already showing.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.treasureboxgfit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

import java.lang.ref.WeakReference;

public class LiveBoxGiftTipDialog extends Dialog {


    /**
     * Controls both the checkbox glyph and whether OK is enabled. It starts false, so OK is
     * disabled until the user taps the box or setChecked(true) is called.
     */
    private boolean checked;
    private IconFontTextView checkBox;
    private TextView contentText;
    private TextView cancelButton;
    private TextView okButton;
    private OnClickListener clickListener;
    private Context context;
    /**
     * Held weakly so the dialog does not keep the activity alive. show uses it to check whether
     * the activity is still usable.
     */
    private WeakReference<Activity> activityRef;


    public interface OnClickListener {
        void onOkClick();

        void onCancelClick();

        /**
         * Called when the content text is tapped.
         */
        void onAgreenClick();
    }

    public LiveBoxGiftTipDialog(Activity activity, OnClickListener clickListener) {
        super(activity, R.style.CommonDialog);
        this.clickListener = clickListener;
        context = activity.getBaseContext();
        activityRef = new WeakReference<>(activity);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_boxgift);
        checkBox = findViewById(R.id.live_checkbox);
        contentText = findViewById(R.id.textView3);
        cancelButton = findViewById(R.id.dialog_cancel);
        okButton = findViewById(R.id.dialog_ok);
        // Applies any state given to setChecked before the views existed.
        refreshViews();
        checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checked = !checked;
                refreshViews();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // OK only notifies the listener and does not dismiss the dialog.
                if (LiveBoxGiftTipDialog.this.clickListener != null) {
                    LiveBoxGiftTipDialog.this.clickListener.onOkClick();
                }
            }
        });
        contentText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (LiveBoxGiftTipDialog.this.clickListener != null) {
                    LiveBoxGiftTipDialog.this.clickListener.onAgreenClick();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (LiveBoxGiftTipDialog.this.clickListener != null) {
                    LiveBoxGiftTipDialog.this.clickListener.onCancelClick();
                }
                // Cancel dismisses the dialog even when no listener is set.
                LiveBoxGiftTipDialog.this.dismiss();
            }
        });
        setCancelable(true);
    }

    @Override
    public void show() {
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing() && !isShowing()) {
            super.show();
        }
    }

    /**
     * Can be called before show: refreshViews skips views that are still null and onCreate applies
     * the value later. Returns this so calls can be chained.
     */
    public LiveBoxGiftTipDialog setChecked(boolean checked) {
        this.checked = checked;
        refreshViews();
        return this;
    }


    private void refreshViews() {
        if (checkBox != null) {
            checkBox.setText(checked ? context.getString(R.string.ic_checkbox_selected) : context.getString(R.string.ic_checkbox_no_selected));
        }
        if (okButton != null) {
            okButton.setEnabled(checked);
        }
    }
}
