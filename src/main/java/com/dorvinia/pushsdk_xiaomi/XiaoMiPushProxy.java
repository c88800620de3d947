/*
 * Drives Xiaomi MiPush registration from an app ID and app key, and turns MiPush receiver events
 * into BasePushProxy static callbacks. register only starts MiPushClient.registerPush; success or
 * failure reaches listeners later through XiaoMiReceiver.onReceiveRegisterResult. unRegister
 * reports success as soon as unregisterPush returns without throwing. parseIntent rebuilds a
 * PushExtraBean from the MiPushMessage carried in an intent. The receiver forwards message
 * arrivals and clicks as PushMessage objects and records command results in its own fields.
 */
package com.dorvinia.pushsdk_xiaomi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.dorvinia.lzpushbase.base.BasePushProxy;
import com.zentezo.component.push.lzpushbase.bean.PushBean;
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean;
import com.zentezo.component.push.lzpushbase.bean.PushMessage;
import com.zentezo.component.push.lzpushbase.constant.PushType;
import com.dorvinia.lzpushbase.util.MetaDataUtils;
import com.dorvinia.lzpushbase.util.PushLogger;
import com.dorvinia.lzpushbase.util.PushTypeUtils;
import com.zentezo.component.push.lzpushbase.interfaces.IPushRegisterListener;
import com.zentezo.component.push.lzpushbase.interfaces.IPushUnRegisterListener;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapts the Xiaomi MiPush client to BasePushProxy; register only starts the request, and
 * XiaoMiReceiver reports the outcome.
 */
public class XiaoMiPushProxy extends BasePushProxy {

  /**
   * A fixed version string, returned whatever the context is, even null.
   */
  @Override
  public String getVersion(Context context) {
    return "3_6_19";
  }

