package com.dorvinia.cylavik.livebusiness.common.base.bean;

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
   * One entry of the protocol's userStatus status list, which carries the status types in force:
   * a listed type counts as added.
   */
  public StatusInfo(int statusType) {
    this.statusType = statusType;
    this.operation = OPERATION_ADD;
  }
}
