/*
 * Connects the Meizu push SDK to the common push base. The proxy reads MZ_APP_ID and MZ_APP_KEY
 * from manifest meta-data and passes them to PushManager to register or unregister. The SDK
 * returns its results later, on a separate MeiZuReceiver instance, which forwards them through the
 * base class callbacks. Because the receiver is a static nested class, those callbacks and
 * pushMsgListener must be static base-class members, so they are state shared across all proxy
 * instances. Notifications are wrapped as PushMessage and tagged PUSH_TYPE_MEIZU; on arrival a
 * groupId is also read from the custom JSON content.
 */
package com.dorvinia.pushsdk_meizu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorvinia.lzpushbase.base.BasePushProxy;
import com.zentezo.component.push.lzpushbase.bean.PushBean;
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean;
import com.zentezo.component.push.lzpushbase.bean.PushMessage;
import com.zentezo.component.push.lzpushbase.constant.PushType;
import com.zentezo.component.push.lzpushbase.interfaces.IPushRegisterListener;
import com.zentezo.component.push.lzpushbase.interfaces.IPushUnRegisterListener;
import com.dorvinia.lzpushbase.util.MetaDataUtils;
import com.dorvinia.lzpushbase.util.PushIntentUtils;
import com.dorvinia.lzpushbase.util.PushLogger;
import com.dorvinia.lzpushbase.util.PushTypeUtils;

import org.json.JSONObject;

/**
 * 推送代理类
 */
public class MeiZuPushProxy extends BasePushProxy {
    //注册成功的code
    private static int successStatusCode = 200;

    /**
     * 获取推送SDK版本号
     *
     * @param context
     */
    @Override
    public String getVersion(Context context) {
        // A fixed string is returned rather than a value queried from the SDK, and the context is
        // not used.
        return "3.9.0-SNAPSHOT";
    }

    /**
     * 注册 Meizu 推送
     *
     * @param context
     * @param registerCallBack 注册回调
     */
    @Override
    public void register(Context context, int action, IPushRegisterListener registerCallBack) {
        // The listener is handed to the base class before the SDK call. This method never reports
        // success itself: the outcome arrives later through callBackRegisterListener in
        // MeiZuReceiver.onRegisterStatus.
        super.register(context, action, registerCallBack);
        try {
            String appID = MetaDataUtils.getMetaData(context, "MZ_APP_ID");
            String appKey = MetaDataUtils.getMetaData(context, "MZ_APP_KEY");
            // Both values must be non-empty. If either is missing, only an error is logged and no
            // callback is fired from here, so the listener may never be called.
            if (!TextUtils.isEmpty(appID) && !TextUtils.isEmpty(appKey)) {
                PushLogger.i("MeiZuPushProxy", PushTypeUtils.getPushName(PushType.PUSH_TYPE_MEIZU) + "开始注册 start register appid " + appID + ",appkey=" + appKey);
                PushManager.register(context, appID, appKey);
            } else {
                PushLogger.e("MeiZuPushProxy", "appid or app key is emtpy(appkey或者appid为空，请检测)");
            }
        } catch (Exception e) {
            // An exception here is only logged; unlike unRegister, the listener is not told of the
            // failure.
            PushLogger.e("MeiZuPushProxy", e);
        }
    }

    /**
     * 反注册
     *
     * @param context
     * @param unRegisterCallBack 反注册回调
     */
    @Override
    public void unRegister(Context context, IPushUnRegisterListener unRegisterCallBack) {
        // The same meta-data keys are read as in register, but here they are not checked for
        // emptiness before PushManager.unRegister is called.
        super.unRegister(context, unRegisterCallBack);
        try {
            String appID = MetaDataUtils.getMetaData(context, "MZ_APP_ID");
            String appKey = MetaDataUtils.getMetaData(context, "MZ_APP_KEY");
            PushLogger.i("MeiZuPushProxy", PushTypeUtils.getPushName(PushType.PUSH_TYPE_MEIZU) + "开始注销 start register appid " + appID + ",appkey=" + appKey);
            // The result reaches the listener asynchronously through
            // MeiZuReceiver.onUnRegisterStatus.
            PushManager.unRegister(context, appID, appKey);
        } catch (Exception e) {
            PushLogger.e("MeiZuPushProxy", e);
            // This failure, with a null message, is the only unregister result produced
            // synchronously, and only when reading meta-data or calling the SDK throws.
            callBackUnRegisterListener(false, null);
        }

    }

    /**
     * 获取Push类型
     */
    @Override
    public int getPushType() {
        return PushType.PUSH_TYPE_MEIZU;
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
        // The device is never checked, so Meizu push is reported as available everywhere.
        return true;
    }

    /**
     * 解析intent，获取推送附加信息
     *
     * @param context 调用方的上下文
     * @param intent  需要解析的intent
     */
    @Override
    public PushExtraBean parseIntent(Context context, Intent intent) {
        // Parsing is delegated to the shared PushIntentUtils, so the extras look the same for
        // every vendor proxy.
        PushExtraBean parseIntent = PushIntentUtils.parseIntent(intent);
        PushLogger.d("MeiZuPushProxy", "parseIntent:" + parseIntent.toString());
        return parseIntent;
    }


