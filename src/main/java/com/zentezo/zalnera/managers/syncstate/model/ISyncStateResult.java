package com.zentezo.zalnera.managers.syncstate.model;

/**
 * 同步状态结果，回调给订阅方法
 */
public interface ISyncStateResult {
}
