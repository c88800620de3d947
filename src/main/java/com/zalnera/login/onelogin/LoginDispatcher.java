package com.zalnera.login.onelogin;

import android.app.Activity;
import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.login.R;
import com.zalnera.login.utils.LoginEntranceUtil;
import com.zalnera.login.utils.oneloginutil.OneLoginHandler;
import com.zalnera.login.utils.oneloginutil.OneLoginTokenListener;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.lzlogan.Logz;

public class LoginDispatcher {

    /**
     * Created when the class loads, so getInstance needs no locking and always returns the same
     * object.
     */
    private static LoginDispatcher instance = new LoginDispatcher();

    public interface OnDispatcCallback {
        void onGotoLoginPage();

        void onGotoHomePage();

        void onGotoRegisterPage(String phoneNumber);
    }

    public static LoginDispatcher getInstance() {
        return instance;
    }

    /**
     * 默认去向处理
     */
    public void dispatch(Context context) {
        MethodTracer.i(29468);
        if (LoginUserInfoUtil.isLoggedIn()) {
            gotoHomePage(context);
            MethodTracer.o(29468);
            return;
        }

        startOneLogin(context);
        MethodTracer.o(29468);
    }

    /**
     * 一键登录
     */
    private void startOneLogin(Context context) {
        MethodTracer.i(29469);
        OneLoginHandler loginHandler = OneLoginHandler.getInstance();
        // Both callbacks cast the context to Activity, so dispatch must receive an Activity
        // whenever the user is not logged in.
        loginHandler.validateToken(new OneLoginTokenListener() {
            @Override
            public void onTokenValidate(String phoneNumber, OneLoginHandler loginHandler) {
                MethodTracer.i(29466);
                gotoValidatedPage((Activity) context, phoneNumber);
                MethodTracer.o(29466);
            }

            @Override
            public void onTokenFail() {
                MethodTracer.i(29467);
                gotoLoginPage((Activity) context);
                MethodTracer.o(29467);
            }
        });
        MethodTracer.o(29469);
    }

    /**
     * 验证码
     */
    public void gotoLoginPage(Activity activity) {
        MethodTracer.i(29472);
        // A null activity means nothing is opened and the call returns quietly.
        if (activity == null) {
            MethodTracer.o(29472);
            return;
        }
        LoginEntranceUtil.startLoginGuideWithFade(activity);
        MethodTracer.o(29472);
    }

    /**
     * 快捷登陆页
     */
    public void gotoValidatedPage(Activity activity, final String phoneNumber) {
        MethodTracer.i(29471);
        if (activity == null) {
            MethodTracer.o(29471);
            return;
        }
        // The validated phone number is passed on so the guide can open in its quick-login form
        // for that number.
        LoginEntranceUtil.startLoginGuideWithType(activity, phoneNumber);
        MethodTracer.o(29471);
    }


    /**
     * 跳转首页
     */
    public void gotoHomePage(Context context) {
        MethodTracer.i(29470);
        if (context == null) {
            MethodTracer.o(29470);
            return;
        }
        // Opens the main navigation screen through the host module's service. The bottom-to-top
        // enter animation is applied only for an Activity, because overridePendingTransition is an
        // Activity method and has to follow the start call.
        ModuleServiceUtil.HostService.hostModuleService.startNavActivity(context, 0, PageFragment.sDefaultLimit, false, true, false);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        }
        Logz.tag("devTest").d("onHandlerGotoHomePage");
        MethodTracer.o(29470);
    }


}
