/*
 * Reports only whether a sync succeeded, as a boolean sync-state result held in a public field.
 */
package com.zentezo.zalnera.managers.syncstate.model.syncresult;

import com.zentezo.zalnera.managers.syncstate.model.ISyncStateResult;

public class SimpleSyncResult implements ISyncStateResult {
    public boolean success;

    public SimpleSyncResult(boolean success) {
        this.success = success;
    }
}
