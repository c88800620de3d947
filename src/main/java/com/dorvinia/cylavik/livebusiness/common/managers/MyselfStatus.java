/*
 * Keeps, for each target id, the list of StatusInfo entries currently in effect, merged from
 * incoming updates. updateStatuses replaces stored entries of the same statusType and keeps only
 * incoming ones with operation 1. hasNoActiveStatus reads the merged list back, and only this
 * package can write to it.
 */
package com.dorvinia.cylavik.livebusiness.common.managers;

import com.dorvinia.cylavik.livebusiness.common.base.bean.StatusInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public  class MyselfStatus {

    /**
     * 被操作的id及所对应的操作类型
     */
    private Map<Long, List<StatusInfo>> statusesByUser = new HashMap<>();

    MyselfStatus() {
    }

    /**
     * 检测是否存在某种操作类型
     * @param userId  被检测用户的id
     * @return 当前不存在指定操作类型
     */
    public boolean hasNoActiveStatus(long userId) {
        // Returns true for an unknown id, or when no stored entry has statusType 1 together with
        // operation 1.
        List<StatusInfo> statuses = statusesByUser.get(userId);
        if (statuses != null) {
            for (StatusInfo status : statuses) {
                if (status.statusType == 1 && status.operation == 1) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 清除所有的状态信息
     */
    public void clear() {
        statusesByUser.clear();
    }

    /**
     * 用于更新某一用户对应的操作类型
     * @param userId   用户id
     * @param statuses 某一用户对应的请求操作类型
     */
    void updateStatuses(long userId, List<StatusInfo> statuses) {
        // A null or empty list leaves the stored entries unchanged.
        if (statuses != null && !statuses.isEmpty()) {
            List<StatusInfo> oldStatus = statusesByUser.remove(userId);
            List<StatusInfo> deleteStatus = new LinkedList<>();
            List<StatusInfo> startStatus = new LinkedList<>();

            if (oldStatus == null) {
                oldStatus = new LinkedList<>();
            }

            // For each incoming entry, the first stored entry with the same statusType is marked
            // for deletion, and the incoming entry is kept only when its operation is 1. Example:
            // stored [type 1, op 1] with incoming [type 1, op 0] deletes the old entry and adds
            // nothing, so hasNoActiveStatus then returns true.
            for (StatusInfo status : statuses) {
                Iterator<StatusInfo> iterator = oldStatus.iterator();
                while (iterator.hasNext()) {
                    StatusInfo info = iterator.next();
                    if (status.statusType == info.statusType) {
                        deleteStatus.add(info);
                        break;
                    }
                }
                if (status.operation == 1) {
                    startStatus.add(status);
                }
            }

            // Deletion goes through removeAll, so stored entries are matched by equals.
            oldStatus.removeAll(deleteStatus);
            oldStatus.addAll(startStatus);
            statusesByUser.put(userId, oldStatus);
        }
    }
}
