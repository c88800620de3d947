/*
 * Full-screen login entry that passes a LoginScence to a LoginGetCodeFragment and closes itself
 * when a login-success notification arrives. The launch helpers put the scene under the scence
 * extra, defaulting to the home scene, and createContentFragment reads it back. The activity adds
 * its class name to AppRunStatusListenerDelegate in onCreate and removes it in onDestroy, so those
 * two calls must stay paired.
 */
package com.zalnera.login.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.AppRunStatusListenerDelegate;
import com.zalnera.login.LoginScence;
import com.zalnera.login.R;
import com.zalnera.login.fragments.LoginGetCodeFragment;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.zentezo.zalnera.component.AbstractComponent;
import com.dorvinia.cylavik.commonbusiness.base.views.ToolBarBuilder;
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.AbstractZalneRaActivity;

/**
 * 获取验证码Activity
 */
public class LoginGetCodeActivity extends AbstractZalneRaActivity implements NotificationObserver {


    /**
     * 跳转登录页
     *
     * @param context
     */
    public static void toLoginActivity(Context context) {
        MethodTracer.i(29035);
        Intent intent = new Intent(context, LoginGetCodeActivity.class);
        intent.putExtra("scence", LoginScence.createHomeScence());
        context.startActivity(intent);
        MethodTracer.o(29035);
    }

    /**
     * 跳转登录页
     *
     * @param context
     */
    public static void toLoginActivity(Context context, LoginScence loginScence) {
        MethodTracer.i(29036);
        Intent intent = new Intent(context, LoginGetCodeActivity.class);
        intent.putExtra("scence", loginScence);
        context.startActivity(intent);
        MethodTracer.o(29036);
    }

    /**
     * Builds the same intent as toLoginActivity(Context) but returns it unstarted, for callers
     * that launch it themselves.
     */
    public static Intent getLoginIntent(Context context) {
        MethodTracer.i(29037);
        Intent intent = new Intent(context, LoginGetCodeActivity.class);
        intent.putExtra("scence", LoginScence.createHomeScence());
        MethodTracer.o(29037);
        return intent;
    }

    /**
     * This activity supplies no presenter or toolbar builder; the fragment is the whole content.
     */
    @Override
    protected AbstractComponent.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected Fragment createContentFragment() {
        MethodTracer.i(29038);
        LoginGetCodeFragment fragment = LoginGetCodeFragment.newInstance();
        // The scene is set only when the extra is present, and every helper in this class adds it.
        if (getIntent().hasExtra("scence")) {
            LoginScence scence = getIntent().getParcelableExtra("scence");
            fragment.setLoginScence(scence);
        }
        MethodTracer.o(29038);
        return fragment;
    }

    @Override
    protected ToolBarBuilder createToolBarBuilder(ToolBarBuilder.Builder builder) {
        return null;
    }

    @Override
    public void onNotify(String key, Object obj) {
        MethodTracer.i(29039);
        // Only the notifiLoginOk key is handled, and finish is skipped if the activity is already
        // closing or destroyed.
        if ("notifiLoginOk".equals(key)) {
            if (!isFinishing() && !isDestroyed()) {
                finish();
            }
        }
        MethodTracer.o(29039);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        MethodTracer.i(29040);
        // The same fade pair is set here, before super.onCreate, and again in finish, so opening
        // and closing use matching transitions.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.onCreate(bundle);
        CommonStatusBarUtil.setTranslucentStatusBarDefault(this);
        CommonStatusBarUtil.setTranslucentStatusBar(this, true);
        // Undone in onDestroy with the same class name.
        AppRunStatusListenerDelegate.Companion.getInstance().addName(LoginGetCodeActivity.class.getName());
        MethodTracer.o(29040);
    }

    @Override
    public void finish() {
        MethodTracer.i(29041);
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        MethodTracer.o(29041);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(29042);
        super.onDestroy();
        // Removes the entry added in onCreate once the activity is gone.
        AppRunStatusListenerDelegate.Companion.getInstance().removeName(LoginGetCodeActivity.class.getName());
        MethodTracer.o(29042);
    }

    @Override
    public Context getObserverContext() {
        return null;
    }
}
