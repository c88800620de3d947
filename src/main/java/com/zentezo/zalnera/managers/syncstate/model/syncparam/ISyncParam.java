/*
 * Outgoing sync parameter that reports, as an int, the sync target it belongs to.
 */
package com.zentezo.zalnera.managers.syncstate.model.syncparam;

public interface ISyncParam {
    int belongToSyncTarget();
}
