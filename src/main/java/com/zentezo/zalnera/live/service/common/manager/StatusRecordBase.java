/*
 * An empty abstract class that holds no state and declares no methods.
 */
package com.zentezo.zalnera.live.service.common.manager;

public abstract class StatusRecordBase {
}
