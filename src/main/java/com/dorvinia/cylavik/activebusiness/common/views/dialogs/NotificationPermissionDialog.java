/*
 * Dialog that shows caller-supplied text and offers to open the system notification settings,
 * reporting popup events through PushEventTracker. Clicking open tries the settings screen and
 * posts the begin event once. Closing, pressing back, or a failed open all go through dismiss,
 * which posts the cancel event at most once and only while popupShown is true. content must be set
 * before onCreate, which copies it into tvContent.
 */
package com.dorvinia.cylavik.activebusiness.common.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.events.PushEventTracker;
import com.dorvinia.cylavik.common.managers.ActivityStackManager;
import com.dorvinia.cylavik.util.PermissionUtils;

//引导系统开启通知权限弹框
public class NotificationPermissionDialog extends Dialog {

    String eventSource;
    String content;
    boolean beginReported = false; //避免多次上报
    boolean cancelReported = false; //避免多次上报
    /**
     * Gates the cancel event in dismiss; a failed open sets it false before dismissing, so that
     * path reports no cancel.
     */
    boolean popupShown = false;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notification_permission);
        ButterKnife.bind(this);
        updateContent();
    }

    private void updateContent() {
        tvContent.setText(content);
    }

    @Override
    public void onBackPressed() {
        onCloseClick();
    }

    @OnClick(R.id.tv_open)
    void onOpenPermissionClick() {
        // When openNotificationSetting reports failure, popupShown is cleared before dismiss so no
        // cancel is posted; the begin event below is posted whether or not the open worked.
        if (!PermissionUtils.openNotificationSetting(ActivityStackManager.getInstance().getTopActivity())) {
            popupShown = false;
            dismiss();
        }
        //避免多次上报
        if (!beginReported) {
            PushEventTracker.postEvent("EVENT_PUSH_POPUP_BEGIN", PushEventTracker.buildEventParams(eventSource));
            beginReported = true;
        }
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, so the dialog closes before the event is posted; repeated
        // dismiss calls still post only one cancel.
        super.dismiss();
        //避免多次上报以及仅当弹框展示了才需要上报取消
        if (!cancelReported && popupShown){
            PushEventTracker.postEvent("EVENT_PUSH_POPUP_CANCEL", PushEventTracker.buildEventParams(eventSource));
            cancelReported = true;
        }
    }

    protected NotificationPermissionDialog() {
        super(ActivityStackManager.getInstance().getTopActivity());
    }
}