    /**
     * 魅族推送消息接收者
     */
    @NBSInstrumented
    public static class MeiZuReceiver extends MzPushMessageReceiver {

        /**
         * 注册状态回调
         * @param context 上下文
         * @param registerStatus 注册状态
         */
        @Override
        public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
            // The SDK reports its status code as a string, so it is parsed to an int before being
            // compared with successStatusCode.
            int code = Integer.parseInt(registerStatus.getCode());
            try {
                // For example, code "200" reports success with the push id and a null message. A
                // code such as "110002" reports failure with a fixed message, still passing
                // whatever push id the status carries.
                if (code == successStatusCode) {
                    PushLogger.i("MeiZuReceiver", " Meizu 连接成功。 pushId=" + registerStatus.getPushId());
                    callBackRegisterListener(true, new PushBean(registerStatus.getPushId(), null, PushType.PUSH_TYPE_MEIZU));
                } else {
                    PushLogger.e("MeiZuReceiver", " Meizu 连接失败。");
                    callBackRegisterListener(false, new PushBean(registerStatus.getPushId(), " Meizu 连接失败。", PushType.PUSH_TYPE_MEIZU));
                }
            } catch (Exception e1) {
                PushLogger.e(e1);
                // Any exception in the branch above is turned into a failure callback carrying the
                // exception's message.
                callBackRegisterListener(false, new PushBean(registerStatus.getPushId(), e1.getMessage(), PushType.PUSH_TYPE_MEIZU));
            }

        }

        /**
         * 反注册状态回调
         * @param context 上下文
         * @param unRegisterStatus 反注册状态
         */
        @Override
        public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
            try {
                PushLogger.i("MeiZuReceiver", "onUnRegisterStatus=" + unRegisterStatus.isUnRegisterSuccess());
                // The SDK's success flag is passed straight through, with no message, to the
                // listener stored by unRegister.
                callBackUnRegisterListener(unRegisterStatus.isUnRegisterSuccess(), null);
            } catch (Exception e1) {
                PushLogger.e(e1);
            }
        }

        /**
         * push 开关状态回调，只记录日志
         *
         * @param context
         * @param pushSwitchStatus
         */
        @Override
        public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
            PushLogger.d("MeiZuReceiver", "onPushStatus");
        }

        /**
         * 订阅关键字结果
         *
         * @param context
         * @param subTagsStatus
         */
        @Override
        public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
            PushLogger.d("MeiZuReceiver", "onSubTagsStatus");
        }

        /**
         * 设置别名结果
         *
         * @param context
         * @param subAliasStatus
         */
        @Override
        public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
            PushLogger.d("MeiZuReceiver", "onSubAliasStatus");
        }

        /**
         * 应用通知点击处理
         *
         * @param context         上下文
         * @param mzPushMessage
         */
        @Override
        public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
            // The SDK's own handling runs first, then the click is forwarded to the shared message
            // listener as a PushMessage.
            super.onNotificationClicked(context, mzPushMessage);
            PushLogger.i("MeiZuReceiver", "onNotificationClicked pushMsgListener=" + pushMsgListener);
            callBackMessageClick(PushType.PUSH_TYPE_MEIZU, new PushMessage(mzPushMessage));
        }

        /**
         * 接受应用通知
         *
         * @param context         上下文
         * @param mzPushMessage
         */
        @Override
        public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
            super.onNotificationArrived(context, mzPushMessage);
            PushLogger.i("MeiZuReceiver", "onNotificationArrived pushMsgListener=" + pushMsgListener);

            // The default is an empty string, which is forwarded unchanged when the custom content
            // is empty, is not valid JSON, or has no groupId key.
            String groupId = "";
            if (!TextUtils.isEmpty(mzPushMessage.getSelfDefineContentString())) {
                try {
                    // JSON is parsed through the NBS instrumentation wrapper. For example,
                    // {"groupId":"g7"} gives groupId "g7", while "abc" throws, is logged below,
                    // and leaves groupId empty, so the arrival is still forwarded.
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(mzPushMessage.getSelfDefineContentString());
                    if (jsonObject.has("groupId")) {
                        groupId = jsonObject.getString("groupId");
                    }
                } catch (Exception e) {
                    PushLogger.e("MeiZuReceiver", e);
                }
            }

            // Unlike onNotificationClicked, this builds the message with the extracted groupId.
            callBackMessageReceived(PushType.PUSH_TYPE_MEIZU, new PushMessage(mzPushMessage, groupId));
        }

        /**
         * A deleted notification is only logged and never reaches the base listeners.
         */
        @Override
        public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
            super.onNotificationDeleted(context, mzPushMessage);
            PushLogger.i("MeiZuReceiver", "onNotificationDeleted");
        }

        @Override
        public void onNotifyMessageArrived(Context context, String message) {
            super.onNotifyMessageArrived(context, message);
            PushLogger.w("MeiZuReceiver", " onMessageReceived is intercept ");
            // The raw message string is forwarded as a received message, the same route that
            // arrived notifications take.
            callBackMessageReceived(PushType.PUSH_TYPE_MEIZU, new PushMessage(message));
        }
    }
}
