package com.dorvinia.lzpushbase.util;

import com.zentezo.component.push.lzpushbase.constant.PushType;

/**
 * Readable name of a push channel for the older vendor proxies' log lines. Written from its
 * callers.
 */
public final class PushTypeUtils {

  private PushTypeUtils() {
  }

  public static String getPushName(int pushType) {
    switch (pushType) {
      case PushType.PUSH_TYPE_XIAOMI:
        return "小米推送(xiaomi)";
      case PushType.PUSH_TYPE_HUAWEI:
        return "华为推送(huawei)";
      case PushType.PUSH_TYPE_MEIZU:
        return "魅族推送(meizu)";
      case PushType.PUSH_TYPE_OPPO:
        return "oppo推送(oppo)";
      case PushType.PUSH_TYPE_VIVO:
        return "vivo推送(vivo)";
      default:
        return "推送(" + pushType + ")";
    }
  }
}
