/*
 * Offers four invite channels, Weibo, WeChat, QQ and phone contacts, each an included copy of one
 * row layout whose icon glyph, coloured circle and label are filled in code. Weibo opens
 * AddInviteFriendActivity with 1, and contacts opens ContactFriendListActivity. WeChat and QQ
 * fetch a ThirdPlatform from ShareManager and share an app-invite web page through sharePlatform.
 * Each channel click also posts a tracking event.
 */
package com.dorvinia.cylavik.activebusiness.common.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.common.base.tracker.ActivityEventTracker;
import com.dorvinia.cylavik.activebusiness.common.views.dialogs.ContactPermissionDialog;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.managers.share.ShareManager;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.share.base.platforms.interfs.ThirdPlatform;

import java.util.HashMap;

/**
 * 添加朋友界面
 */
@NBSInstrumented
public class AddFriendsPlatformActivity extends BaseActivity {
    /**
     * Public field for the tracing agent; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    private Header header;
    private LinearLayout platformContainer;
    private View sinaWeiboItem;
    private View wechatItem;
    private View qqItem;
    private View contactsItem;

    private ContactPermissionDialog contactPermissionDialog;

    /**
     * Builds a plain intent for this screen with no extras, since the screen needs no input to
     * start.
     */
    public static Intent intentFor(Context context) {
        return new IntentBuilder(context, AddFriendsPlatformActivity.class)
                .build();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_friend_platform, false);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // Dismissed on stop so it does not stay up over a screen that is no longer visible; when
        // no dialog is held, nothing happens.
        if (contactPermissionDialog != null) {
            contactPermissionDialog.dismiss();
        }
    }

    private void initViews() {
        // The four rows share the same inner ids, so each row is first found by its own container
        // id.
        header = findViewById(R.id.header);
        platformContainer = findViewById(R.id.add_friend_platform_linearlayout);
        sinaWeiboItem = findViewById(R.id.add_friend_sina_weibo_platform);
        wechatItem = findViewById(R.id.add_friend_wechat_platform);
        qqItem = findViewById(R.id.add_friend_qq_platform);
        contactsItem = findViewById(R.id.add_friend_contacts_platform);
        // Searching inside sinaWeiboItem rather than the activity returns this row's copy of the
        // shared icon id; the three rows below repeat the pattern.
        IconFontTextView weiboIcon = sinaWeiboItem.findViewById(R.id.add_friend_platform_item_icon);
        weiboIcon.setText(getResources().getString(R.string.ic_weibo));
        weiboIcon.setBackground(getResources().getDrawable(R.drawable.shape_fe5353_circle));
        ((TextView) sinaWeiboItem.findViewById(R.id.add_friend_platform_item_name)).setText(getResources().getString(R.string.add_friend_platform_sina_weibo));

        IconFontTextView wechatIcon = wechatItem.findViewById(R.id.add_friend_platform_item_icon);
        wechatIcon.setText(getResources().getString(R.string.ic_wechat));
        wechatIcon.setBackground(getResources().getDrawable(R.drawable.shape_00c853_circle));
        ((TextView) wechatItem.findViewById(R.id.add_friend_platform_item_name)).setText(R.string.add_friend_platform_wechat);

        IconFontTextView qqIcon = qqItem.findViewById(R.id.add_friend_platform_item_icon);
        qqIcon.setText(getResources().getString(R.string.ic_qq));
        qqIcon.setBackground(getResources().getDrawable(R.drawable.shape_37c4dd_circle));
        ((TextView) qqItem.findViewById(R.id.add_friend_platform_item_name)).setText(R.string.add_friend_platform_qq);

        IconFontTextView contactsIcon = contactsItem.findViewById(R.id.add_friend_platform_item_icon);
        contactsIcon.setText(getResources().getString(R.string.ic_contact));
        contactsIcon.setBackground(getResources().getDrawable(R.drawable.shape_ffc341_circle));
        ((TextView) contactsItem.findViewById(R.id.add_friend_platform_item_name)).setText(R.string.add_friend_platform_contacts);

        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        sinaWeiboItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                startActivity(AddInviteFriendActivity.intentFor(AddFriendsPlatformActivity.this, 1));
                // Posted on every click, right after the invite screen is started.
                ActivityEventTracker.postEvent("EVENT_INVITE_WEIBO_FRIEND_CLICK");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        contactsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Contacts starts its screen with a plain explicit intent, so no extras are
                // passed.
                startActivity(new Intent(AddFriendsPlatformActivity.this, ContactFriendListActivity.class));
                ActivityEventTracker.postEvent("EVENT_INVITE_MOBILE_FRIEND_CLICK");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        wechatItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // 22: WeChat platform id
                ThirdPlatform thirdPlatform = ShareManager.getInstance().getPlatform(22);
                // The event below is posted even when sharePlatform shares nothing because the
                // user is not logged in.
                sharePlatform(thirdPlatform);
                ActivityEventTracker.postEvent("EVENT_INVITE_WEIXIN_FRIEND_CLICK");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        qqItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // 24: QQ platform id
                ThirdPlatform thirdPlatform = ShareManager.getInstance().getPlatform(24);
                // If ShareManager has no platform for this id, the click neither shares nor posts
                // an event.
                if (thirdPlatform != null) {
                    sharePlatform(thirdPlatform);
                    ActivityEventTracker.postEvent("EVENT_INVITE_QQ_FRIEND_CLICK");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void sharePlatform(ThirdPlatform share) {
        SessionDBHelper sessionDBHelper = LzSession.getUserHelper();
        // Sharing happens only for a logged-in session; otherwise the method returns without doing
        // anything.
        if (sessionDBHelper.isLoggedIn()) {
            // The map keys are the share parameters handed to ThirdPlatform.share.
            HashMap<String, String> map = new HashMap<>();
            map.put("SHARE_TYPE", "web");
            map.put("title", getString(R.string.share_app_to_friend_title));
            // Text and comment get the same formatted string, filled with the session value stored
            // under key 2, with "用户" passed as the default.
            map.put("text", getString(R.string.share_app_to_friend_text, sessionDBHelper.getValue(2, "用户")));
            map.put("comment", getString(R.string.share_app_to_friend_text, sessionDBHelper.getValue(2, "用户")));
            // The link and image addresses are fixed literals rather than resources, so changing
            // them needs a code change.
            map.put("url", "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.audioapp&g_f=991784");
            map.put("site", getString(R.string.app_name));
            map.put("imageUrl", "https://cdn.audioapp.example/web_res/share/logo320.jpg");
            // The activity itself is passed as the context the platform shares from.
            share.share(this, map);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the tracing agent before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end hooks bracket the super call so the agent times the framework's
        // restart work; onResume follows the same pattern.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the start before super and marks its end after, so the agent spans the
        // framework's start work.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
