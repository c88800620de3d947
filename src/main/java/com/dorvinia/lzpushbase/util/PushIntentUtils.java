package com.dorvinia.lzpushbase.util;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zentezo.component.push.lzpushbase.bean.PushExtraBean;

/**
 * Reads the push extras ("action", "groupId", "channel") a vendor's notification click puts into
 * the opened intent. Written from its callers (they log the result, so it is never null: an intent
 * without extras gives an empty bean); a channel that is not a number keeps the bean's default.
 */
public final class PushIntentUtils {

  private PushIntentUtils() {
  }

  public static PushExtraBean parseIntent(Intent intent) {
    PushExtraBean bean = new PushExtraBean();
    Bundle extras = intent == null ? null : intent.getExtras();
    if (extras == null) {
      return bean;
    }
    String action = extras.getString(PushExtraBean.ACTION);
    if (!TextUtils.isEmpty(action)) {
      bean.setActionString(action);
    }
    String groupId = extras.getString(PushExtraBean.GROUP_ID);
    if (!TextUtils.isEmpty(groupId)) {
      bean.setGroupId(groupId);
    }
    String channel = extras.getString(PushExtraBean.CHANNEL);
    if (!TextUtils.isEmpty(channel)) {
      try {
        bean.setChannel(Integer.parseInt(channel.trim()));
      } catch (NumberFormatException e) {
        PushLogger.e("PushIntentUtils", e);
      }
    }
    return bean;
  }
}
