/*
 * Holds call channel details, filled either by Gson through the serialized names or copied from a
 * protobuf CallChannel message, and reports whether the channel is usable.
 */
package com.dorvinia.cylavik.livebusiness.common.base.bean;

import com.google.gson.annotations.SerializedName;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class CallChannel {
  @SerializedName("appKey")
  public String appKey;

  @SerializedName("uidNew")
  public long uidNew;

  @SerializedName("channelId")
  public String channelId;

  public CallChannel() {

  }

  /**
   * Only fields the message has are copied, and absent ones stay null or 0. The uid arrives as a
   * string, and Long.parseLong throws NumberFormatException if it is not a decimal long, such as
   * "abc".
   */
  public CallChannel(LZModelsPtlbuf.CallChannel source) {
    if (source.hasAppKey()) {
      appKey = source.getAppKey();
    }

    if (source.hasChannelId()) {
      channelId = String.valueOf(source.getChannelId());
    }

    if (source.hasUidNew()) {
      uidNew = Long.parseLong(source.getUidNew());
    }
  }


  public boolean isActiveChannel() {
    MethodTracer.i(104934);
    // A uid of 0, or an empty app key or channel id, makes the channel inactive.
    boolean res = uidNew != 0 && !StringUtils.isEmpty(appKey) && !StringUtils.isEmpty(channelId);
    MethodTracer.o(104934);
    return res;
  }

  @Override
  public String toString() {
    MethodTracer.i(104935);
    String string = "CallChannel{" +
            "appKey='" + appKey + '\'' +
            "uidNew='" + uidNew + '\'' +
            ", channelId='" + channelId + '\'' +
            '}';
    MethodTracer.o(104935);
    return string;
  }
}
