/*
 * Contact-permission dialog whose two buttons both just dismiss it. onCreate inflates the layout,
 * binds the views through ButterKnife, and then chooses the label of the bt_go_to_set button from
 * the device manufacturer.
 */
package com.dorvinia.cylavik.activebusiness.common.views.dialogs;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class ContactPermissionDialog extends Dialog {

    @BindView(R.id.bt_go_to_set)
    ShapeTextView tvGoToSet;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug("ContactPermissionDialog onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact_permission);
        ButterKnife.bind(this);
        updateButtonText();
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug("ContactPermissionDialog onDetachedFromWindow");
    }

    /**
     * Build.MANUFACTURER is compared case-insensitively, so "oppo" or "Vivo" also get the
     * contact_friend_ok text and every other maker gets contact_friend_cancle. This must run after
     * ButterKnife.bind, because tvGoToSet is null before that.
     */
    private void updateButtonText() {
        if ("OPPO".equalsIgnoreCase(Build.MANUFACTURER) || "VIVO".equalsIgnoreCase(Build.MANUFACTURER)) {
            tvGoToSet.setText(getContext().getResources().getString(R.string.contact_friend_ok));
        } else {
            tvGoToSet.setText(getContext().getResources().getString(R.string.contact_friend_cancle));
        }
    }

    @OnClick(R.id.bt_go_to_set)
    void onGoToSetPermissionClick() {
        // Closes the dialog on every manufacturer, whether it carries the ok or the cancel text.
        dismiss();
    }

    @OnClick(R.id.tv_cancle)
    void onCancleClick() {
        dismiss();
    }

    protected ContactPermissionDialog() {
        super(null);
    }
}
