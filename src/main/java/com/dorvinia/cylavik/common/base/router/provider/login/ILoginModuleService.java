/*
 * Lets other modules use login features through one router interface. Callers can start the login,
 * phone-binding and rebinding screens, or get login intents and activity classes to launch
 * themselves. It also covers third-party auth, a startup login task, and logout after a session
 * timeout, a frozen account or a forced prompt.
 */
package com.dorvinia.cylavik.common.base.router.provider.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvinia.cylavik.common.base.models.bean.LoginBindConfigData;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;
import com.dorvinia.cylavik.common.base.task.Task;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public interface ILoginModuleService extends IBaseService {
    /**
     * Two overloads: this one takes only the phone number, and the next takes a
     * LoginBindConfigData bean instead.
     */
    void startBindPhone(Context context, String phone);

    void startBindPhone(Context context, LoginBindConfigData data);

    void startUserPhoneRebond(Context context, String phone, boolean fromVerifyCode);

    void startLoginActivityFromLaunchClearTop(Activity launchActivity, String appJump);

    void toAppLoginDispatch(Activity launchActivity);

    void logoutBySessonOut(String pptoken);

    void checkLogoutStatus();

    void logoutByFrozen();

    /**
     * Unlike logoutBySessonOut, the forced logout also receives a protocol Prompt along with the
     * pptoken string.
     */
    void logoutByForce(LZModelsPtlbuf.Prompt prompt, String pptoken);

    void thirdAuth(Context context, int authLoginFrom);

    /**
     * Returns an Intent rather than starting the screen, so the caller decides how to launch it;
     * the next overload adds an appJump string.
     */
    Intent getLoginIntent(Context context, int source);

    Intent getLoginIntent(Context context, int source, String appJump);

    void startUserPhoneVerifyForAuth(Context context, String thirdAuthKey);

    Class<? extends Activity> getLoginActivityClass();

    Intent getLoginActivityIntent(Context context);

    Class<? extends Activity> getOneBindActivityClass();

    /**
     * Typed as the abstract Task, so callers never see a concrete task class.
     */
    Task getOneLoginTask();

    /***
     * 跳转登录入口
     * @param context
     *
     ***/
    void loginEntrance(Context context);

    /**
     * 跳转登录入口并返回请求
     * @param activity
     * @param requestCode
     */
    void loginEntranceForResult(Activity activity, int requestCode);

    void toLogin(Context context);

    void toLogin(Context context, String from);
}
