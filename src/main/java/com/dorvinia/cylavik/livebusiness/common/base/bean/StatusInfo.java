package com.dorvinia.cylavik.livebusiness.common.base.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class StatusInfo {

  public static final int OPERATION_ADD = 1;//增加
  public static final int OPERATION_REMOVE = 2;//移除

  /**
   * Values match the constants in UserStatusType.
   */
  public int statusType;//statusType：0：正常；1：被禁言；2：被踢出房间；
  public int operation; //操作类型: 1：增加；2：移除;

  public StatusInfo() {
  }

  /**
   * A null message, or a field that is not set, leaves the defaults in place: 0 for statusType and
   * 0 for operation, which is neither add nor remove.
   */
  public StatusInfo(LZModelsPtlbuf.statusInfo info) {
    if (info == null) {
      return;
    }
    if (info.hasStatusType()) {
      statusType = info.getStatusType();
    }
    if (info.hasOperation()) {
      operation = info.getOperation();
    }
  }
}
