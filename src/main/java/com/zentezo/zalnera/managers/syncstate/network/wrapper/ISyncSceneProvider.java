/*
 * Routing contract for sync targets: a provider reports the target ids it can answer, and builds
 * one network scene either from a single ISyncParam or from a list of targets.
 */
package com.zentezo.zalnera.managers.syncstate.network.wrapper;

import com.zentezo.zalnera.managers.syncstate.model.SyncTarget;
import com.zentezo.zalnera.managers.syncstate.model.syncparam.ISyncParam;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

import java.util.List;

/**
 * 提供{@link SyncTarget}各自对应的同步scene的接口
 * 有的同步请求会把{@link SyncTarget}组合成一个netsence发出去
 */
public interface ISyncSceneProvider<T extends ITNetSceneBase> {

    T getSyncScene(ISyncParam iSyncParam); //根据{@link ISyncParam}创建同步请求

    T getSyncScene(List<SyncTarget> targets);

    List<Integer> getSyncTargetIds(); // 返回自己能处理返回的Sync Target 类型
}
