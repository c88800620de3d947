/*
 * Handles a tapped push notification and then closes itself. preInit passes the launch intent,
 * device id and user id to PushSdkManager.parseIntent, whose callback receives the parsed
 * PushExtraBean. The action in that bean is handled at once through LZPushManager. When no
 * NavBarActivity is open, it is instead stored in LZPushManager's static pending fields while
 * EntryPointActivity is launched. onCreate only logs the intent extras.
 */
package com.zentezo.zalnera.sdk.push;

import android.content.Intent;
import android.os.Bundle;

import com.zentezo.component.push.lzpushbase.bean.PushExtraBean;
import com.zentezo.component.push.lzpushsdk.PushSdkManager;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.DeviceIdUtil;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.activities.EntryPointActivity;
import com.dorvinia.cylavik.activities.fm.NavBarActivity;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.push.LZPushManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 消息跳转处理
 */
public class NotifyDispatchActivity extends BaseActivity {
    public static final String ACTION = "action";
    public static final String KEY_MESSAGE = "key_message";

    public static final String TAG = "NotifyDispatchActivity";
    public static final String CHANNEL = "channel";

    public static final String GROUP_ID = "groupId";

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void preInit(Bundle savedInstanceState) {
        MethodTracer.i(632);
        super.preInit(savedInstanceState);
        try {
            // Looked up before parsing and captured by the callback, which uses it to tell whether
            // the main navigation screen is already open.
            List activities = ActivityTaskManager.getInstance().findActivities(NavBarActivity.class);
            PushSdkManager.getInstance().parseIntent(this, getIntent(), DeviceIdUtil.getDeviceId(),
                    String.valueOf(LoginUserInfoUtil.getUserId()), new Function1<PushExtraBean, Unit>() {
                        @Override
                        public Unit invoke(PushExtraBean bean) {
                            MethodTracer.i(629);
                            // No parsed payload: nothing is launched or handled.
                            if (bean == null) {
                                MethodTracer.o(629);
                                return null;
                            }
                            // No NavBarActivity found (null or empty list): the app is started
                            // through EntryPointActivity, and the action, channel and group id are
                            // left in static fields on LZPushManager instead of being handled
                            // here.
                            if (activities == null || activities.size() < 1) {
                                Logz.d("NotifyDispatchActivity activity.size() < 1 ");
                                Intent mIntent = EntryPointActivity.getLauchIntent(NotifyDispatchActivity.this);
                                LZPushManager.pendingAction = bean.getActionString();
                                LZPushManager.pendingSourceTag = bean.getChannel() + "";
                                LZPushManager.pendingEventTag = bean.getGroupId();

                                startActivity(mIntent);
                            } else {
                                // The main screen is already open, so the action is handled right
                                // away with this activity as context.
                                Logz.d("NotifyDispatchActivity handleThirdPushClick ");
                                LZPushManager.handleAction(NotifyDispatchActivity.this, bean.getActionString(),
                                        bean.getGroupId(), bean.getChannel() + "");
                            }
                            MethodTracer.o(629);
                            return null;
                        }
                    });
        } catch (Exception e) {
            // A failure in the lookup or in parsing is only logged; finish still runs in the
            // finally block, so this activity closes whether or not an exception was thrown.
            Logz.e("NotifyDispatchActivityPush parseIntent run Exception " + e);
        } finally {
            finish();
            MethodTracer.o(632);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(631);
        super.onCreate(savedInstanceState);
        Intent mIntent = getIntent();
        LZPushManager.getInstance();
        mIntent.hasExtra(ACTION);
        // getExtras is null when the intent has no extras, and calling toString on it would then
        // throw.
        if (getIntent().getExtras() != null) {
            Logz.d(TAG + " onCreate printIntent " + getIntent().getExtras().toString());
        }
        MethodTracer.o(631);
    }
}
