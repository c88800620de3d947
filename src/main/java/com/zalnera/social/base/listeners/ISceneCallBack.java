/*
 * Callback contract for a network scene. Each method receives the command, a code, a message, the
 * scene of type T and an RxJava emitter of ProtocolResponse, which here is a type parameter rather
 * than a class.
 */
package com.zalnera.social.base.listeners;

import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

import io.reactivex.ObservableEmitter;

public interface ISceneCallBack<T extends ITNetSceneBase,ProtocolResponse> {

    /**
     * 请求成功
     */
    public void onSuccess(int cmd,int actionCode,String message, T response, ObservableEmitter<ProtocolResponse> emitter);

    /**
     * 请求失败
     */
    public void onFailed(int cmd,int errorCode,String message, T response, ObservableEmitter<ProtocolResponse> emitter);

    /**
     * 一个请求操作结束
     */
    public void onEnd(int cmd,int errorCode,String message, T response, ObservableEmitter<ProtocolResponse> emitter);


}
