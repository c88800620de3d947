/*
 * Builds the small help-page footer with three links: feedback, contact and about. Feedback and
 * about start their settings activities and post a tracking event tagged with coubuTab. Contact
 * logs an analytics event and shows a contact dialog, or a toast when no usable activity is on
 * top.
 */
package com.dorvinia.cylavik.views.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.common.base.tracker.ActivityEventTracker;
import com.dorvinia.cylavik.activities.settings.AboutActivity;
import com.dorvinia.cylavik.activities.settings.FeedBackTypeActivity;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.common.managers.ActivityStackManager;
import com.dorvinia.cylavik.pay.utils.ToastUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * 登录帮助页底部反馈小布局
 */

public class LoginFeedBackLayout extends LinearLayout {

    private TextView feedbackView;
    private TextView contactView;
    private TextView aboutView;
    /**
     * Passed to buildTabParams for both tracking events and read at click time, so it stays 0
     * unless setCoubuTab runs before the tap.
     */
    private int coubuTab;

    public LoginFeedBackLayout(Context context) {
        super(context);
        initViews(null, 0);
    }

    public LoginFeedBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, 0);
    }

    public LoginFeedBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs, defStyle);
    }

    public void setCoubuTab(int coubuTab) {
        this.coubuTab = coubuTab;
    }

    /**
     * attrs and defStyle are not read; inflating into this attaches the three text views that the
     * lookups below need.
     */
    private void initViews(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.login_feed_back_layout, this);
        feedbackView = (TextView) findViewById(R.id.validate_phone_setting_feedback);
        contactView = (TextView) findViewById(R.id.validate_phone_setting_contact);
        aboutView = (TextView) findViewById(R.id.validate_phone_setting_about);
        feedbackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The event is posted before the feedback screen starts, and this view's context
                // is used to launch it.
                ActivityEventTracker.postEvent("EVENT_LOGIN_HELP_FEEDBACK_CLICK", ActivityEventTracker.buildTabParams(coubuTab));
                getContext().startActivity(FeedBackTypeActivity.intentFor(getContext(), FeedBackTypeActivity.LOGIN));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        contactView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A failure in the analytics call is caught and logged, so the dialog or toast
                // below still appears.
                try {
                    UmsAgent.onEvent(getContext(), "EVENT_SETTING_CONTACT");
                } catch (Exception e) {
                    Logger.printException(e);
                }
                // The message string is read before the dialog is built because the toast
                // fallbacks reuse it.
                String title = getResources().getString(R.string.contact_tip_title);
                String msg = getResources().getString(R.string.contact_tip_msg);
                String ok = getResources().getString(R.string.contact_tip_ok);
                Dialog dialog = CommonDialog.createDialog(getContext(), title, msg, ok, null, true);
                // The dialog is shown through the topmost activity from ActivityStackManager. A
                // live BaseActivity shows it via SafeDialog, and any other live activity
                // shows it directly. With no activity, or one that is finishing, the message text
                // is shown as a toast, so the contact details always reach the user.
                Activity activity = ActivityStackManager.getInstance().getTopActivity();
                if (activity != null) {
                    // isFinishing is checked because showing a dialog on an activity that is going
                    // away is not allowed.
                    if (activity instanceof BaseActivity && !activity.isFinishing()) {
                        SafeDialog helper = new SafeDialog((BaseActivity) activity, dialog);
                        helper.showSafely();
                    } else if (!activity.isFinishing()) {
                        dialog.show();
                    } else {
                        ToastUtils.showToast(getContext(), msg);
                    }
                } else {
                    ToastUtils.showToast(getContext(), msg);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        aboutView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Unlike the feedback link, this one starts the activity before posting its event.
                getContext().startActivity(AboutActivity.intentFor(getContext()));
                ActivityEventTracker.postEvent("EVENT_LOGIN_HELP_ABOUT_CLICK", ActivityEventTracker.buildTabParams(coubuTab));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

}
