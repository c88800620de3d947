/*
 * Hooks for one network scene, each given the RxJava emitter that carries the ProtocolResponse
 * downstream. isSceneSuccess judges the outcome from the error type, the error code, the message
 * and the scene itself.
 */
package com.zentezo.zalnera.live.service.common.contract;

import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

import io.reactivex.ObservableEmitter;

public interface SceneCallback<T extends ITNetSceneBase, ProtocolResponse> {

    void onBegin(ObservableEmitter<ProtocolResponse> e, T request);

    void onSuccess(ObservableEmitter<ProtocolResponse> e, T request);

    void onFail(ObservableEmitter<ProtocolResponse> e, int errType, int errCode, String errMsgString, T request);

    boolean isSceneSuccess( int errType, int errCode, String errMsg,T scene);

    void onEnd(ObservableEmitter<ProtocolResponse> e, int errType, int errCode, String errMsg, T scene);

}
