/*
 * Wraps one integer good-night time as a sync-state result; the public field stays writable after
 * construction.
 */
package com.zentezo.zalnera.managers.syncstate.model.syncresult;

import com.zentezo.zalnera.managers.syncstate.model.ISyncStateResult;

public class GoodNightTimeBean implements ISyncStateResult {
    public int goodNightTime;

    public GoodNightTimeBean(int goodNightTime) {
        this.goodNightTime = goodNightTime;
    }
}
