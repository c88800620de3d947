/*
 * Keeps, per id, a list of StatusInfo entries in a HashMap and merges partial updates into it the
 * way role updates are merged: an update replaces the cached entry of the same statusType and is
 * kept only when its operation is 1. isStatusTypeOneInactive reads the merged result.
 */
package com.zentezo.zalnera.live.service.common.manager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.common.base.bean.StatusInfo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MyselfStatus {

    private Map statusMap = new HashMap();

    MyselfStatus() {

    }

    /***
     * 是否没有生效中的类型为 1 的状态
     */
    public boolean isStatusTypeOneInactive(long id) {
        // Starts as true and becomes false as soon as an entry has statusType 1 and operation 1;
        // an id with no cached list, or only operation 0 entries, gives true.
        MethodTracer.i(19859);
        boolean isInactive = true;
        List<StatusInfo> statusInfos = (List) statusMap.get(id);
        if (statusInfos != null) {
            for (StatusInfo statusInfo : statusInfos) {
                if (statusInfo.statusType == 1 && statusInfo.operation == 1) {
                    isInactive = false;
                    MethodTracer.o(19859);
                    return isInactive;
                }
            }
        }
        MethodTracer.o(19859);
        return isInactive;
    }

    public void clear() {
        MethodTracer.i(19860);
        statusMap.clear();
        MethodTracer.o(19860);
    }

    // 将更新的状态合并到已缓存的状态列表中
    void updateStatuses(long id, List<StatusInfo> statusInfos) {
        MethodTracer.i(19858);
        if (statusInfos == null || statusInfos.isEmpty()) {
            MethodTracer.o(19858);
            return;
        }

        // The list is taken out of the map and edited in place, so the id has no entry until the
        // put below; an update [{1, op 0}] against cached [{1, op 1}] stores an empty list, not a
        // missing entry.
        List<StatusInfo> mergedStatuses = (List) statusMap.remove(Long.valueOf(id));
        if (mergedStatuses == null) {
            mergedStatuses = new LinkedList<>();
        }

        List<StatusInfo> deletedList = new LinkedList<>();
        List<StatusInfo> addedList = new LinkedList<>();
        for (StatusInfo updateStatusInfo : statusInfos) {
            for (StatusInfo userStatusInfo : mergedStatuses) {
                if (updateStatusInfo.statusType == userStatusInfo.statusType) {
                    deletedList.add(userStatusInfo);
                    break;
                }
            }
            if (updateStatusInfo.operation == 1) {
                addedList.add(updateStatusInfo);
            }
        }

        mergedStatuses.removeAll(deletedList);
        mergedStatuses.addAll(addedList);
        statusMap.put(id, mergedStatuses);
        MethodTracer.o(19858);
    }

}
