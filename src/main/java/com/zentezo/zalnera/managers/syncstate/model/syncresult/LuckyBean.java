/*
 * Carries a single integer lucky number as a sync-state result in a public, mutable field.
 */
package com.zentezo.zalnera.managers.syncstate.model.syncresult;

import com.zentezo.zalnera.managers.syncstate.model.ISyncStateResult;

public class LuckyBean implements ISyncStateResult {
    public int luckyNumber;

    public LuckyBean(int luckyNumber) {
        this.luckyNumber = luckyNumber;
    }
}
