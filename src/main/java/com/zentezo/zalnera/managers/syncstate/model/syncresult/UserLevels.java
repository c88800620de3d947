/*
 * Builds a list of user levels from a protocol message, keeping only entries at or above a minimum
 * level and converting each kept entry into a UserLevel bean.
 */
package com.zentezo.zalnera.managers.syncstate.model.syncresult;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.managers.syncstate.model.ISyncStateResult;
import com.dorvinia.cylavik.common.base.models.bean.UserLevel;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

public class UserLevels implements ISyncStateResult {
    public List<UserLevel> levels;

    public UserLevels() {
        levels = new ArrayList<>();
    }

    public static UserLevels parseLevels(LZModelsPtlbuf.userLevels data, int minLevel) {
        MethodTracer.i(573);
        UserLevels userLevels = new UserLevels();
        // A null message or one with no levels still yields an empty, non-null list.
        if (data != null && data.getLevelsCount() > 0) {
            for (LZModelsPtlbuf.userLevel userLevel : data.getLevelsList()) {
                // Entries that are null, carry no level, or fall below minLevel are skipped. With
                // minLevel 3, levels 1, 3 and 5 yield 3 and 5, because equal values are kept.
                if (userLevel == null || !userLevel.hasLevel() || userLevel.getLevel() < minLevel) {
                    continue;
                }
                userLevels.levels.add(UserLevel.createUserLevel(userLevel));
            }
        }
        MethodTracer.o(573);
        return userLevels;
    }
}
