/*
 * Holds an integer certification type as a sync-state result; it is set once in the constructor
 * and read through its getter.
 */
package com.zentezo.zalnera.managers.syncstate.model.syncresult;

import com.zentezo.zalnera.managers.syncstate.model.ISyncStateResult;

public class Certification implements ISyncStateResult {
    private int certificationType;

    public Certification(int type) {
        this.certificationType = type;
    }

    public int getCertificationType() {
        return certificationType;
    }
}
