package com.dorvinia.lzpushbase.base;

import android.content.Context;
import android.content.Intent;

import com.zentezo.component.push.lzpushbase.bean.PushBean;
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean;
import com.zentezo.component.push.lzpushbase.bean.PushMessage;
import com.zentezo.component.push.lzpushbase.interfaces.IPushMsgListener;
import com.zentezo.component.push.lzpushbase.interfaces.IPushRegisterListener;
import com.zentezo.component.push.lzpushbase.interfaces.IPushUnRegisterListener;

/**
 * Base of the older vendor push proxies (Meizu, OPPO, vivo, Xiaomi). Written from those proxies: a
 * vendor's receiver is created by the system, not by its proxy, so the listeners are kept
 * statically and the receivers report through the static callBack* methods. register/unRegister
 * keep the caller's listener; the vendor's answer reaches it later. Message callbacks go to the
 * listener given to setPushMsgListener (a received message only when that listener intercepts the
 * channel, as the push SDK's own base does).
 */
public abstract class BasePushProxy {

  protected static IPushRegisterListener pushRegister;
  protected static IPushUnRegisterListener pushUnRegister;
  protected static IPushMsgListener pushMsgListener;

  public abstract String getVersion(Context context);

  public abstract int getPushType();

  public abstract boolean isSupportPush(Context context);

  public abstract PushExtraBean parseIntent(Context context, Intent intent);

  /**
   * @param time how long the caller waits for the vendor's answer (the proxies report it
   *     themselves; kept for their signature)
   */
  public void register(Context context, int time, IPushRegisterListener listener) {
    pushRegister = listener;
  }

  public void unRegister(Context context, IPushUnRegisterListener listener) {
    pushUnRegister = listener;
  }

  public void setPushMsgListener(IPushMsgListener listener) {
    pushMsgListener = listener;
  }

  public static void callBackRegisterListener(boolean isSuccess, PushBean pushBean) {
    IPushRegisterListener listener = pushRegister;
    if (listener != null) {
      listener.onRegisterListener(isSuccess, pushBean);
    }
  }

  public static void callBackUnRegisterListener(boolean isSuccess, String errMsg) {
    IPushUnRegisterListener listener = pushUnRegister;
    if (listener != null) {
      listener.onUnRegisterListener(isSuccess, errMsg);
    }
  }

  public static void callBackMessageClick(int pushType, PushMessage pushMessage) {
    IPushMsgListener listener = pushMsgListener;
    if (listener != null) {
      listener.onMessageClick(pushType, pushMessage);
    }
  }

  public static boolean callBackMessageReceived(int pushType, PushMessage pushMessage) {
    IPushMsgListener listener = pushMsgListener;
    if (listener != null && listener.interceptMessageReceived(pushType)) {
      listener.onMessageReceived(pushType, pushMessage);
      return true;
    }
    return false;
  }
}
