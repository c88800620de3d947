/*
 * Static shortcuts that each build one AbsModuleIntent subclass and launch it. The live studio and
 * user home pages open with start. Login and phone validation use startForResult, so their result
 * returns to the caller under the given request code. Private chat is the exception: it skips
 * PrivateChatActivityIntent and calls socialModuleService on ModuleServiceUtil.SocialService
 * directly. Each method body sits between a pair of MethodTracer calls that share one number.
 */
package com.dorvinia.cylavik.common.base.router.nav;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.module.host.LiveStudioActivityIntent;
import com.dorvinia.cylavik.common.base.router.module.host.LoginActivityIntent;
import com.dorvinia.cylavik.common.base.router.module.host.UserPlusHomeActivityIntent;
import com.dorvinia.cylavik.common.base.router.module.host.ValidatePhoneNumActivityIntent;

public class NavActivityUtils {


    /**
     * LiveStudioActivityIntent leaves out program and recover ids that are zero or below, but
     * always writes the user id.
     */
    public static void startLiveStudio(Context context, long programId, long userId, long recoverLiveId) {
        MethodTracer.i(55298);
        new LiveStudioActivityIntent(context, programId, userId, recoverLiveId).start();
        MethodTracer.o(55298);
    }



    /**
     * Null phone adds no "phoneNum" key, so only the mail is prefilled. The result comes back under
     * requestCode.
     */
    public static void startLoginWithMail(Context context, String mail, int requestCode) {
        MethodTracer.i(55304);
        new LoginActivityIntent(context, null, mail).startForResult(requestCode);
        MethodTracer.o(55304);
    }

    /**
     * Mirror of startLoginWithMail: a null mail adds no "kMail" key, so only the phone is
     * prefilled.
     */
    public static void startLoginWithPhone(Context context, String phone, int requestCode) {
        MethodTracer.i(55303);
        new LoginActivityIntent(context, phone, null).startForResult(requestCode);
        MethodTracer.o(55303);
    }

    /**
     * Uses the bare constructor, so the login page gets no prefilled values.
     */
    public static void startLogin(Context context, int requestCode) {
        MethodTracer.i(55302);
        new LoginActivityIntent(context).startForResult(requestCode);
        MethodTracer.o(55302);
    }

    /**
     * No route URL is built here, so loadModuleService is not called the way AbsModuleIntent.start
     * calls it.
     */
    public static void startPrivateChat(Context context, long userId, String whereFrom) {
        MethodTracer.i(55306);
        ModuleServiceUtil.SocialService.socialModuleService.startPrivateChatActivity(context, userId, whereFrom);
        MethodTracer.o(55306);
    }

    public static void startUserPlusHome(Context context, long userId) {
        MethodTracer.i(55295);
        new UserPlusHomeActivityIntent(context, userId).start();
        MethodTracer.o(55295);
    }

    public static void startUserPlusHomeWithAction(Context context, long userId, int action) {
        MethodTracer.i(55296);
        new UserPlusHomeActivityIntent(context, userId, action).start();
        MethodTracer.o(55296);
    }

    /**
     * No phone is given, so the validation page gets no "phoneNum" key.
     */
    public static void startValidatePhoneNum(Context context, int fromActivity, int requestCode) {
        MethodTracer.i(55301);
        new ValidatePhoneNumActivityIntent(context, fromActivity).startForResult(requestCode);
        MethodTracer.o(55301);
    }

    /**
     * The intent strips a "+86-" or "86-" prefix from the phone before storing it.
     */
    public static void startValidatePhoneNumWithPhone(Context context, int fromActivity, String phone, int requestCode) {
        MethodTracer.i(55300);
        new ValidatePhoneNumActivityIntent(context, fromActivity, phone).startForResult(requestCode);
        MethodTracer.o(55300);
    }
}
