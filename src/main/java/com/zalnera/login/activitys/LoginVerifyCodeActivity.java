/*
 * Hosts LoginVerifyCodeFragment for entering the code sent to a phone number. Both launch helpers
 * pass the home scene, the phone and its area code. The third-party variant also adds type,
 * network, lizhiId, sessionKey and bindPlatformInfo to the same intent, while this class itself
 * reads only phone, areaNum and scence. onCreate copies phone and areaNum into fields that
 * createContentFragment hands to the fragment, and the class name stays registered with
 * AppRunStatusListenerDelegate until onDestroy.
 */
package com.zalnera.login.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.AppRunStatusListenerDelegate;
import com.zalnera.login.LoginScence;
import com.zalnera.login.R;
import com.zalnera.login.beans.BindPlatformInfo;
import com.zalnera.login.fragments.LoginVerifyCodeFragment;
import com.zentezo.zalnera.component.AbstractComponent;
import com.dorvinia.cylavik.commonbusiness.base.views.ToolBarBuilder;
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.AbstractZalneRaActivity;

/**
 * 输入验证码
 */
public class LoginVerifyCodeActivity extends AbstractZalneRaActivity {
    /**
     * Filled from the intent in onCreate; null if the extra is missing.
     */
    private String phone;
    private String areaNum;

    /**
     * 跳转登录输入验证码页
     *
     * @param context
     * @param phone   手机号
     */
    public static void toLoginVerifyCodeActivity(Context context, String phone, String areaNum) {
        MethodTracer.i(29043);
        Intent intent = new Intent(context, LoginVerifyCodeActivity.class);
        intent.putExtra("scence", LoginScence.createHomeScence());
        intent.putExtra("phone", phone);
        intent.putExtra("areaNum", areaNum);
        context.startActivity(intent);
        MethodTracer.o(29043);
    }

    /**
     * 跳转第三方登录绑定输入验证码页
     *
     * @param context
     * @param phone           手机号
     * @param areaNum
     * @param type
     * @param network
     * @param bindPlatformInfo
     */
    public static void toOtherVerifyCodeActivity(Context context, String phone, String areaNum, int type, int network, long lizhiId, String sessionKey, BindPlatformInfo bindPlatformInfo) {
        // Each extra is stored under its parameter's name, all on one intent.
        MethodTracer.i(29044);
        Intent intent = new Intent(context, LoginVerifyCodeActivity.class);
        intent.putExtra("scence", LoginScence.createHomeScence());
        intent.putExtra("phone", phone);
        intent.putExtra("areaNum", areaNum);
        intent.putExtra("type", type);
        intent.putExtra("network", network);
        intent.putExtra("bindPlatformInfo", bindPlatformInfo);
        intent.putExtra("lizhiId", lizhiId);
        intent.putExtra("sessionKey", sessionKey);
        context.startActivity(intent);
        MethodTracer.o(29044);
    }

    @Override
    protected AbstractComponent.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected Fragment createContentFragment() {
        MethodTracer.i(29048);
        // Pan mode keeps the window size fixed and shifts the content so the focused field stays
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//禁止键盘弹出遮罩
        // Relies on phone and areaNum having already been read in onCreate.
        LoginVerifyCodeFragment fragment = LoginVerifyCodeFragment.newInstance(phone, areaNum);
        if (getIntent().hasExtra("scence")) {
            LoginScence scence = getIntent().getParcelableExtra("scence");
            fragment.setScence(scence);
        }
        MethodTracer.o(29048);
        return fragment;
    }

    @Override
    protected ToolBarBuilder createToolBarBuilder(ToolBarBuilder.Builder builder) {
        return null;
    }


    @Override
    protected void onCreate(Bundle bundle) {
        MethodTracer.i(29045);
        // Read before super.onCreate so the fields are set even if the base class creates the
        // content fragment during its own onCreate.
        if (getIntent() != null) {
            phone = getIntent().getStringExtra("phone");
            areaNum = getIntent().getStringExtra("areaNum");
        }
        // Paired with the removeName call in onDestroy.
        AppRunStatusListenerDelegate.Companion.getInstance().addName(LoginVerifyCodeActivity.class.getName());
        super.onCreate(bundle);
        MethodTracer.o(29045);
    }

    @Override
    public void finish() {
        MethodTracer.i(29046);
        super.finish();
        // no_anim is used for the screen being revealed and exit_toptobottom for this one.
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);  //退出动画
        MethodTracer.o(29046);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(29047);
        super.onDestroy();
        AppRunStatusListenerDelegate.Companion.getInstance().removeName(LoginVerifyCodeActivity.class.getName());
        MethodTracer.o(29047);
    }
}
