package com.zalnera.login.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.LoginGuideUtils;
import com.zalnera.login.onelogin.LoginDispatcher;
import com.zalnera.login.onelogin.activity.OneLoginBindDialogActivity;
import com.zalnera.login.otherslogin.activity.OthersLoginDelegateActivity;
import com.zalnera.login.task.OneLoginTask;
import com.zalnera.login.utils.AuthorizeLogoutDispatcher;
import com.zalnera.login.utils.LoginEntranceUtil;
import com.dorvinia.cylavik.common.base.models.bean.LoginBindConfigData;
import com.dorvinia.cylavik.common.base.router.provider.login.ILoginModuleService;
import com.dorvinia.cylavik.common.base.task.Task;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * Router-facing facade for the login module; every method only forwards to a helper or activity in
 * this module.
 */
public class LoginModuleServiceImpl implements ILoginModuleService {
    @Override
    public void checkLogoutStatus() {
        MethodTracer.h(112808);
        AuthorizeLogoutDispatcher.a();
        MethodTracer.k(112808);
    }

    /**
     * Source is passed straight through to the helper that builds the intent.
     */
    @Override
    public Intent getLoginIntent(Context context, int source) {
        MethodTracer.h(112796);
        Intent tpnsJumpIntent = LoginGuideUtils.b(context, source);
        MethodTracer.k(112796);
        return tpnsJumpIntent;
    }

    @Override
    public void loginEntrance(Context mContext) {
        MethodTracer.h(112804);
        LoginEntranceUtil.b(mContext);
        MethodTracer.k(112804);
    }

    @Override
    public void loginEntranceForResult(Activity mContext, int requestCode) {
        MethodTracer.h(112805);
        LoginEntranceUtil.c(mContext, requestCode);
        MethodTracer.k(112805);
    }

    /**
     * Prompt and cause go straight to the dispatcher; this class does no checks of its own.
     */
    @Override
    public void logoutByForce(LZModelsPtlbuf.Prompt promptBody, String cause) {
        MethodTracer.h(112809);
        AuthorizeLogoutDispatcher.b(promptBody, cause);
        MethodTracer.k(112809);

    }

    @Override
    public void logoutByFrozen() {
        MethodTracer.h(112810);
        AuthorizeLogoutDispatcher.c();
        MethodTracer.k(112810);
    }

    @Override
    public void logoutBySessonOut() {
        MethodTracer.h(112811);
        AuthorizeLogoutDispatcher.d();
        MethodTracer.k(112811);
    }

    @Override
    public void startBindPhone(Context context) {
        MethodTracer.h(112800);
        OneLoginBindDialogActivity.start(context);
        MethodTracer.k(112800);
    }

    @Override
    public void startLoginActivityFromLaunchClearTop(Activity mContext) {
        MethodTracer.h(112806);
        LoginEntranceUtil.f(mContext);
        MethodTracer.k(112806);
    }

    @Override
    public void thirdAuth(Context context, int source) {
        MethodTracer.h(112802);
        OthersLoginDelegateActivity.thirdAuth(context, source);
        MethodTracer.k(112802);
    }

    @Override
    public void toAppLoginDispatch(Activity activity) {
        MethodTracer.h(112807);
        LoginDispatcher.b().a(activity);
        MethodTracer.k(112807);
    }

    @Override
    public void toLogin(Context mContext) {
        MethodTracer.h(112798);
        LoginGuideUtils.d(mContext);
        MethodTracer.k(112798);
    }

    @Override
    public Intent getLoginIntent(Context context, int source, String platform) {
        MethodTracer.h(112797);
        Intent intent = LoginGuideUtils.c(context, source, platform);
        MethodTracer.k(112797);
        return intent;
    }

    /**
     * Overload of startBindPhone that passes a bind configuration to the dialog activity.
     */
    @Override
    public void startBindPhone(Context context, LoginBindConfigData configData) {
        MethodTracer.h(112801);
        OneLoginBindDialogActivity.start(context, configData);
        MethodTracer.k(112801);
    }

    @Override
    public void toLogin(Context mContext, String platform) {
        MethodTracer.h(112799);
        LoginGuideUtils.e(mContext, platform);
        MethodTracer.k(112799);
    }

    @Override
    public Intent getLoginActivityIntent(Context context) {
        MethodTracer.h(112803);
        Intent intent = LoginEntranceUtil.a(context);
        MethodTracer.k(112803);
        return intent;
    }

    /**
     * Returns a new task on every call; callers get no shared instance.
     */
    @Override
    public Task getOneLoginTask() {
        MethodTracer.h(112795);
        OneLoginTask task = new OneLoginTask();
        MethodTracer.k(112795);
        return task;
    }
}
