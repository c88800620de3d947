/*
 * Drives vivo push registration and unregistration through PushClient and turns its asynchronous
 * state codes into BasePushProxy listener callbacks. register initializes the client once per
 * process through a static flag, then calls turnOnPush. A zero state with a non-empty regId
 * reports success at once, while an empty regId leaves the result to
 * VivoPushReceiver.onReceiveRegId. unRegister follows the same pattern with turnOffPush. An
 * unsupported device, a nonzero state and a thrown exception each end in a failure callback with a
 * message.
 */
package com.dorvinia.pushsdk_vivo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.dorvinia.lzpushbase.base.BasePushProxy;
import com.zentezo.component.push.lzpushbase.bean.PushBean;
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean;
import com.zentezo.component.push.lzpushbase.bean.PushMessage;
import com.zentezo.component.push.lzpushbase.constant.PushType;
import com.dorvinia.lzpushbase.util.PushIntentUtils;
import com.dorvinia.lzpushbase.util.PushLogger;
import com.dorvinia.lzpushbase.util.PushTypeUtils;
import com.zentezo.component.push.lzpushbase.interfaces.IPushRegisterListener;
import com.zentezo.component.push.lzpushbase.interfaces.IPushUnRegisterListener;

/**
 * Adapts the vivo push client to the BasePushProxy contract; registration results reach listeners
 * through the shared callBackRegisterListener path.
 */
public class VivoPushProxy extends BasePushProxy {

  /**
   * Static, so every proxy instance shares it and initialization runs at most once per process. It
   * is set before initialize is called, so if initialize throws, later calls still skip it and go
   * straight to turnOnPush.
   */
  private static boolean initialized = false;

  @Override
  public String getVersion(Context context) {
    // A null context yields the placeholder "none" instead of touching PushClient.
    if (context != null) {
      return PushClient.getInstance(context).getVersion();
    } else {
      return "none";
    }
  }

  @Override
  public void register(final Context context, int time, final IPushRegisterListener pushRegister) {
    // The base register runs before any result is reported here, including the early failure
    // paths.
    super.register(context, time, pushRegister);
    try {
      // A null context also lands here, since isSupportPush returns false for it.
      if (!isSupportPush(context)) {
        PushLogger.error("VivoPushProxy", "register faile: the phone not support vivo push(不支持该手机)");
        callBackRegisterListener(false, new PushBean(null,
            "register faile: the phone not support vivo push(不支持该手机)",
            PushType.PUSH_TYPE_VIVO));
      } else {
        PushLogger.info("VivoPushProxy", PushTypeUtils.getPushName(PushType.PUSH_TYPE_VIVO) + "开始注册 start register");
        if (!initialized) {
          initialized = true;
          PushLogger.info("VivoPushProxy", "initialize (初始化)");
          PushClient.getInstance(context).initialize(new PushConfig.Builder().build());
        } else {
          PushLogger.info("VivoPushProxy", "initialize already not need init again (已经初始化了不需要重复初始化)");
        }
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
          @Override
          public void onStateChanged(int state) {
            // State 0 is the only success value; any other code is reported as a failure with the
            // code in brackets, e.g. state 101 gives "vivo push 注册失败[101]".
            if (state != 0) {
              String tip = "vivo push 注册失败[" + state + "]";
              PushLogger.info("VivoPushProxy", tip);
              callBackRegisterListener(false, new PushBean(null, tip, PushType.PUSH_TYPE_VIVO));
            } else {
              PushLogger.info("VivoPushProxy", "vivo push 注册成功");
              String regId = PushClient.getInstance(context).getRegId();
              // With an empty regId nothing is reported here; the token arrives later through
              // VivoPushReceiver.onReceiveRegId, which calls the same static callback.
              if (!TextUtils.isEmpty(regId)) {
                PushLogger.info("VivoPushProxy", "getRegId 不为空直接将token返回");
                callBackRegisterListener(true,
                    new PushBean(regId, null, PushType.PUSH_TYPE_VIVO));
              } else {
                PushLogger.info("VivoPushProxy", "getRegId 为等待onReceiveRegId返回");
              }
            }
          }
        });
      }
    } catch (Exception e) {
      // Any exception thrown while checking support, initializing or calling turnOnPush becomes a
      // failure callback carrying the exception message.
      PushLogger.logException("VivoPushProxy", e);
      callBackRegisterListener(false, new PushBean(null, e.getMessage(), PushType.PUSH_TYPE_VIVO));
    }
  }

  @Override
  public void unRegister(final Context context, final IPushUnRegisterListener pushUnRegister) {
    super.unRegister(context, pushUnRegister);
    try {
      if (!isSupportPush(context)) {
        PushLogger.error("VivoPushProxy", "unRegister faile: the phone not support vivo push(不支持该手机)");
        callBackUnRegisterListener(false, "unRegister faile: the phone not support vivo push(不支持该手机)");
      } else {
        PushClient.getInstance(context).turnOffPush(new IPushActionListener() {
          @Override
          public void onStateChanged(int state) {
            // As with registration, only state 0 counts as success.
            if (state != 0) {
              String tip = "vivo push 注销异常[" + state + "]";
              PushLogger.info("VivoPushProxy", tip);
              callBackUnRegisterListener(false, tip);
            } else {
              PushLogger.info("VivoPushProxy", "vivo push 注销成功");
              callBackUnRegisterListener(true, null);
            }
          }
        });
      }
    } catch (Exception e) {
      PushLogger.logException("VivoPushProxy", e);
      callBackUnRegisterListener(false, e.getMessage());
    }
  }

  @Override public int getPushType() {
    return PushType.PUSH_TYPE_VIVO;
  }

  @Override public boolean isSupportPush(Context context) {
    if (context != null) {
      return PushClient.getInstance(context).isSupport();
    } else {
      return false;
    }
  }

  @Override public PushExtraBean parseIntent(Context context, Intent paramIntent) {
    // The debug log dereferences the result, so a null return from PushIntentUtils would throw here.
    PushExtraBean bean = PushIntentUtils.parseIntent(paramIntent);
    PushLogger.debug("VivoPushProxy", "parseIntent:" + bean.toString());
    return bean;
  }

  /**
   * Manifest-registered receiver; it forwards clicks and late tokens to the static BasePushProxy
   * callbacks, so it works without a proxy instance.
   */
  public static class VivoPushReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
      String customContent = msg.getSkipContent();
      PushLogger.debug("PushMessageReceiver",
          "通知点击 msgId " + msg.getMsgId() + " ;customContent=" + customContent);
      // The whole UPSNotificationMessage is wrapped; customContent above is only logged.
      BasePushProxy.callBackMessageClick(PushType.PUSH_TYPE_VIVO, new PushMessage(msg));
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
      PushLogger.info("PushMessageReceiver", "接收 regId = " + regId);
      // Reports success unconditionally with the received regId, completing registrations that
      // turnOnPush left pending because getRegId was empty.
      BasePushProxy.callBackRegisterListener(true, new PushBean(regId, null, PushType.PUSH_TYPE_VIVO));
    }
  }
}
