/*
 * A target's status flags, built from a protocol userStatus message. Each status type listed in
 * that message becomes one StatusInfo with operation ADD. The find methods return the first entry
 * of a given type. isBannedTalk and isKicked are true only when that entry exists and its
 * operation is ADD. updateKickState rewrites the operation of the existing kicked entry.
 */
package com.dorvinia.cylavik.livebusiness.common.base.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.LinkedList;
import java.util.List;

public class UserStatus {

  /**
   * Starts as an empty list, but the field is public and can be reassigned, which is why the find
   * methods check it for null.
   */
  public List<StatusInfo> infos = new LinkedList<>();
  public long targetId;
  public int targetType;

  public UserStatus() {
  }

  public StatusInfo findBannedTalkInfo() {
    MethodTracer.i(111694);
    if (infos != null) {
      // The first matching entry wins; later entries of the same type are never consulted.
      for (StatusInfo info : infos) {
        if (info.statusType == UserStatusType.BANNED_TALK) {
          MethodTracer.o(111694);
          return info;
        }
      }
    }
    MethodTracer.o(111694);
    return null;
  }

  public StatusInfo findKickedStateInfo() {
    MethodTracer.i(111695);
    if (infos != null) {
      for (StatusInfo info : infos) {
        if (info.statusType == UserStatusType.KICKED) {
          MethodTracer.o(111695);
          return info;
        }
      }
    }
    MethodTracer.o(111695);
    return null;
  }

  public boolean isBannedTalk() {
    MethodTracer.i(111696);
    StatusInfo info = findBannedTalkInfo();
    boolean isBannedTalk = info != null && info.statusType == UserStatusType.BANNED_TALK
        && info.operation == StatusInfo.OPERATION_ADD;
    MethodTracer.o(111696);
    return isBannedTalk;
  }

  public boolean isKicked() {
    MethodTracer.i(111697);
    StatusInfo info = findKickedStateInfo();
    boolean isKickedState = info != null && info.statusType == UserStatusType.KICKED
        && info.operation == StatusInfo.OPERATION_ADD;
    MethodTracer.o(111697);
    return isKickedState;
  }

  /**
   * Only an existing kicked entry is changed; if the list has none, nothing is added. Example:
   * statuses [1, 2] give isKicked true, and after updateKickState(false) that entry's operation
   * becomes 2 and isKicked returns false.
   */
  public void updateKickState(boolean isKicked) {
    MethodTracer.i(111698);
    StatusInfo info = findKickedStateInfo();
    if (info != null) {
      info.operation = isKicked ? 1 : 2;
    }
    MethodTracer.o(111698);
  }

  /**
   * A null message leaves the defaults: targetId 0, targetType 0 and an empty list. Optional
   * fields are copied only when present.
   */
  public UserStatus(LZModelsPtlbuf.userStatus status) {
    if (status == null) {
      return;
    }
    if (status.hasTargetId()) {
      targetId = status.getTargetId();
    }
    if (status.hasTargetType()) {
      targetType = status.getTargetType();
    }
    if (status.getStatusCount() != 0) {
      List<Integer> statusTypes = status.getStatusList();
      for (Integer statusType : statusTypes) {
        infos.add(new StatusInfo(statusType));
      }
    }
  }

}