  @Override
  public void register(Context context, int time, IPushRegisterListener pushRegister) {
    super.register(context, time, pushRegister);
    try {
      // Both values are looked up by MetaDataUtils under these two keys, and an empty result for
      // either one blocks registration.
      String appId = MetaDataUtils.getMetaData(context, "XM_APP_ID");
      String appKey = MetaDataUtils.getMetaData(context, "XM_APP_KEY");
      if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
        PushLogger.info("XiaoMiPushProxy", PushTypeUtils.getPushName(PushType.PUSH_TYPE_XIAOMI) + "开始注册 start register appId=" + appId);
        MiPushClient.registerPush(context, appId, appKey);
      } else {
        // When either value is empty only an error is logged, and no register callback is issued
        // from this method.
        PushLogger.error("XiaoMiPushProxy", "register faile ,appId or Appkey is empty please check!!");
      }
    } catch (Exception e) {
      PushLogger.logException("XiaoMiPushProxy", e);
      // Only exceptions thrown while reading the values or starting registration are reported from
      // here.
      callBackRegisterListener(false, new PushBean(null, e.getMessage(), PushType.PUSH_TYPE_XIAOMI));
    }
  }

  @Override public void unRegister(final Context context,
      final IPushUnRegisterListener iPushUnRegister) {
    super.unRegister(context, iPushUnRegister);
    try {
      // Stores the listener in the inherited pushUnRegister field before the callback below fires.
      pushUnRegister = iPushUnRegister;
      MiPushClient.unregisterPush(context);
      PushLogger.info("XiaoMiPushProxy", PushTypeUtils.getPushName(PushType.PUSH_TYPE_XIAOMI) + "(注销成功)unRegister success");
      // Reached only if unregisterPush did not throw; a throw jumps to the failure callback with
      // the exception message.
      callBackUnRegisterListener(true, null);
    } catch (Exception exception) {
      PushLogger.error("XiaoMiPushProxy", PushTypeUtils.getPushName(PushType.PUSH_TYPE_XIAOMI) + "(注销失败)+" + exception);
      callBackUnRegisterListener(false, exception.getMessage());
    }
  }

  @Override public int getPushType() {
    return PushType.PUSH_TYPE_XIAOMI;
  }

  /**
   * Always true, so register never takes an unsupported-device path for Xiaomi.
   */
  @Override public boolean isSupportPush(Context context) {
    return true;
  }

  @Override public PushExtraBean parseIntent(Context context, Intent paramIntent) {
    PushExtraBean extra = null;
    try {
      // The MiPush message is read as a Serializable extra under "key_message"; a missing extra or
      // a null extras map returns null instead of an empty bean.
      MiPushMessage message =
          (MiPushMessage) paramIntent.getSerializableExtra("key_message");
      if (message == null) {
        return extra;
      }
      Map<String, String> map = message.getExtra();
      if (map == null) {
        return extra;
      }
      extra = new PushExtraBean();
      if (map.containsKey("action")) {
        extra.setActionString(map.get("action"));
      }
      if (map.containsKey("groupId")) {
        extra.setGroupId(map.get("groupId"));
      }
      if (map.containsKey("channel")) {
        // Integer.parseInt throws on a non-numeric value, e.g. channel "abc", and the catch then
        // discards the whole bean and returns null, even if action and groupId were already set;
        // "3" gives channel 3.
        extra.setChannel(Integer.parseInt(map.get("channel")));
      }
      // The intent's own "action" extra is a fallback, used only when the message extras gave no
      // action or an empty one.
      if (TextUtils.isEmpty(extra.getActionString()) && paramIntent.hasExtra("action")) {
        extra.setActionString(paramIntent.getStringExtra("action"));
      }
      PushLogger.debug("XiaoMiPushProxy", "parseIntent:" + extra.toString() + "\n");
      PushLogger.debug("XiaoMiPushProxy", "message:" + message + "\n");
      PushLogger.debug("XiaoMiPushProxy", "map:" + map + "\n");
    } catch (Exception e) {
      // Any failure, including a ClassCastException from an extra that is not a MiPushMessage or a
      // null intent, yields null.
      PushLogger.logException("XiaoMiPushProxy", e);
      extra = null;
    }
    return extra;
  }

  /**
   * Receives MiPush broadcasts. The message callbacks forward to BasePushProxy's static callbacks,
   * and the command-result fields below keep only the last successful arguments on this receiver
   * instance, for logging.
   */
  public static class XiaoMiReceiver extends PushMessageReceiver {
    private String mRegId;
    private String mAlias;
    private String mTopic;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
      try {
        // A null message throws here and the outer catch swallows it, so nothing is forwarded.
        PushLogger.debug("XiaoMiPushProxy", " onReceivePassThroughMessage " + message.toString());
        // The message is forwarded before parsing; the JSON object built below is not used.
        BasePushProxy.callBackMessageReceived(PushType.PUSH_TYPE_XIAOMI, new PushMessage(message));
        JSONObject jsonObject = new JSONObject();
        Map<String, String> map = message.getExtra();
        // A null extras map throws here; because the callback above already ran, the message is
        // still delivered.
        Iterator<String> keys = map.keySet().iterator();
        while (keys.hasNext()) {
          String key = keys.next();
          try {
            // Each extra is copied as a string, and a JSONException on one key is logged before
            // the loop moves on to the next key.
            jsonObject.put(key, map.get(key));
          } catch (JSONException e) {
            PushLogger.logException("XiaoMiPushProxy", e);
          }
        }
      } catch (Exception e) {
        PushLogger.logException("XiaoMiPushProxy", e);
      }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
      PushLogger.debug("XiaoMiPushProxy", " onNotificationMessageClicked " + message.toString());
      // Unlike the two arrival callbacks, this one has no try block, so an exception here
      // propagates out of the receiver.
      BasePushProxy.callBackMessageClick(PushType.PUSH_TYPE_XIAOMI, new PushMessage(message));
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
      try {
        // The arrival is forwarded before logging and before extras are copied, so a null extras
        // map later does not block delivery.
        BasePushProxy.callBackMessageReceived(PushType.PUSH_TYPE_XIAOMI, new PushMessage(message));
        PushLogger.debug("XiaoMiPushProxy", " onNotificationMessageArrived " + message.toString());
        JSONObject jsonObject = new JSONObject();
        Map<String, String> map = message.getExtra();
        Iterator<String> keys = map.keySet().iterator();
        while (keys.hasNext()) {
          String key = keys.next();
          try {
            jsonObject.put(key, map.get(key));
          } catch (JSONException e) {
            PushLogger.logException("XiaoMiPushProxy", e);
          }
        }
      } catch (Exception e) {
        PushLogger.logException("XiaoMiPushProxy", e);
      }
    }

    @Override public void onCommandResult(Context context, MiPushCommandMessage message) {
      PushLogger.debug("XiaoMiPushProxy", " onCommandResult " + message.toString());
      String command = message.getCommand();
      List<String> arguments = message.getCommandArguments();
      // Missing arguments become null instead of throwing; e.g. a one-element list sets cmdArg1
      // and leaves cmdArg2 null.
      String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
      String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
      // Result code 0 means success for every command here. On success the first argument is
      // stored in the matching field, and failures only log the reason. This register branch does
      // not call the register listener; onReceiveRegisterResult does.
      if ("register".equals(command)) {
        if (message.getResultCode() == 0L) {
          mRegId = cmdArg1;
          PushLogger.debug("XiaoMiPushProxy", " onCommandResult register-success " + mRegId);
        } else {
          PushLogger.error("XiaoMiPushProxy", " onCommandResult FAIL register");
        }
      } else if ("set-alias".equals(command)) {
        if (message.getResultCode() == 0L) {
          mAlias = cmdArg1;
          PushLogger.debug("XiaoMiPushProxy", " onCommandResult set-alias-success " + mAlias);
        } else {
          PushLogger.debug("XiaoMiPushProxy", " onCommandResult FAIL set-alias" + message.getReason());
        }
      } else if ("unset-alias".equals(command)) {
        if (message.getResultCode() == 0L) {
          // Unsetting also stores the argument, so mAlias ends up holding the alias just unset.
          mAlias = cmdArg1;
          PushLogger.debug("XiaoMiPushProxy", " onCommandResult unset-alias SUCCESS " + mAlias);
        } else {
          PushLogger.debug("XiaoMiPushProxy", " onCommandResult FAIL unset-alias" + message.getReason());
        }
      } else if ("set-account".equals(command)) {
        if (message.getResultCode() == 0L) {
          mAccount = cmdArg1;
          PushLogger.debug("XiaoMiPushProxy", " onCommandResult set-account SUCCESS " + mAccount);
        } else {
          PushLogger.debug("XiaoMiPushProxy", " onCommandResult FAIL set-account" + message.getReason());
        }
      } else if ("unset-account".equals(command)) {
        if (message.getResultCode() == 0L) {
          mAccount = cmdArg1;
          PushLogger.debug("XiaoMiPushProxy", " onCommandResult unset-account SUCCESS " + mAccount);
        } else {
          PushLogger.debug("XiaoMiPushProxy", " onCommandResult FAIL unset-account" + message.getReason());
        }
      } else if ("subscribe-topic".equals(command)) {
        if (message.getResultCode() == 0L) {
          mTopic = cmdArg1;
          PushLogger.debug("XiaoMiPushProxy", " onCommandResult subscribe-topic SUCCESS " + mTopic);
        } else {
          PushLogger.debug("XiaoMiPushProxy", " onCommandResult FAIL subscribe-topic" + message.getReason());
        }
      } else if ("unsubscibe-topic".equals(command)) {
        if (message.getResultCode() == 0L) {
          mTopic = cmdArg1;
          PushLogger.debug("XiaoMiPushProxy", " onCommandResult unsubscibe-topic SUCCESS " + mTopic);
        } else {
          PushLogger.debug("XiaoMiPushProxy",
              "vonCommandResult FAIL unsubscibe-topic" + message.getReason());
        }
      } else if ("accept-time".equals(command)) {
        if (message.getResultCode() == 0L) {
          // For accept-time the first two arguments are the start and end times, kept in
          // mStartTime and mEndTime.
          mStartTime = cmdArg1;
          mEndTime = cmdArg2;
          PushLogger.debug("XiaoMiPushProxy",
              " onCommandResult accept-time SUCCESS " + mStartTime + "    " + mEndTime);
        } else {
          PushLogger.debug("XiaoMiPushProxy", " onCommandResult FAIL accept-time" + message.getReason());
        }
      } else {
        // Commands not matched above are logged with their reason, whatever the result code.
        PushLogger.debug("XiaoMiPushProxy", " onCommandResult FAIL " + message.getReason());
      }
    }

    /**
     * Every path, including the exception path, reports to callBackRegisterListener, and success
     * carries the registration ID from the first argument.
     */
    @Override public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
      try {
        PushLogger.debug("XiaoMiPushProxy", " onReceiveRegisterResult " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 =
            ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String reason = message.getReason();
        message.getResultCode();
        // Both "register" and "Registration" are treated as a registration result
        if ("register".equals(command)
            || "Registration".equals(command)) {
          // On failure the first argument is still passed as the token, with the reason appended
          // to the message; e.g. reason "timeout" gives "XiaoMiPush 连接失败 timeout".
          if (message.getResultCode() == 0L) {
            mRegId = cmdArg1;
            PushLogger.debug("XiaoMiPushProxy", " 注册成功 mRegId=" + mRegId);
            BasePushProxy.callBackRegisterListener(true,
                new PushBean(cmdArg1, null, PushType.PUSH_TYPE_XIAOMI));
          } else {
            PushLogger.debug("XiaoMiPushProxy", " 注册失败");
            BasePushProxy.callBackRegisterListener(false, new PushBean(cmdArg1,
                "XiaoMiPush 连接失败 " + reason, PushType.PUSH_TYPE_XIAOMI));
          }
        } else {
          // Any other command name is treated as a failed registration carrying the reason.
          String tip = "XiaoMiPush 连接失败" + reason;
          PushLogger.debug("XiaoMiPushProxy", tip);
          BasePushProxy.callBackRegisterListener(false, new PushBean(cmdArg1, tip, PushType.PUSH_TYPE_XIAOMI));
        }
      } catch (Exception e) {
        PushLogger.logException("XiaoMiPushProxy", e);
        // An exception while reading the message is reported as a failure with no token.
        BasePushProxy.callBackRegisterListener(false, new PushBean(null, e.getMessage(), PushType.PUSH_TYPE_XIAOMI));
      }
    }
  }
}
