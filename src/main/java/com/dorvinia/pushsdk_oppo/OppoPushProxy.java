/*
 * Connects the OPPO push library, HeytapPushManager, to the common push base. getVersion,
 * register, unRegister and isSupportPush each call checkIsInit first, which runs
 * HeytapPushManager.init once per process behind a static flag. The last three also check device
 * support before acting. register reads OPPO_APP_KEY and OPPO_APP_SECRET from meta-data and passes
 * an OppoPushCallback, whose onRegister later reports the outcome to the base listener.
 * unRegister, by contrast, reports success immediately after the library call, while the
 * callback's onUnRegister only logs.
 */
package com.dorvinia.pushsdk_oppo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.dorvinia.lzpushbase.base.BasePushProxy;
import com.zentezo.component.push.lzpushbase.bean.PushBean;
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean;
import com.zentezo.component.push.lzpushbase.constant.PushType;
import com.zentezo.component.push.lzpushbase.interfaces.IPushRegisterListener;
import com.zentezo.component.push.lzpushbase.interfaces.IPushUnRegisterListener;
import com.dorvinia.lzpushbase.util.MetaDataUtils;
import com.dorvinia.lzpushbase.util.PushIntentUtils;
import com.dorvinia.lzpushbase.util.PushLogger;
import com.dorvinia.lzpushbase.util.PushTypeUtils;

public class OppoPushProxy extends BasePushProxy {
    public static final String TAG = "OppoPushProxy";

    /**
     * Static, so all OppoPushProxy instances in the process share one init state.
     */
    private static boolean isInit = false;

    /**
     * 检查sdk初始化，未初始化就调用初始化
     *
     * @param context
     * @return true 已经初始化
     * false 未初始化
     */
    private boolean checkIsInit(Context context) {
        // A null context skips init and returns the current flag, which stays false if no earlier
        // call had a context.
        if (!isInit && context != null) {
            // Because the flag is set before init runs, every later call skips init even if this
            // call throws.
            isInit = true; //防止重复初始化
            HeytapPushManager.init(context, true);
        }
        return isInit;
    }

    /**
     * 获取推送SDK版本号
     *
     * @param context
     */
    @Override
    public String getVersion(Context context) {
        // Init runs before the version is read, so calling getVersion first also initializes the
        // library.
        checkIsInit(context);
        return HeytapPushManager.getSDKVersionName();
    }

