/*
 * Answers the login module's calls with no effect: the binding, logout and login entry points
 * return at once, and each intent, activity class and task getter returns null. Nothing is stored,
 * so a logout call here leaves the session exactly as it was.
 */
package com.dorvinia.cylavik.common.base.router.mock.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.dorvinia.cylavik.common.base.models.bean.LoginBindConfigData;
import com.dorvinia.cylavik.common.base.router.mock.IMocker;
import com.dorvinia.cylavik.common.base.router.provider.login.ILoginModuleService;
import com.dorvinia.cylavik.common.base.task.Task;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * Stands in for ILoginModuleService while its module is not loaded: does nothing and answers empty values.
 */
public class ILoginModuleServiceMocker extends IMocker implements ILoginModuleService {
    @Override
    public void startBindPhone(Context context, String phone) {
    }

    @Override
    public void startBindPhone(Context context, LoginBindConfigData data) {
    }

    @Override
    public void startUserPhoneRebond(Context context, String phone, boolean fromVerifyCode) {
    }

    @Override
    public void startLoginActivityFromLaunchClearTop(Activity launchActivity, String appJump) {
    }

    @Override
    public void toAppLoginDispatch(Activity launchActivity) {
    }

    /**
     * None of the three logout calls changes anything here; neither pptoken nor prompt is read.
     */
    @Override
    public void logoutBySessonOut(String pptoken) {
    }

    @Override
    public void checkLogoutStatus() {
    }

    @Override
    public void logoutByFrozen() {
    }

    @Override
    public void logoutByForce(LZModelsPtlbuf.Prompt prompt, String pptoken) {
    }

    @Override
    public void thirdAuth(Context context, int authLoginFrom) {
    }

    /**
     * Both getLoginIntent overloads return null whatever source or appJump is given, so there is
     * no login screen to start.
     */
    @Override
    public Intent getLoginIntent(Context context, int source) {
        return null;
    }

    @Override
    public Intent getLoginIntent(Context context, int source, String appJump) {
        return null;
    }

    @Override
    public void startUserPhoneVerifyForAuth(Context context, String thirdAuthKey) {
    }

    @Override
    public Class<? extends Activity> getLoginActivityClass() {
        return null;
    }

    @Override
    public Intent getLoginActivityIntent(Context context) {
        return null;
    }

    @Override
    public Class<? extends Activity> getOneBindActivityClass() {
        return null;
    }

    /**
     * No task is handed back; a caller that asks for the one-login task gets null instead.
     */
    @Override
    public Task getOneLoginTask() {
        return null;
    }

    @Override
    public void loginEntrance(Context context) {
    }

    /**
     * Starts no activity, so nothing ever comes back for requestCode.
     */
    @Override
    public void loginEntranceForResult(Activity activity, int requestCode) {
    }

    /**
     * Both toLogin overloads ignore context and from.
     */
    @Override
    public void toLogin(Context context) {
    }

    @Override
    public void toLogin(Context context, String from) {
    }
}
