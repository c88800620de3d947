/*
 * Implements ILoginModuleService by forwarding each call to a login helper: LoginGuideUtils,
 * LoginEntranceUtil, AuthorizeLogoutDispatcher, the LoginDispatcher instance, or a static start
 * method of a login activity. The class keeps no state, so its methods can be called in any order.
 * Every method brackets its work with MethodTracer.i and MethodTracer.o, using one id per method.
 * There is no finally block, so an exception from a delegate skips the o call.
 */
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

public class LoginModuleServiceImpl implements ILoginModuleService {
    @Override
    public void checkLogoutStatus() {
        MethodTracer.i(112808);
        AuthorizeLogoutDispatcher.a();
        MethodTracer.o(112808);
    }

    /**
     * Returns the Intent built by LoginGuideUtils.b unchanged; the overload that also takes a
     * platform goes through LoginGuideUtils.c instead.
     */
    @Override
    public Intent getLoginIntent(Context context, int source) {
        MethodTracer.i(112796);
        Intent tpnsJumpIntent = LoginGuideUtils.b(context, source);
        MethodTracer.o(112796);
        return tpnsJumpIntent;
    }

    @Override
    public void loginEntrance(Context mContext) {
        MethodTracer.i(112804);
        LoginEntranceUtil.b(mContext);
        MethodTracer.o(112804);
    }

    /**
     * The requestCode is forwarded as given to LoginEntranceUtil.c together with the activity.
     */
    @Override
    public void loginEntranceForResult(Activity mContext, int requestCode) {
        MethodTracer.i(112805);
        LoginEntranceUtil.c(mContext, requestCode);
        MethodTracer.o(112805);
    }

    /**
     * Both arguments are forwarded as given, with no null check here.
     */
    @Override
    public void logoutByForce(LZModelsPtlbuf.Prompt promptBody, String cause) {
        MethodTracer.i(112809);
        AuthorizeLogoutDispatcher.b(promptBody, cause);
        MethodTracer.o(112809);

    }

    @Override
    public void logoutByFrozen() {
        MethodTracer.i(112810);
        AuthorizeLogoutDispatcher.c();
        MethodTracer.o(112810);
    }

    @Override
    public void logoutBySessonOut() {
        MethodTracer.i(112811);
        AuthorizeLogoutDispatcher.d();
        MethodTracer.o(112811);
    }

    /**
     * The one-argument form starts OneLoginBindDialogActivity with no LoginBindConfigData; the
     * overload further down passes the caller's config.
     */
    @Override
    public void startBindPhone(Context context) {
        MethodTracer.i(112800);
        OneLoginBindDialogActivity.start(context);
        MethodTracer.o(112800);
    }

    @Override
    public void startLoginActivityFromLaunchClearTop(Activity mContext) {
        MethodTracer.i(112806);
        LoginEntranceUtil.f(mContext);
        MethodTracer.o(112806);
    }

    @Override
    public void thirdAuth(Context context, int source) {
        MethodTracer.i(112802);
        OthersLoginDelegateActivity.thirdAuth(context, source);
        MethodTracer.o(112802);
    }

    /**
     * LoginDispatcher.b() is called on every request, and the activity is handed to a on the
     * object it returns.
     */
    @Override
    public void toAppLoginDispatch(Activity activity) {
        MethodTracer.i(112807);
        LoginDispatcher.b().a(activity);
        MethodTracer.o(112807);
    }

    /**
     * toLogin and its platform overload route to LoginGuideUtils.d and LoginGuideUtils.e
     * respectively.
     */
    @Override
    public void toLogin(Context mContext) {
        MethodTracer.i(112798);
        LoginGuideUtils.d(mContext);
        MethodTracer.o(112798);
    }

    @Override
    public Intent getLoginIntent(Context context, int source, String platform) {
        MethodTracer.i(112797);
        Intent intent = LoginGuideUtils.c(context, source, platform);
        MethodTracer.o(112797);
        return intent;
    }

    @Override
    public void startBindPhone(Context context, LoginBindConfigData configData) {
        MethodTracer.i(112801);
        OneLoginBindDialogActivity.start(context, configData);
        MethodTracer.o(112801);
    }

    @Override
    public void toLogin(Context mContext, String platform) {
        MethodTracer.i(112799);
        LoginGuideUtils.e(mContext, platform);
        MethodTracer.o(112799);
    }

    /**
     * Unlike getLoginIntent, this takes no source and builds the Intent through
     * LoginEntranceUtil.a.
     */
    @Override
    public Intent getLoginActivityIntent(Context context) {
        MethodTracer.i(112803);
        Intent intent = LoginEntranceUtil.a(context);
        MethodTracer.o(112803);
        return intent;
    }

    /**
     * A fresh OneLoginTask is created on each call; nothing is cached, so callers get separate
     * instances.
     */
    @Override
    public Task getOneLoginTask() {
        MethodTracer.i(112795);
        OneLoginTask task = new OneLoginTask();
        MethodTracer.o(112795);
        return task;
    }
}
