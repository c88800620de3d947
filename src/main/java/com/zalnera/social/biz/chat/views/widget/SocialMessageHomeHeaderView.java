/*
 * Header for the messages home list: it inflates a layout holding a header container, a
 * notification reminder row and a feedback view, and adds a PlayerToolsView to that container on
 * first render. checkReminderVisibility works out on an io thread whether the reminder should
 * show, then on the main thread toggles the reminder and shows the feedback view only when the
 * reminder is hidden and feedbacks exist. Clicking close stores the close time, and clicking open
 * sends the user to the system notification settings and sets a flag callers can read.
 * setOrderGroupShown has to come before renderPlayerTools for the player tools to get the flag.
 */
package com.zalnera.social.biz.chat.views.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.utils.CommonNotificationUtils;
import com.zalnera.social.R;
import com.zalnera.social.base.utils.SocialSharedPrefsUtils;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 消息首页header，通知提醒/反馈等
 */
public class SocialMessageHomeHeaderView extends LinearLayout {
    private LinearLayout homeHeaderLayout;
    private PlayerToolsView playerTools;
    /**
     * Only ever set to true, by setOrderGroupShown, and read on each renderPlayerTools call, so
     * setting it after rendering has no effect until the next render.
     */
    private boolean showOrderGroup;  //是否展示订单群会话

    /**
     * 通知提醒
     */
    private RelativeLayout reminderLayout;
    private TextView openButton;
    private IconFontTextView closeIcon;
    /**
     * Set to true by the open click and back to false whenever a check shows the reminder again,
     * so it reports a click made since the reminder last appeared.
     */
    private boolean notificationOpened; // 是否点击了打开通知

    private SocialMsgFeedbackView feedbackView;

    public SocialMessageHomeHeaderView(Context context) {
        super(context);
        initViews();
    }

    public SocialMessageHomeHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SocialMessageHomeHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Every constructor calls this; the close and open views get listeners without null checks, so
     * the inflated layout must contain those ids.
     */
    private void initViews() {
        MethodTracer.i(27273);
        View.inflate(getContext(), R.layout.view_social_msg_home_header, this);
        setOrientation(VERTICAL);
        homeHeaderLayout = (LinearLayout) findViewById(R.id.social_msg_home_header_ll);
        reminderLayout = findViewById(R.id.rl_msg_notify_layout);
        openButton = findViewById(R.id.tv_notify_open_btn);
        closeIcon = findViewById(R.id.icon_font_notify_close);
        feedbackView = (SocialMsgFeedbackView) findViewById(R.id.smfbgFeedback);

        closeIcon.setOnClickListener(v -> onCloseClick(v));
        openButton.setOnClickListener(v -> onOpenClick(v));
        MethodTracer.o(27273);
    }

    /**
     * The messages tab's own rows: the player tools and the notification reminder.
     */
    public void initMainSceneViews() {
        renderPlayerTools();
        checkReminderVisibility();
    }

    /**
     * 准备PlayerTools
     */
    public void renderPlayerTools() {
        MethodTracer.i(27274);
        // The tools view is built once, with match-parent width (-1), wrap-content height (-2) and
        // 4dp side margins; later calls only render it again.
        if (playerTools == null) {
            playerTools = new PlayerToolsView(homeHeaderLayout.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.rightMargin = layoutParams.leftMargin = ViewUtils.dpToPx(4f);
            homeHeaderLayout.addView(playerTools, layoutParams);
        }
        if (null != playerTools) {
            // Each call passes the current showOrderGroup value, so calling again after
            // setOrderGroupShown updates the tools.
            playerTools.renderOrderGroupConversation(showOrderGroup);
        }
        MethodTracer.o(27274);
    }

    /**
     * 检查通知提醒ui
     */
    public void checkReminderVisibility() {
        MethodTracer.i(27275);
        // The preference read and the notification-settings query run on an io thread, and the
        // result reaches the views on the main thread.
        Observable.just(true)
                .observeOn(Schedulers.io())
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) {
                        MethodTracer.i(27271);
                        // Example: closed 25 hours ago with notifications disabled gives true;
                        // closed 2 hours ago gives false, whatever the notification setting.
                        Boolean bool = aBoolean && isReminderExpired() && !
                                CommonNotificationUtils.areNotificationsEnabled2(ApplicationContext.getAppContext());
                        MethodTracer.o(27271);
                        return bool;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        MethodTracer.i(27269);
                        if (reminderLayout == null) {
                            MethodTracer.o(27269);
                            return;
                        }
                        reminderLayout.setVisibility(result ? View.VISIBLE : View.GONE);
                        // The exposure event is sent on every check that shows the reminder, not
                        // once per session.
                        if (reminderLayout.getVisibility() == VISIBLE) {
                            UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_PUBLIC_MESSAGE_REMINDER_EXPOSURE");
                        }
                        if (result) { // 重置框的打开状态
                            notificationOpened = false;
                        }
                        // 没有提醒框，才显示反馈框
                        if (feedbackView != null) {
                            // Example: result false with feedbacks present shows the feedback
                            // view; result true hides it, so at most one of the two rows is
                            // visible after a check.
                            feedbackView.setVisibility((!result && feedbackView.hasFeedbacks()
                            ) ? VISIBLE : GONE);
                        }
                        MethodTracer.o(27269);
                    }
                });
        MethodTracer.o(27275);
    }

    private boolean isReminderExpired() {
        MethodTracer.i(27276);
        // Expired means more than 24 hours (86,400,000 ms) have passed since the stored close
        // time.
        boolean expired = System.currentTimeMillis() - SocialSharedPrefsUtils.getNotifyGuideCloseTip()
                > 24 * 3600 * 1000L;
        MethodTracer.o(27276);
        return expired;
    }

    private void onCloseClick(View view) {
        MethodTracer.i(27279);
        CobraClickReport.startTrace(view);
        // Storing the close time keeps isReminderExpired false for the next 24 hours; only the
        // reminder is hidden here, and the feedback view keeps its visibility until the next
        // check.
        SocialSharedPrefsUtils.updateNotifyGuideCloseTip();
        reminderLayout.setVisibility(View.GONE);
        CobraClickReport.reportSafely(0);
        MethodTracer.o(27279);
    }

    private void onOpenClick(View view) {
        MethodTracer.i(27278);
        CobraClickReport.startTrace(view);
        Activity activity =
                ActivityTaskManager.getInstance().getTopActivity();
        // With no top activity nothing opens, the flag stays as it was and only the click report
        // runs.
        if (activity != null) {
            notificationOpened = true;
            CommonNotificationUtils.openNotificationSettings(activity);
            UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_PUBLIC_MESSAGE_REMINDER_OPEN_CLICK");
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(27278);
    }


    public void setOrderGroupShown() {
        this.showOrderGroup = true;
    }

    /**
     * 用户是否点击了打开通知
     */
    public boolean isNotificationOpened() {
        return notificationOpened;
    }


    public void showFeedback(List feedbacks, String source) {
        MethodTracer.i(27277);
        if (feedbackView != null) {
            // Only the content is passed on; whether the feedback view is visible is decided by
            // checkReminderVisibility through hasFeedbacks.
            feedbackView.setFeedback(source, feedbacks);
        }
        MethodTracer.o(27277);
    }
}
