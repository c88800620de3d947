/*
 * Implements the login module's public service as a stateless facade: almost every method passes
 * its arguments to a login helper, activity starter or dispatcher elsewhere in the module. Each
 * delegating call sits between a MethodTracer enter/exit pair sharing one id. No fields are kept,
 * so calls may arrive in any order and from any caller. LoginAppLike registers an instance of this
 * class with the router.
 */
package com.zalnera.login.common.router.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.LoginGuideUtils;
import com.zalnera.login.activitys.LoginAndRegisterActivity;
import com.zalnera.login.onelogin.LoginDispatcher;
import com.zalnera.login.onelogin.activity.OneLoginBindDialogActivity;
import com.zalnera.login.otherslogin.activity.OthersLoginDelegateActivity;
import com.zalnera.login.rebindphone.ui.activity.UserPhoneRebindActivity;
import com.zalnera.login.task.OneLoginTask;
import com.zalnera.login.utils.AuthorizeLogoutDispatcher;
import com.zalnera.login.utils.LoginEntranceUtil;
import com.dorvinia.cylavik.common.base.models.bean.LoginBindConfigData;
import com.dorvinia.cylavik.common.base.router.provider.login.ILoginModuleService;
import com.dorvinia.cylavik.common.base.task.Task;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class LoginModuleServiceProvider implements ILoginModuleService {


    @Override
    public void toLogin(Context context) {
        MethodTracer.i(29099);
        LoginGuideUtils.startLoginActivity(context);
        MethodTracer.o(29099);
    }

    @Override
    public void toLogin(Context context, String phoneNumber) {
        MethodTracer.i(29100);
        LoginGuideUtils.startFreeLogin(context, phoneNumber);
        MethodTracer.o(29100);
    }

    @Override
    public void startBindPhone(Context context, String phoneNumber) {
        MethodTracer.i(29101);
        OneLoginBindDialogActivity.start(context, null, phoneNumber);
        MethodTracer.o(29101);
    }

    @Override
    public void thirdAuth(Context context, int plantform) {
        MethodTracer.i(29103);
        OthersLoginDelegateActivity.thirdAuth(context, plantform);
        MethodTracer.o(29103);
    }

    @Override
    public Intent getLoginActivityIntent(Context context) {
        MethodTracer.i(29104);
        Intent intent = LoginEntranceUtil.createLoginIntent(context);
        MethodTracer.o(29104);
        return intent;
    }

    @Override
    public void loginEntrance(Context context) {
        MethodTracer.i(29105);
        LoginEntranceUtil.startLoginGuide(context);
        MethodTracer.o(29105);
    }

    @Override
    public void loginEntranceForResult(Activity activity, int requestCode) {
        MethodTracer.i(29106);
        LoginEntranceUtil.startLoginGuideForResult(activity, requestCode);
        MethodTracer.o(29106);
    }

    @Override
    public void startLoginActivityFromLaunchClearTop(Activity activity, String promt) {
        MethodTracer.i(29107);
        LoginEntranceUtil.startLoginWithAlert(activity, promt);
        MethodTracer.o(29107);
    }

    @Override
    public void toAppLoginDispatch(Activity activity) {
        MethodTracer.i(29108);
        LoginDispatcher.getInstance().dispatch(activity);
        MethodTracer.o(29108);
    }

    @Override
    public void checkLogoutStatus() {
        MethodTracer.i(29109);
        AuthorizeLogoutDispatcher.checkPendingLogout();
        MethodTracer.o(29109);
    }

    @Override
    public void logoutByForce(LZModelsPtlbuf.Prompt prompt, String followId) {
        MethodTracer.i(29110);
        AuthorizeLogoutDispatcher.logoutByForce(prompt, followId);
        MethodTracer.o(29110);
    }

    @Override
    public void logoutByFrozen() {
        MethodTracer.i(29111);
        AuthorizeLogoutDispatcher.logoutByFrozenAccount();
        MethodTracer.o(29111);
    }

    @Override
    public void logoutBySessonOut(String accountId) {
        MethodTracer.i(29112);
        AuthorizeLogoutDispatcher.logoutBySessionOut(accountId);
        MethodTracer.o(29112);
    }

    @Override
    public void startUserPhoneRebond(Context context, String title, boolean isBydialog) {
        MethodTracer.i(29113);
        UserPhoneRebindActivity.Companion.startUserPhoneRebind(context, title, isBydialog);
        MethodTracer.o(29113);
    }

    @Override
    public void startUserPhoneVerifyForAuth(Context context, String title) {
        MethodTracer.i(29114);
        UserPhoneRebindActivity.Companion.startUserPhoneVerifyForAuth(context, title);
        MethodTracer.o(29114);
    }

    @Override
    public Class getLoginActivityClass() {
        return LoginAndRegisterActivity.class;
    }

    @Override
    public Intent getLoginIntent(Context context, int from) {
        MethodTracer.i(29097);
        Intent loginIntent = LoginGuideUtils.getLoginIntentWithFrom(context, from);
        MethodTracer.o(29097);
        return loginIntent;
    }

    @Override
    public Intent getLoginIntent(Context context, int from, String phoneNumber) {
        MethodTracer.i(29098);
        Intent loginIntent = LoginGuideUtils.getLoginIntentWithFromAndPhone(context, from, phoneNumber);
        MethodTracer.o(29098);
        return loginIntent;
    }



    @Override
    public void startBindPhone(Context context, LoginBindConfigData loginBindConfigData) {
        MethodTracer.i(29102);
        OneLoginBindDialogActivity.start(context, loginBindConfigData, "");
        MethodTracer.o(29102);
    }

    @Override
    public Task getOneLoginTask() {
        MethodTracer.i(29096);
        Task oneLoginTask = new OneLoginTask();
        MethodTracer.o(29096);
        return oneLoginTask;
    }

    @Override
    public Class getOneBindActivityClass() {
        return OneLoginBindDialogActivity.class;
    }
}