    /**
     * 注册 OPPO push sdk
     *
     * @param context
     * @param registerCallBack 注册回调
     */
    @Override
    public void register(Context context, int action, IPushRegisterListener registerCallBack) {
        super.register(context, action, registerCallBack);
        //判断系统是否支持推送
        try {
            checkIsInit(context);
            // On an unsupported device a failure with a null id is reported, and the method
            // returns before the keys are read.
            if (!HeytapPushManager.isSupportPush(context)) {
                PushLogger.e(TAG, "register faile:the phone not support oppo push(不支持该手机)");
                callBackRegisterListener(false, new PushBean(null, "register faile:the phone not support oppo push(不支持该手机)", PushType.PUSH_TYPE_OPPO));
                return;
            }
        } catch (Exception e) {
            // An exception from init or the support check is only logged, and registration still
            // goes on to the next block.
            PushLogger.e(TAG, e);
        }
        try {
            // 注册接口
            String appId = MetaDataUtils.getMetaData(context, "OPPO_APP_KEY");
            // OPPO_APP_KEY is passed as the library's app id argument and OPPO_APP_SECRET as its
            // key; only the first is logged.
            String appKey = MetaDataUtils.getMetaData(context, "OPPO_APP_SECRET");
            // If either value is empty, nothing is registered and failure is reported.
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
                PushLogger.i(TAG, PushTypeUtils.getPushName(PushType.PUSH_TYPE_OPPO) + "开始注册 start register,appKey=" + appId);
                // A new callback is created for each register call, and its onRegister delivers
                // the result asynchronously.
                HeytapPushManager.register(context, appId, appKey, new OppoPushCallback());
            } else {
                PushLogger.e(TAG, "register faile:OPPO_APP_KEY or OPPO_APP_SECRET is empty");
                callBackRegisterListener(false, new PushBean(null, "register faile:OPPO_APP_KEY or OPPO_APP_SECRET is empty", PushType.PUSH_TYPE_OPPO));
            }
        } catch (Exception e) {
            PushLogger.e(TAG, e);
            // Failures from meta-data reads or the register call reach the listener with the
            // exception's message.
            callBackRegisterListener(false, new PushBean(null, e.getMessage(), PushType.PUSH_TYPE_OPPO));
        }
    }

    /**
     * 反注册
     * 向系统发起反注册，回调反注册结果
     *
     * @param context
     * @param unRegisterCallBack 反注册回调
     */
    @Override
    public void unRegister(Context context, IPushUnRegisterListener unRegisterCallBack) {
        super.unRegister(context, unRegisterCallBack);
        //判断系统是否支持推送
        try {
            checkIsInit(context);
            if (!HeytapPushManager.isSupportPush(context)) {
                PushLogger.e(TAG, "unRegister faile:the phone not support oppo push(不支持该手机)");
                callBackUnRegisterListener(false, "unRegister faile:the phone not support oppo push(不支持该手机)");
            } else {
                PushLogger.i(TAG, PushTypeUtils.getPushName(PushType.PUSH_TYPE_OPPO) + "开始注销:success");
                // Success is reported synchronously right after this call and does not depend on
                // the code later passed to OppoPushCallback.onUnRegister.
                HeytapPushManager.unRegister();
                callBackUnRegisterListener(true, null);
            }
        } catch (Exception e) {
            PushLogger.e(TAG, e);
            callBackUnRegisterListener(false, e.getMessage());
        }
    }

    /**
     * 获取Push类型
     */
    @Override
    public int getPushType() {
        return PushType.PUSH_TYPE_OPPO;
    }

    /**
     * 是否支持推送
     *
     * @param context
     * @return true 支持
     * false 不支持
     */
    @Override
    public boolean isSupportPush(Context context) {
        // False is the fallback, so any exception from init or the support check makes push count
        // as unsupported.
        boolean result = false;
        try {
            checkIsInit(context);
            result = HeytapPushManager.isSupportPush(context);
        } catch (Exception e) {
            PushLogger.e(TAG, e);
        }
        return result;
    }

    /**
     * 解析intent，获取推送附加信息
     *
     * @param context 调用方的上下文
     * @param intent  需要解析的intent
     */
    @Override
    public PushExtraBean parseIntent(Context context, Intent intent) {
        PushExtraBean parseIntent = PushIntentUtils.parseIntent(intent);
        PushLogger.d(TAG, "parseIntent:" + parseIntent.toString());
        return parseIntent;
    }


    /**
     * As a non-static inner class, each instance is tied to the proxy that created it, which lets
     * it use that proxy's TAG and callBackRegisterListener.
     */
    class OppoPushCallback implements ICallBackResultService {
        /**
         * 注册回调：成功后回调registerID
         *
         * @param responseCode
         * @param registerID
         */
        @Override
        public void onRegister(int responseCode, String registerID, String packageName, String miniProgramPkg) {
            // Only code 0 counts as success. For example, (0, "abc") reports success with id
            // "abc", while (-1, null) reports failure with a fixed message and a null id.
            if (responseCode == 0) {
                PushLogger.i(TAG, "注册成功 RegistrationId:" + registerID);
                callBackRegisterListener(true, new PushBean(registerID, null, PushType.PUSH_TYPE_OPPO));
            } else {
                PushLogger.i(TAG, "注册失败 code:" + responseCode);
                callBackRegisterListener(false, new PushBean(registerID, "oppo push注册失败", PushType.PUSH_TYPE_OPPO));
            }
            // The raw code and id are logged in every case, after the listener has been called.
            PushLogger.i("OppoPushProxy", "oppopush", "code:" + responseCode + " registerID:" + registerID);
        }

        /**
         * 反注册回调
         *
         * @param responseCode
         */
        @Override
        public void onUnRegister(int responseCode, String packageName, String miniProgramPkg) {
            // Only logged, since unRegister has already told the listener the result.
            PushLogger.i("OppoPushProxy", "onUnRegister", "code:" + responseCode);
        }

        /**
         * 获取当前push状态的回调
         *
         * @param responseCode 服务器返回的错误码
         * @param status       当前push服务的状态
         */
        @Override
        public void onGetPushStatus(int responseCode, int status) {
            // Only the pair (0, 0) is logged as normal; any nonzero code or status is logged as an
            // error, and nothing is forwarded.
            if (responseCode == 0 && status == 0) {
                PushLogger.i(TAG, "OPPO Push状态正常  code=" + responseCode + ", status= " + status);
            } else {
                PushLogger.i(TAG, "OPPO Push状态错误  code=" + responseCode + ", status= " + status);
            }
        }

        /**
         * 当前通知栏状态的回调
         *
         * @param responseCode 服务器返回的错误码
         * @param status       当前通知栏service的状态
         */
        @Override
        public void onGetNotificationStatus(int responseCode, int status) {
            // Uses the same (0, 0) rule as onGetPushStatus and likewise only logs.
            if (responseCode == 0 && status == 0) {
                PushLogger.i(TAG, "OPPO Push 通知状态正常  code= " + responseCode + " ,status= " + status);
            } else {
                PushLogger.i(TAG, "OPPO Push 通知状态错误  code= " + responseCode + " ,status= " + status);
            }
        }

        /**
         * 设置推送时间的回调，不做处理
         *
         * @param responseCode 服务器返回的错误码
         * @param pushTime     推送时间
         */
        @Override
        public void onSetPushTime(int responseCode, String pushTime) {

        }

        /**
         * Library errors are only logged; no register or unregister listener is told about them.
         */
        @Override
        public void onError(int code, String message, String packageName, String miniProgramPkg) {
            PushLogger.e(TAG, "OPPO Push error code=" + code + " message=" + message);
        }
    }
}
